package com.quarorel.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Test steps on the event dispatch thread: each runs after what was queued before it. */
final class Gui {
	static {
		// MouseEvent's class initialiser takes the toolkit's lock; run it before a shown window lets the
		// toolkit thread initialise the class at the same time as a test step, which deadlocks.
		MouseEvent.getMouseModifiersText(0);
	}

	private Gui() {
	}

	static void onEdt(Runnable step) throws Throwable {
		try {
			SwingUtilities.invokeAndWait(step);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	static JFrame show(Component north, Component center) {
		JFrame frame = new JFrame();
		frame.add(north, BorderLayout.NORTH);
		frame.add(center, BorderLayout.CENTER);
		frame.setSize(500, 300);
		frame.setVisible(true);
		return frame;
	}

	static BufferedImage paint(Component c) {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		c.paint(g);
		g.dispose();
		return image;
	}
}
