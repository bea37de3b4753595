/*
 * Styles plain buttons placed on a toolbar in Metal colors. One shared delegate sets the toolbar
 * button margin with a margin-only border, uses a rollover listener, and draws no focus ring.
 * update paints a highlight box while the pointer is over an enabled button, then regular painting
 * follows, and a pressed button is filled with a darker shade.
 */
package com.quarorel.swing.plaf;

import com.quarorel.swing.RolloverButtonListener;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class MetalToolBarButtonUI extends MetalButtonUI {
	/**
	 * One instance serves every button; installUI changes only the component passed in.
	 */
	private static MetalToolBarButtonUI INSTANCE = new MetalToolBarButtonUI();

	public static ComponentUI createUI(JComponent b) {
		return INSTANCE;
	}

	public void installUI(JComponent c) {
		super.installUI(c);

		((AbstractButton) c).setMargin(UIManager.getInsets("ToolBar.button.margin"));
		c.setBorder(new BasicBorders.MarginBorder());
	}

	protected BasicButtonListener createButtonListener(AbstractButton b) {
		return new RolloverButtonListener(b);
	}

	/**
	 * Left empty so that no focus indicator is drawn.
	 */
	protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
	}

	public void update(Graphics g, JComponent c) {
		AbstractButton b = (AbstractButton) c;

		if (c.isOpaque() && b.isContentAreaFilled()) {
			g.setColor(c.getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}

		// The highlight is drawn after the background fill and before super.paint, so icon and
		// text land on top of it; width - 1 and height - 1 keep the outline on the last pixel
		// column and row.
		if (c.isEnabled() && b.getModel().isRollover()) {
			g.setColor(MetalLookAndFeel.getPrimaryControl());
			g.fillRect(0, 0, b.getWidth() - 1, b.getHeight() - 1);
			g.setColor(MetalLookAndFeel.getPrimaryControlDarkShadow());
			g.drawRect(0, 0, b.getWidth() - 1, b.getHeight() - 1);
		}
		super.paint(g, c);
	}

	/**
	 * Covers the whole button, highlight included, and then outlines it.
	 */
	protected void paintButtonPressed(Graphics g, AbstractButton b) {
		g.setColor(MetalLookAndFeel.getPrimaryControlShadow());
		g.fillRect(0, 0, b.getWidth(), b.getHeight());
		g.setColor(MetalLookAndFeel.getPrimaryControlDarkShadow());
		g.drawRect(0, 0, b.getWidth() - 1, b.getHeight() - 1);
	}


}
