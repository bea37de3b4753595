package com.quarorel.swing;

import java.awt.Color;

import javax.swing.UIManager;

public class UIUtils {

	public static Color getTranslucentColor(Color c, int alpha) {
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
	}

	/**
	 * A String value names another UIManager key, and what stands under that key now is stored.
	 * Callers read some of these values back at once, so they are resolved here and not later.
	 */
	public static void put(String key, Object value) {
		if (value instanceof String) {
			value = UIManager.get(value);
		}
		UIManager.put(key, value);
	}
}
