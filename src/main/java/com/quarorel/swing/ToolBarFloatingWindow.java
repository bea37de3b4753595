package com.quarorel.swing;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Holds a toolbar dragged out of every toolbar panel. Closing it puts the toolbar back at the end
 * of the panel it came from.
 */
public class ToolBarFloatingWindow extends JDialog {

	public ToolBarFloatingWindow(Window owner, final PgsToolBar toolbar, final ToolBarPanel panel) {
		super(owner, toolbar.getName(), ModalityType.MODELESS);
		getContentPane().add(toolbar);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				panel.add(toolbar);
				panel.revalidate();
				panel.repaint();
			}
		});
	}

	/**
	 * @param p the top-left corner, in this window's glass pane coordinates
	 */
	public void presentWindow(Point p) {
		// pack() moves the glass pane, so the point is taken to the screen first.
		SwingUtilities.convertPointToScreen(p, getGlassPane());
		pack();
		setLocation(p);
		setVisible(true);
	}
}
