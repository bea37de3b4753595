package com.quarorel.layout;

import javax.swing.BoxLayout;

/**
 * Lays the toolbars of a ToolBarPanel out in one row, in the panel's order, each at its preferred
 * width and the row's full height.
 */
public class ToolBarPanelLayout extends FillBoxLayout {

	public ToolBarPanelLayout() {
		super(BoxLayout.LINE_AXIS, 0);
	}
}
