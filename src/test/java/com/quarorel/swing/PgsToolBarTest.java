/*
 * Checks PgsToolBar and the buttons it holds by dispatching synthesized mouse events straight to
 * components on the event dispatch thread. It covers the UI a toolbar gives each kind of added
 * button and the default UI a removed button gets back. It also covers the pixel layout of a row
 * of buttons, rollover on a plain toggle button, and a PopupButton's split behaviour. That
 * behaviour is a default action for clicks off the arrow and the menu for clicks on it or when
 * there is no default action. The popup test shows a real frame because a menu can only be shown
 * over an invoker that is on screen.
 */
package com.quarorel.swing;

import static com.quarorel.swing.Gui.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarorel.swing.plaf.MetalToolBarButtonUI;
import com.quarorel.swing.plaf.MetalToolBarPopupButtonUI;
import com.quarorel.swing.plaf.MetalToolBarToggleButtonUI;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class PgsToolBarTest {

	@Test
	void addedButtonsGetTheToolBarLookInARowAndRemovedOnesTheDefault() throws Throwable {
		onEdt(() -> {
			PgsToolBar bar = new PgsToolBar();
			JButton button = new JButton("Button");
			JToggleButton toggle = new JToggleButton("Toggle");
			PopupButton popup = new PopupButton("Popup", new JPopupMenu(), null);
			bar.add(button);
			bar.add(toggle);
			bar.add(popup);
			assertInstanceOf(MetalToolBarButtonUI.class, button.getUI());
			assertInstanceOf(MetalToolBarToggleButtonUI.class, toggle.getUI());
			assertInstanceOf(MetalToolBarPopupButtonUI.class, popup.getUI());

			// The bar is set to its preferred width so the layout has no slack, and to a height of
			// 40.
			bar.setSize(bar.getPreferredSize().width, 40);
			bar.doLayout();
			// The expected geometry is: the first button at x 14, 1 pixel between buttons, 2
			// pixels after the last, and each button at y 2 and 36 high in the 40-high bar.
			assertEquals(14, button.getX());
			assertEquals(button.getX() + button.getWidth() + 1, toggle.getX());
			assertEquals(toggle.getX() + toggle.getWidth() + 1, popup.getX());
			assertEquals(popup.getX() + popup.getWidth() + 2, bar.getWidth());
			for (Component c : bar.getComponents()) {
				assertEquals(2, c.getY());
				assertEquals(36, c.getHeight());
			}

			bar.remove(button);
			// Only the classes are compared, since the check is that the look and feel's own kind
			// of UI came back.
			assertSame(UIManager.getUI(button).getClass(), button.getUI().getClass());
		});
	}

	@Test
	void toolBarToggleRollsOverWhileThePointerIsOnIt() throws Throwable {
		onEdt(() -> {
			JToggleButton toggle = new JToggleButton("Toggle");
			new PgsToolBar().add(toggle);
			// The test expects the rollover state to follow the pointer on a plain toggle button
			// once it sits in a toolbar; the event is at (1, 1).
			toggle.dispatchEvent(new MouseEvent(toggle, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
			assertTrue(toggle.getModel().isRollover());
			toggle.dispatchEvent(new MouseEvent(toggle, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
			assertFalse(toggle.getModel().isRollover());
		});
	}

	@Test
	void popupButtonRunsItsDefaultActionOrOpensItsMenu() throws Throwable {
		// The buttons and menus are built before the EDT step; ran collects the action commands
		// that reach the default action.
		List<String> ran = new ArrayList<>();
		JPopupMenu menu = new JPopupMenu();
		JPopupMenu onlyMenu = new JPopupMenu();
		menu.add("Item");
		onlyMenu.add("Item");
		PopupButton split = new PopupButton("Split", menu, e -> ran.add(e.getActionCommand()));
		PopupButton menuOnly = new PopupButton("Menu", onlyMenu, null);
		onEdt(() -> {
			PgsToolBar bar = new PgsToolBar();
			bar.add(split);
			bar.add(menuOnly);
			// JPopupMenu.show needs its invoker on screen, so the bar goes into a shown frame;
			// finally disposes it even when an assertion fails.
			JFrame frame = Gui.show(bar, new JPanel());
			try {
				// x 2 is off the arrow, so the default action runs with the command "Split" (the
				// button's text), the menu stays closed and the button ends unselected.
				click(split, 2);
				assertEquals(List.of("Split"), ran);
				assertFalse(menu.isVisible());
				assertFalse(split.isSelected());

				// Two pixels from the right edge lies within the arrow's width, so the press marks
				// the arrow as hit and the release opens the menu and selects the button. The
				// default action does not run, so ran stays at one entry.
				click(split, split.getWidth() - 2);
				assertTrue(menu.isVisible());
				assertTrue(split.isSelected());
				assertEquals(1, ran.size());
				// Hiding the menu fires popupMenuWillBecomeInvisible, which clears the selection.
				menu.setVisible(false);
				assertFalse(split.isSelected());

				// With no default action, even a click at x 2 opens the menu.
				click(menuOnly, 2);
				assertTrue(onlyMenu.isVisible());
			} finally {
				frame.dispose();
			}
		});
	}

	/**
	 * The press lets PopupButton record which part was hit before the release fires the action.
	 * The press carries the button-down mask and the release carries none, as after letting go;
	 * both are at y 5.
	 */
	private static void click(AbstractButton b, int x) {
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, 5, 1, false,
				MouseEvent.BUTTON1));
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1));
	}
}
