package com.quarorel.swing;

import java.awt.Color;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The Metal theme's primary control colors, from which ToolBarPanel derives the outline colors
 * shown while a toolbar is dragged.
 */
public class LaFColors {
	public static final Color PRIMARY = MetalLookAndFeel.getPrimaryControl();
	public static final Color PRIMARYSHADOW = MetalLookAndFeel.getPrimaryControlShadow();
	public static final Color PRIMARYDARKSHADOW = MetalLookAndFeel.getPrimaryControlDarkShadow();
}
