/*
 * Builds a demo window on the event dispatch thread: a ToolBarPanel of two named PgsToolBars at
 * the top, one with a single toolbar at the bottom, and a TitlePanel around a GradientPanel in the
 * centre. The plain buttons and the menu items get a listener from printing, which wraps say, so
 * each use prints a fixed line to standard output. The PopupButton takes say's listener as its
 * default action instead. toolBar sets each toolbar's name, which ToolBarFloatingWindow shows as
 * its title once the toolbar is dragged out.
 */
import com.quarorel.swing.GradientPanel;
import com.quarorel.swing.PgsToolBar;
import com.quarorel.swing.PopupButton;
import com.quarorel.swing.TitlePanel;
import com.quarorel.swing.ToolBarPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Two toolbar panels with toolbars to drag around, and a title panel between them. Each control
 * prints a line when used. Run after the build: java -cp target/classes example/ToolBarExample.java
 */
public class ToolBarExample {

	public static void main(String[] args) {
		// invokeLater queues the whole build, so main returns at once and the frame appears when
		// the queued task runs.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JPopupMenu menu = new JPopupMenu();
				menu.add(printing(new JMenuItem("Paste text"), "menu item: Paste text"));
				menu.add(printing(new JMenuItem("Paste special"), "menu item: Paste special"));

				ToolBarPanel north = new ToolBarPanel();
				north.add(toolBar("File", printing(new JButton("New"), "button: New"),
						printing(new JToggleButton("Bold"), "toggle: Bold")));
				// The listener goes in as the default action, not through printing, so it runs
				// only for clicks off the arrow; a listener added with addActionListener would
				// also fire when the arrow opens the menu.
				north.add(toolBar("Edit", new PopupButton("Paste", menu, say("default action: Paste"))));
				ToolBarPanel south = new ToolBarPanel();
				south.add(toolBar("Tools", printing(new JButton("Run"), "button: Run")));

				JFrame frame = new JFrame("ToolBarExample");
				frame.add(north, BorderLayout.NORTH);
				frame.add(new TitlePanel("Document", new GradientPanel()), BorderLayout.CENTER);
				frame.add(south, BorderLayout.SOUTH);
				// Closing the frame ends the JVM.
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setSize(480, 320);
				frame.setVisible(true);
			}
		});
	}

	/**
	 * The varargs allow any number of buttons, and none gives an empty toolbar; they are added in
	 * argument order.
	 */
	static PgsToolBar toolBar(String name, AbstractButton... buttons) {
		PgsToolBar toolBar = new PgsToolBar();
		toolBar.setName(name);
		for (AbstractButton button : buttons) {
			toolBar.add(button);
		}
		return toolBar;
	}

	/**
	 * Returns the same button so that the call can sit inside an add expression.
	 */
	static AbstractButton printing(AbstractButton button, String line) {
		button.addActionListener(say(line));
		return button;
	}

	/**
	 * Each call makes a new listener; line is final so the anonymous class can capture it.
	 */
	static ActionListener say(final String line) {
		return new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println(line);
			}
		};
	}
}
