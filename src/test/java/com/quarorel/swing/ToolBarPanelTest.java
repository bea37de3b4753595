/*
 * Drives ToolBarPanel's drag handling by dispatching synthesized press, drag and release events to
 * a panel inside a shown frame, with points given in that panel's coordinates. It then checks the
 * order and parents of the toolbars and the state of the dragging outline and floating windows.
 * Each event step goes through onEdt, so it runs after anything earlier steps queued. The cases
 * are reordering within a panel, inserting into and appending to another panel, floating a toolbar
 * and getting it back when its window closes, and drags that must change nothing. After each test
 * every window is disposed, so no outline or floating dialog carries over into the next test.
 */
package com.quarorel.swing;

import static com.quarorel.swing.Gui.onEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Drags run through ToolBarPanel's own listener, with events as Swing delivers them to the panel. */
class ToolBarPanelTest {
	/**
	 * Set inside each test's EDT step; draggingWindow searches the windows this frame owns.
	 */
	private JFrame frame;

	@AfterEach
	void closeWindows() throws Throwable {
		onEdt(() -> {
			// Window.getWindows also returns the dragging outline and any floating dialog, not
			// only the frame.
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	private static ToolBarPanel panelOf(PgsToolBar... toolBars) {
		ToolBarPanel panel = new ToolBarPanel();
		for (PgsToolBar toolBar : toolBars) {
			panel.add(toolBar);
		}
		return panel;
	}

	private static PgsToolBar toolBar(String text) {
		PgsToolBar toolBar = new PgsToolBar();
		toolBar.add(new JButton(text));
		return toolBar;
	}

	/** A point on a toolbar's grip, or at a fraction of its width, in the panel's coordinates. */
	private static Point on(PgsToolBar toolBar, double fraction, ToolBarPanel panel) {
		// A fraction of 0 maps to x 4 rather than 0, a point treated as the grip; otherwise, for
		// example, 0.75 of an 80-wide toolbar gives x 60. Every point is 5 pixels down.
		int x = fraction == 0 ? 4 : (int) (toolBar.getWidth() * fraction);
		return SwingUtilities.convertPoint(toolBar, x, 5, panel);
	}

	private static void pressAndDrag(ToolBarPanel panel, Point from, Point to, int button) throws Throwable {
		// getMaskForButton gives the down mask of the held button, for example BUTTON1_DOWN_MASK
		// for BUTTON1; the drag event carries it with a click count of 0 and no button of its own.
		int mask = InputEvent.getMaskForButton(button);
		onEdt(() -> {
			// The press and the drag run in one step, so nothing queued can run between them.
			panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, mask, from.x, from.y, 1, false, button));
			panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, mask, to.x, to.y, 0, false));
		});
	}

	private static void release(ToolBarPanel panel, Point at, int button) throws Throwable {
		onEdt(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, at.x, at.y, 1, false,
				button)));
		// lets the layout that the release scheduled run
		onEdt(() -> { });
	}

	private static void drag(ToolBarPanel panel, Point from, Point to, int button) throws Throwable {
		pressAndDrag(panel, from, to, button);
		release(panel, to, button);
	}

	private ToolBarDraggingWindow draggingWindow() {
		// Returns null until some drag has created the outline, so callers must call it only after
		// a drag.
		for (Window window : frame.getOwnedWindows()) {
			if (window instanceof ToolBarDraggingWindow) {
				return (ToolBarDraggingWindow) window;
			}
		}
		return null;
	}

	@Test
	void dragReordersToolBarsWithinAPanel() throws Throwable {
		PgsToolBar first = toolBar("First");
		PgsToolBar second = toolBar("Second");
		PgsToolBar last = toolBar("Last");
		ToolBarPanel panel = panelOf(first, second, last);
		onEdt(() -> frame = Gui.show(panel, new JPanel()));

		// The drop at three quarters across the last toolbar is expected to put first after last.
		// The x check shows the layout ran as well as the reordering.
		drag(panel, on(first, 0, panel), on(last, 0.75, panel), MouseEvent.BUTTON1);
		onEdt(() -> {
			assertArrayEquals(new Component[] { second, last, first }, panel.getComponents());
			assertTrue(first.getX() > last.getX());
		});
	}

	@Test
	void dragMovesToolBarsOntoAnotherPanel() throws Throwable {
		PgsToolBar moved = toolBar("Moved");
		PgsToolBar appended = toolBar("Appended");
		PgsToolBar other = toolBar("Other");
		ToolBarPanel from = panelOf(moved, appended);
		ToolBarPanel to = panelOf(other);
		JPanel sideBySide = new JPanel(new GridLayout(1, 2));
		sideBySide.add(from);
		sideBySide.add(to);
		onEdt(() -> frame = Gui.show(sideBySide, new JPanel()));

		// The point lies over the other panel but is converted to from's coordinates, because
		// every event is dispatched to the panel where the press began; a quarter across other is
		// expected to insert the moved toolbar before it.
		Point leftHalf = SwingUtilities.convertPoint(other, other.getWidth() / 4, 5, from);
		pressAndDrag(from, on(moved, 0, from), leftHalf, MouseEvent.BUTTON1);
		onEdt(() -> {
			// While the pointer is over a toolbar panel, the outline shows in the docking
			// background.
			assertTrue(draggingWindow().isVisible());
			assertEquals(UIManager.getColor("ToolBar.dockingBackground"), draggingWindow().getContentPane().getBackground());
		});
		release(from, leftHalf, MouseEvent.BUTTON1);
		onEdt(() -> {
			assertFalse(draggingWindow().isVisible());
			assertArrayEquals(new Component[] { moved, other }, to.getComponents());
		});

		// Five pixels from the right edge of to lies past its toolbars, and a drop there is
		// expected to append; from is left with no toolbars.
		Point emptySpace = SwingUtilities.convertPoint(to, to.getWidth() - 5, 5, from);
		drag(from, on(appended, 0, from), emptySpace, MouseEvent.BUTTON1);
		onEdt(() -> {
			assertArrayEquals(new Component[] { moved, other, appended }, to.getComponents());
			assertEquals(0, from.getComponentCount());
		});
	}

	@Test
	void dragOutOfEveryPanelFloatsTheToolBarUntilItsWindowCloses() throws Throwable {
		PgsToolBar floating = toolBar("Floating");
		PgsToolBar staying = toolBar("Staying");
		ToolBarPanel panel = panelOf(floating, staying);
		JPanel center = new JPanel();
		onEdt(() -> frame = Gui.show(panel, center));

		// The point lies in the centre panel, over no toolbar panel, so the toolbar is expected to
		// end up in a showing ToolBarFloatingWindow.
		drag(panel, on(floating, 0, panel), SwingUtilities.convertPoint(center, 100, 100, panel), MouseEvent.BUTTON1);
		Window[] window = new Window[1];
		onEdt(() -> {
			window[0] = SwingUtilities.getWindowAncestor(floating);
			assertInstanceOf(ToolBarFloatingWindow.class, window[0]);
			assertTrue(window[0].isShowing());
			assertArrayEquals(new Component[] { staying }, panel.getComponents());

			// The closing event runs the floating window's listener, which adds the toolbar back
			// at the end of its panel. The results are checked in a later step.
			window[0].dispatchEvent(new WindowEvent(window[0], WindowEvent.WINDOW_CLOSING));
		});
		onEdt(() -> {
			assertFalse(window[0].isDisplayable());
			assertArrayEquals(new Component[] { staying, floating }, panel.getComponents());
		});
	}

	@Test
	void rightButtonDragsAndDropsOntoItselfChangeNothing() throws Throwable {
		PgsToolBar first = toolBar("First");
		PgsToolBar second = toolBar("Second");
		ToolBarPanel panel = panelOf(first, second);
		onEdt(() -> frame = Gui.show(panel, new JPanel()));

		// A right-button drag onto second and a left-button drop of first onto itself must both
		// leave the order and parent unchanged; the left drag also creates the outline that
		// draggingWindow checks is hidden.
		drag(panel, on(first, 0, panel), on(second, 0.75, panel), MouseEvent.BUTTON3);
		drag(panel, on(first, 0, panel), on(first, 0.75, panel), MouseEvent.BUTTON1);
		onEdt(() -> {
			assertArrayEquals(new Component[] { first, second }, panel.getComponents());
			assertSame(panel, first.getParent());
			assertFalse(draggingWindow().isVisible());
		});
	}
}
