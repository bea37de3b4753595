/*
 * Checks GradientPanel and TitlePanel against their UIManager defaults and by painting them into
 * an image with Gui.paint, with every step on the event dispatch thread through onEdt. The
 * gradient test samples corner and interior pixels for three orientation values. The title panel
 * test checks where the head and content sit in the BorderLayout and what the head holds. It also
 * checks that a second updateUI leaves the head's children unchanged and that the head's bottom
 * border line appears only when there is content.
 */
package com.quarorel.swing;

import static com.quarorel.swing.Gui.onEdt;
import static com.quarorel.swing.Gui.paint;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class PanelsTest {

	@Test
	void gradientPanelPaintsByItsOrientation() throws Throwable {
		onEdt(() -> {
			GradientPanel panel = new GradientPanel();
			// The UI is expected to set orientation 3 and both colours from UIManager keys already
			// in the constructor.
			assertEquals(3, panel.getOrientation());
			assertEquals(UIManager.getColor("controlHighlight"), panel.getStartColor());
			assertEquals(UIManager.getColor("Panel.background"), panel.getEndColor());

			panel.setSize(100, 50);
			panel.setStartColor(Color.RED);
			panel.setEndColor(Color.BLUE);
			BufferedImage image = paint(panel);
			// For orientation 3 the test expects the start colour exactly at the top-left pixel
			// and something close to the end colour at the bottom-right pixel (99, 49) of the 100
			// by 50 panel.
			assertEquals(Color.RED.getRGB(), image.getRGB(0, 0));
			assertNear(Color.BLUE, image.getRGB(99, 49));

			panel.setOrientation(SwingConstants.VERTICAL);
			image = paint(panel);
			// Left and right columns must show the same top and bottom colours, so with VERTICAL
			// the colour changes only down the height.
			for (int x : new int[] { 0, 99 }) {
				assertEquals(Color.RED.getRGB(), image.getRGB(x, 0));
				assertNear(Color.BLUE, image.getRGB(x, 49));
			}

			panel.setOrientation(2);
			image = paint(panel);
			// The test expects orientation 2 to paint no gradient: every pixel from 1 to 98 across
			// and 1 to 48 down is the background. The outermost ring is not checked.
			for (int x = 1; x < 99; x++) {
				for (int y = 1; y < 49; y++) {
					assertEquals(panel.getBackground().getRGB(), image.getRGB(x, y));
				}
			}
		});
	}

	@Test
	void titlePanelShowsItsHeadAboveItsContent() throws Throwable {
		onEdt(() -> {
			JLabel content = new JLabel("Content");
			TitlePanel panel = new TitlePanel("Title", content);
			GradientPanel head = panel.getPanel();
			BorderLayout layout = (BorderLayout) panel.getLayout();
			assertSame(head, layout.getLayoutComponent(BorderLayout.PAGE_START));
			assertSame(content, layout.getLayoutComponent(BorderLayout.CENTER));
			assertEquals(2, head.getComponentCount());
			assertSame(panel.getLabel(), head.getComponent(0));
			assertInstanceOf(Box.Filler.class, head.getComponent(1));
			assertEquals(UIManager.getColor("TitlePanel.foreground"), panel.getLabel().getForeground());
			assertEquals(UIManager.getFont("TitlePanel.font"), panel.getLabel().getFont());

			// This calls updateUI again, and the count of 2 shows that the second layout pass does
			// not add another label or filler.
			SwingUtilities.updateComponentTreeUI(panel);
			assertEquals(2, head.getComponentCount());

			int borderColor = UIManager.getColor("TitlePanel.borderColor").getRGB();
			// The centre of the head's last row must be in the border colour only when the panel
			// has content; with null content it must not be.
			assertEquals(borderColor, headBottomPixel(panel));
			assertNotEquals(borderColor, headBottomPixel(new TitlePanel("Title", null)));
		});
	}

	private static int headBottomPixel(TitlePanel panel) {
		// The panel sits in no window, so it is sized and laid out here by hand; otherwise every
		// bound would be zero.
		panel.setSize(200, 100);
		panel.doLayout();
		GradientPanel head = panel.getPanel();
		return paint(panel).getRGB(head.getX() + head.getWidth() / 2, head.getY() + head.getHeight() - 1);
	}

	private static void assertNear(Color expected, int rgb) {
		Color actual = new Color(rgb);
		// The distance is the sum of the absolute channel differences, and alpha is ignored. For
		// example, painting (0, 0, 250) for expected blue gives 5, which passes. The message
		// supplier runs only on failure.
		int distance = Math.abs(expected.getRed() - actual.getRed()) + Math.abs(expected.getGreen() - actual.getGreen())
				+ Math.abs(expected.getBlue() - actual.getBlue());
		assertTrue(distance < 16, () -> expected + " expected, painted " + actual);
	}
}
