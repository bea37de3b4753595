package com.quarorel.swing;

import com.quarorel.swing.plaf.GradientPanelUI;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

/**
 * A panel painting a gradient between two colors; the orientation picks the direction, see
 * GradientPanelUI.
 */
public class GradientPanel extends JPanel {
	// No initialisers: JPanel's constructor installs the UI, which sets these, before they would
	// run.
	private Color startColor;
	private Color endColor;
	private int orientation;

	public GradientPanel() {
		super();
	}

	public void updateUI() {
		setUI((PanelUI) GradientPanelUI.createUI(this));
	}

	public Color getStartColor() {
		return startColor;
	}

	public void setStartColor(Color startColor) {
		this.startColor = startColor;
		repaint();
	}

	public Color getEndColor() {
		return endColor;
	}

	public void setEndColor(Color endColor) {
		this.endColor = endColor;
		repaint();
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		repaint();
	}
}
