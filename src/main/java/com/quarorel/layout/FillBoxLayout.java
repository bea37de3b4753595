/*
 * Lays a container's visible children out in one line along a BoxLayout axis, each at its
 * preferred length and gap pixels from the next. preferredLayoutSize sums those lengths and the
 * gaps, takes the largest cross extent and adds the insets; the minimum size is the same.
 * layoutContainer stretches every child across the container's actual cross extent and never
 * shrinks lengths, so children that don't fit run past the far edge. Hidden children take no room
 * and no gap. The add and remove hooks do nothing because each pass reads the children afresh.
 */
package com.quarorel.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;

/**
 * Places the visible components one after another along the axis, each at its preferred length
 * and gap pixels apart, and stretches each across the whole space inside the insets.
 */
public class FillBoxLayout implements LayoutManager {
	/**
	 * Only X_AXIS and LINE_AXIS give a row, with LINE_AXIS laid out left to right whatever the
	 * component orientation; every other value gives a column.
	 */
	private int axis;
	private int gap;

	/**
	 * @param axis one of BoxLayout's axis constants
	 */
	public FillBoxLayout(int axis, int gap) {
		this.axis = axis;
		this.gap = gap;
	}

	private boolean isRow() {
		return axis == BoxLayout.X_AXIS || axis == BoxLayout.LINE_AXIS;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		int length = 0;
		int cross = 0;
		int count = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			if (c.isVisible()) {
				Dimension d = c.getPreferredSize();
				length += isRow() ? d.width : d.height;
				cross = Math.max(cross, isRow() ? d.height : d.width);
				count++;
			}
		}
		// For example, visible widths 30, 40 and 50 with gap 2 give 120 + 2 * 2 = 124. The guard
		// keeps an empty container at length 0 instead of -gap.
		if (count > 0) {
			length += gap * (count - 1);
		}

		Insets insets = parent.getInsets();
		int width = insets.left + insets.right + (isRow() ? length : cross);
		int height = insets.top + insets.bottom + (isRow() ? cross : length);
		return new Dimension(width, height);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int x = insets.left;
		int y = insets.top;
		// The cross extent comes from the container's real size, not from the preferred sizes, so
		// children become as tall (in a row) or as wide (in a column) as the space inside the
		// insets.
		int width = parent.getWidth() - insets.left - insets.right;
		int height = parent.getHeight() - insets.top - insets.bottom;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			if (c.isVisible()) {
				Dimension d = c.getPreferredSize();
				if (isRow()) {
					c.setBounds(x, y, d.width, height);
					// The gap is added after every child, so one goes unused after the last.
					x += d.width + gap;
				}
				else {
					c.setBounds(x, y, width, d.height);
					y += d.height + gap;
				}
			}
		}
	}
}
