package com.quarorel.swing;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Sets the rollover state whether or not the button has rolloverEnabled, which Metal leaves off
 * for toggle buttons, so the toolbar UIs draw their highlight.
 */
public class RolloverButtonListener extends BasicButtonListener {

	public RolloverButtonListener(AbstractButton b) {
		super(b);
	}

	public void mouseEntered(MouseEvent e) {
		super.mouseEntered(e);
		((AbstractButton) e.getSource()).getModel().setRollover(true);
	}

	public void mouseExited(MouseEvent e) {
		super.mouseExited(e);
		((AbstractButton) e.getSource()).getModel().setRollover(false);
	}
}
