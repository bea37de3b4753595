package com.quarorel.swing;

import java.awt.Point;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The outline that follows the pointer while a toolbar is dragged, in the docking colors over a
 * toolbar panel and in the floating colors elsewhere.
 */
public class ToolBarDraggingWindow extends JWindow {
	private JComponent draggedComponent;

	public ToolBarDraggingWindow(Window owner) {
		super(owner);
	}

	public JComponent getDraggedComponent() {
		return draggedComponent;
	}

	/**
	 * Setting null ends the drag and hides the window.
	 */
	public void setDraggedComponent(JComponent draggedComponent) {
		this.draggedComponent = draggedComponent;
		if (draggedComponent == null) {
			setVisible(false);
		}
	}

	/**
	 * @param p the top-left corner, in this window's glass pane coordinates
	 */
	public void presentWindow(Point p, boolean floating) {
		String state = floating ? "floating" : "docking";
		JComponent contentPane = (JComponent) getContentPane();
		contentPane.setBackground(UIManager.getColor("ToolBar." + state + "Background"));
		contentPane.setBorder(BorderFactory.createLineBorder(UIManager.getColor("ToolBar." + state + "Foreground")));

		SwingUtilities.convertPointToScreen(p, getGlassPane());
		setBounds(p.x, p.y, draggedComponent.getWidth(), draggedComponent.getHeight());
		setVisible(true);
	}
}
