package com.quarorel.swing.plaf;

/**
 * Marks the UI delegates of PgsToolBar.
 */
public interface PgsToolBarUI {
}
