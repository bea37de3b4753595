/*
 * Paints GradientPanel backgrounds as a two-color linear gradient. One shared delegate is returned
 * by createUI, and the first call registers default keys through UIUtils.put. installUI copies
 * those values onto each panel, and paint then reads only the panel's own orientation and colors.
 * Orientation picks a horizontal, vertical or corner-to-corner gradient; any other value only
 * outlines the panel.
 */
package com.quarorel.swing.plaf;

import com.quarorel.swing.GradientPanel;
import com.quarorel.swing.UIUtils;

import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

public class GradientPanelUI extends BasicPanelUI {
	/**
	 * Shared by every GradientPanel, so it holds no per-panel state.
	 */
	static GradientPanelUI instance = new GradientPanelUI();
	static boolean setupDone = false;

	public static ComponentUI createUI(JComponent c) {
		// The flag makes only the first createUI call register the defaults.
		if (!setupDone) {
			setupDone = true;
			instance.installColorUI();
		}
		return instance;
	}

	public void installColorUI() {
		UIUtils.put("GradientPanel.backgroundStartColor", "controlHighlight");
		UIUtils.put("GradientPanel.backgroundEndColor", "Panel.background");
		UIUtils.put("GradientPanel.foreground", "controlShadow");
		// 3 is the diagonal case in paint, so panels get a corner-to-corner gradient unless their
		// orientation is changed.
		UIUtils.put("GradientPanel.orientation", new Integer(3));
	}

	public void installUI(JComponent c) {
		super.installUI(c);

		final GradientPanel panel = (GradientPanel) c;
		panel.setOpaque(true);

		// Values are read here at install time, so a panel keeps them until installUI runs again
		// or its setters are called.
		panel.setOrientation(UIManager.getInt("GradientPanel.orientation"));
		panel.setStartColor(UIManager.getColor("GradientPanel.backgroundStartColor"));
		panel.setEndColor(UIManager.getColor("GradientPanel.backgroundEndColor"));
		panel.setForeground(UIManager.getColor("GradientPanel.foreground"));
	}

	public void paint(Graphics g, JComponent c) {
		final GradientPanel panel = (GradientPanel) c;
		Graphics2D g2 = (Graphics2D) g;
		Dimension dim = c.getSize();
		Paint oldPaint = g2.getPaint();

		// SwingConstants.HORIZONTAL is 0 and VERTICAL is 1; 3 has no constant and is matched as a
		// literal.
		switch (panel.getOrientation()) {
			case SwingConstants.HORIZONTAL:
				// horizontal gradient
				g2.setPaint(new GradientPaint(0, 0, panel.getStartColor(), dim.width, 0, panel.getEndColor(), true));
				// The gradient end points lie on the panel's edges, so the cyclic flag does not
				// change anything inside the filled area.
				g2.fill(new Rectangle(0, 0, dim.width, dim.height));
				break;
			case SwingConstants.VERTICAL:
				// vertical gradient
				g2.setPaint(new GradientPaint(0, 0, panel.getStartColor(), 0, dim.height, panel.getEndColor(), true));
				g2.fill(new Rectangle(0, 0, dim.width, dim.height));
				break;

			case 3:
				// diagonal gradient from the top-left to the bottom-right corner
				g2.setPaint(new GradientPaint(0, 0, panel.getStartColor(), dim.width, dim.height, panel.getEndColor(), true));

				g2.fill(new Rectangle(0, 0, dim.width, dim.height));
				break;

			// Any other orientation leaves the inside unfilled and only draws an outline in the
			// background color.
			default:
				g2.setColor(panel.getBackground());
				g2.drawRect(0, 0, dim.width, dim.height);
				break;
		}

		// Putting back the saved Paint also undoes the setColor in the default branch, so later
		// drawing with this Graphics is unaffected.
		g2.setPaint(oldPaint);
	}
}
