/*
 * Extends the toolbar toggle delegate for PopupButton, whose drop-down arrow sits at its right
 * edge. The delegate listens to mouse motion on each button, keeps whether the pointer is over the
 * arrow as PopupButton.isAboveArrow reports, and repaints when that changes. When the button has a
 * default action listener and the pointer is over the arrow, rollover painting adds a separator
 * and pressed painting shades only the arrow part. Otherwise painting matches the toggle delegate.
 */
package com.quarorel.swing.plaf;

import com.quarorel.swing.PopupButton;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class MetalToolBarPopupButtonUI extends MetalToolBarToggleButtonUI implements MouseMotionListener {

	private static MetalToolBarPopupButtonUI INSTANCE = new MetalToolBarPopupButtonUI();
	/**
	 * One flag on the shared instance is used for every PopupButton, so it holds the value last
	 * set by whichever button reported a change.
	 */
	private boolean isAboveArrow = false;

	public static ComponentUI createUI(JComponent b) {
		return INSTANCE;
	}

	/**
	 * The delegate itself is the motion listener, so install and uninstall must stay paired.
	 */
	protected void installListeners(AbstractButton b) {
		super.installListeners(b);
		b.addMouseMotionListener(this);
	}

	protected void uninstallListeners(AbstractButton b) {
		super.uninstallListeners(b);
		b.removeMouseMotionListener(this);
	}

	public void update(Graphics g, JComponent c) {
		PopupButton b = (PopupButton) c;

		if (c.isOpaque() && b.isContentAreaFilled()) {
			g.setColor(c.getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}

		if (c.isEnabled() && b.getModel().isRollover()) {
			g.setColor(MetalLookAndFeel.getPrimaryControl());
			g.fillRect(0, 0, b.getWidth() - 1, b.getHeight() - 1);
			g.setColor(MetalLookAndFeel.getPrimaryControlDarkShadow());
			g.drawRect(0, 0, b.getWidth() - 1, b.getHeight() - 1);

			if (b.getDefaultActionListener() != null && isAboveArrow) {
				// separator between the button part and the drop-down arrow
				int x = b.getWidth() - b.getDropDownIcon().getIconWidth();

				g.drawLine(x, 0, x, b.getHeight() - 1);
			}
		}
		super.paint(g, c);
	}

	protected void paintButtonPressed(Graphics g, AbstractButton b) {
		PopupButton popupButton = (PopupButton) b;

		int x = 0;

		// With the same 40 and 10: pixels 0 to 29 get the light fill, 30 to 39 the darker shade,
		// and a line is drawn at 30.
		if (popupButton.getDefaultActionListener() != null && isAboveArrow) {
			int width = b.getWidth();
			x = width - popupButton.getDropDownIcon().getIconWidth();
			g.setColor(MetalLookAndFeel.getPrimaryControl());
			g.fillRect(0, 0, x, b.getHeight());

			g.setColor(MetalLookAndFeel.getPrimaryControlShadow());
			g.fillRect(x, 0, width - x, b.getHeight());

			g.setColor(MetalLookAndFeel.getPrimaryControlDarkShadow());
			g.drawLine(x, 0, x, b.getHeight() - 1);
		}
		else {
			g.setColor(MetalLookAndFeel.getPrimaryControlShadow());
			g.fillRect(0, 0, b.getWidth(), b.getHeight());
		}

		// The outline is drawn on both paths.
		g.setColor(MetalLookAndFeel.getPrimaryControlDarkShadow());
		g.drawRect(0, 0, b.getWidth() - 1, b.getHeight() - 1);
	}

	public void mouseMoved(MouseEvent e) {
		PopupButton button = (PopupButton) e.getSource();

		boolean isAboveArrow = button.isAboveArrow(e.getPoint());

		// Repainting only when the flag flips avoids repaints while the pointer moves within one
		// part.
		if (isAboveArrow != this.isAboveArrow) {
			this.isAboveArrow = isAboveArrow;
			button.repaint();
		}
	}

	/**
	 * Dragging leaves the flag as it was.
	 */
	public void mouseDragged(MouseEvent e) {
	}
}
