/*
 * Gives a PgsToolBar its look: installUI stores the toolbar, sets a grip border and a
 * FillBoxLayout along the line axis, and registers a container listener. From then on each child
 * added to the toolbar is passed to setToolBarUI, which picks a toolbar button delegate by the
 * child's type, and a removed JButton or JToggleButton gets back the delegate UIManager chooses
 * for it. uninstallUI works on the toolBar field set by installUI, so installUI must run first.
 */
package com.quarorel.swing.plaf;

import com.quarorel.layout.FillBoxLayout;
import com.quarorel.swing.PgsToolBar;
import com.quarorel.swing.PopupButton;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class BasicPgsToolBarUI extends PanelUI implements PgsToolBarUI {
	private PgsToolBar toolBar;
	private ContainerListener containerListener;

	/**
	 * A new delegate is made for each component, because the delegate keeps that toolbar and its
	 * listener in fields.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new BasicPgsToolBarUI();
	}

	public void installUI(JComponent c) {
		super.installUI(c);
		toolBar = (PgsToolBar) c;

		// install default border
		toolBar.setBorder(new ToolBarBorder());

		// install default layout
		toolBar.setLayout(new FillBoxLayout(BoxLayout.LINE_AXIS, 1));

		// The listener is made once per delegate and reused if installUI runs again on it.
		if (containerListener == null) {
			containerListener = new ToolBarContListener();
		}
		toolBar.addContainerListener(containerListener);
	}

	public void uninstallUI(JComponent c) {
		toolBar.removeContainerListener(containerListener);
		super.uninstallUI(c);
	}

	/*
	* Install the toolbar button UI delegates on a component added to the toolbar.
	*/
	protected void setToolBarUI(JComponent c) {
		// The first matching type wins; a child that is none of these three types keeps its
		// current delegate.
		if (c instanceof PopupButton) {
			((PopupButton) c).setUI((ButtonUI) MetalToolBarPopupButtonUI.createUI(c));
		}
		else if (c instanceof JToggleButton) {
			((JToggleButton) c).setUI((ButtonUI) MetalToolBarToggleButtonUI.createUI(c));
		}
		else if (c instanceof JButton) {
			((JButton) c).setUI((ButtonUI) MetalToolBarButtonUI.createUI(c));
		}
	}

	protected class ToolBarContListener implements ContainerListener {
		public void componentAdded(ContainerEvent e) {
			setToolBarUI((JComponent) e.getChild());
		}

		public void componentRemoved(ContainerEvent e) {
			JComponent c = (JComponent) e.getChild();
			// Handing back the look-and-feel's own delegate makes a button taken off the toolbar
			// stop using the toolbar rollover and pressed painting.
			if (c instanceof JButton || c instanceof JToggleButton) {
				((AbstractButton) c).setUI((ButtonUI) UIManager.getUI(c));
			}
		}
	}

	/**
	 * Draws the toolbar grip as short horizontal lines on the leading side; the insets keep 14
	 * pixels free on that side and 2 pixels on every other side.
	 */
	public static class ToolBarBorder extends AbstractBorder implements UIResource, SwingConstants {
		public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
			g.translate(x, y);

			// The grip sits on the leading side, where getBorderInsets leaves room for it.
			int gripX = c.getComponentOrientation().isLeftToRight() ? 2 : w - 5;
			x += gripX;
			y += 3;

			// Lines are 2 pixels apart, starting 3 pixels down; for a height of 25 this gives (25
			// - 5) / 2 = 10 lines at offsets 3, 5, up to 21.
			int linecnt = (h - 5) / 2;
			g.setColor(MetalLookAndFeel.getControlDarkShadow());
			for (int i = 0; i < linecnt; i++) {
				g.drawLine(x, y + (i * 2), x + 2, y + (i * 2));
			}

			// Undoing the offsets first makes the closing translate return the Graphics to the
			// origin it had on entry.
			x -= gripX;
			y -= 3;

			g.translate(-x, -y);
		}

		public Insets getBorderInsets(Component c) {
			return getBorderInsets(c, new Insets(0, 0, 0, 0));
		}

		/**
		 * Fills and returns the Insets passed in, so no new object is made on this path; the
		 * leading side is 14 because the grip is drawn there.
		 */
		public Insets getBorderInsets(Component c, Insets newInsets) {
			newInsets.left = newInsets.top = 2;
			newInsets.bottom = newInsets.right = 2;
			if (c.getComponentOrientation().isLeftToRight()) {
				newInsets.left = 14;
			}
			else {
				newInsets.right = 14;
			}

			return newInsets;
		}
	}

}
