package com.quarorel.swing;

import com.quarorel.swing.plaf.BasicPgsToolBarUI;

import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

/**
 * A toolbar with a grip border and its buttons in a row. It registers no mouse listener, so a
 * press on its grip reaches the ToolBarPanel holding it, which starts the drag.
 */
public class PgsToolBar extends JPanel {

	public PgsToolBar() {
		super();
	}

	public void updateUI() {
		setUI((PanelUI) BasicPgsToolBarUI.createUI(this));
	}
}
