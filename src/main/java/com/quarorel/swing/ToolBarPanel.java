package com.quarorel.swing;

import com.quarorel.layout.ToolBarPanelLayout;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;

/**
 * A helper panel that makes toolbars dockable. Toolbars can be dragged within this panel, onto another
 * ToolBarPanel, or out of it into a floating window.
 *
 * @see ToolBarPanelLayout
 */
public class ToolBarPanel extends JPanel {

	static {
		// Runs once when the class is first loaded and overwrites any values already stored under
		// these four UIManager keys.
		UIManager.put("ToolBar.floatingForeground", UIUtils.getTranslucentColor(LaFColors.PRIMARYSHADOW, 150));
		UIManager.put("ToolBar.dockingForeground", UIUtils.getTranslucentColor(LaFColors.PRIMARYDARKSHADOW, 150));

		UIManager.put("ToolBar.floatingBackground", UIUtils.getTranslucentColor(LaFColors.PRIMARY, 150));
		UIManager.put("ToolBar.dockingBackground", UIUtils.getTranslucentColor(LaFColors.PRIMARYSHADOW, 150));
	}

	public ToolBarPanel() {
		super();
		setLayout(new ToolBarPanelLayout());
		// One handler is both mouse and motion listener, so the toolbar picked on press is the
		// same one shown while dragging and placed on release.
		ToolBarHandler toolBarHandler = new ToolBarHandler(this);
		super.addMouseListener(toolBarHandler);
		super.addMouseMotionListener(toolBarHandler);
	}

	private class ToolBarHandler extends MouseInputAdapter {
		private ToolBarPanel target;
		private PgsToolBar toolbar;
		private ToolBarDraggingWindow draggingWindow;

		public ToolBarHandler(ToolBarPanel target) {
			super();
			this.target = target;
		}

		/**
		 * Only a press that lands directly on a PgsToolBar child starts a drag. The dragging
		 * window is created on the first such press and reused after that.
		 */
		public void mousePressed(MouseEvent e) {
			// only handle the left button
			if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK) {
				return;
			}

			Point point = e.getPoint();
			Component component = target.getComponentAt(point);
			if (!(component instanceof PgsToolBar)) {
				return;
			}

			toolbar = (PgsToolBar) component;

			// create DraggingWindow
			if (draggingWindow == null) {
				draggingWindow = new ToolBarDraggingWindow(SwingUtilities.getWindowAncestor(target));
			}
			draggingWindow.setDraggedComponent(toolbar);
		}

		public void mouseReleased(MouseEvent e) {
			// only handle the left button
			if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK) {
				return;
			}

			// nothing is being dragged
			if (toolbar == null) {
				return;
			}

			Point point = e.getPoint();

			// getComponentAt returns this panel itself for a point over empty space inside it, and
			// null for a point outside its bounds.
			JComponent oldNearest = (JComponent) target.getComponentAt(point);

			// Dropping a toolbar onto itself changes nothing.
			if (oldNearest == toolbar) {
				cleanUp();
				return;
			}

			// Remove toolbar from its current panel
			target.remove(toolbar);

			// The toolbar has already been removed, so the child counts and indexes below do not
			// include it.
			ToolBarPanel oldParent = target;

			if (oldNearest == null) {
				// The point lies outside this panel, so look for another toolbar panel in the parent

				Component parent = target.getParent();
				// getComponentAt works in the receiver's own coordinates, so the point is
				// converted to the parent's space first.
				Point parentPoint = SwingUtilities.convertPoint(target, point, parent);
				oldNearest = (JComponent) parent.getComponentAt(parentPoint);
				if (!(oldNearest instanceof ToolBarPanel)) {
					// Not dropped onto any toolbar panel: show the toolbar in a floating window
					ToolBarFloatingWindow window = new ToolBarFloatingWindow(SwingUtilities.getWindowAncestor(target),
							toolbar, target);
					window.presentWindow(SwingUtilities.convertPoint(target, point, window.getGlassPane()));
					cleanUp();
					return;
				}
				else {
					Component parentNearest = oldNearest.getComponentAt(
							SwingUtilities.convertPoint(parent, parentPoint, oldNearest));
					// If the other panel has a child under the point, the drop is placed next to
					// that child. Otherwise oldNearest stays the panel itself and the toolbar is
					// appended to it.
					if (parentNearest != oldNearest) {
						oldParent = (ToolBarPanel) oldNearest;
						oldNearest = (JComponent) parentNearest;
					}
				}
			}


			// After finding the right panel and component, add the toolbar to that location
			if ((oldNearest == target) || (oldNearest instanceof ToolBarPanel)) {
				// If we are over a toolbar-panel add the toolbar to that panel, we have nothing more to do here
				oldNearest.add(toolbar);
				// This is recorded so the receiving panel is revalidated and repainted below.
				oldParent = (ToolBarPanel) oldNearest;
			}
			else {
				// we are somewhere over an toolbar component here. We need to find out if we are dropping it
				// after it or before it, then we're moving the toolbar
				if (oldNearest.getParent() instanceof ToolBarPanel && oldNearest.getParent() != this.target) {
					oldParent = (ToolBarPanel) oldNearest.getParent();
				}
				int count = oldParent.getComponentCount();

				for (int i = 0; i < count; i++) {
					Component comp = oldParent.getComponent(i);
					if (comp == oldNearest) {
						Rectangle r = comp.getBounds();

						// Calculating if we are dropping after or before the bar. We need to callculate
						// this in terms of the center of the button, in oldParent's coordinates.
						if (r.x + (r.width / 2) < SwingUtilities.convertPoint(target, point, oldParent).x) {
							// If we are dropping after the center we need to insert at the next position (if we
							// don't have a next position, just append)
							if (i == count - 1) {
								oldParent.add(toolbar);
								break;
							}
							oldParent.add(toolbar, ++i);
							break;
						}
						oldParent.add(toolbar, i);
						break;
					}
				}
			}

			// cleanUp always refreshes target, so only a different receiving panel needs
			// refreshing here.
			if (target != oldParent) {
				oldParent.revalidate();
				oldParent.repaint();
			}

			cleanUp();
		}

		/**
		 * This is only reached after a press has set toolbar, and that press also created
		 * draggingWindow. Clearing toolbar makes a later release with no drag return early.
		 */
		protected void cleanUp() {
			target.revalidate();
			target.repaint();

			toolbar = null;
			draggingWindow.setDraggedComponent(null);
		}

		/**
		 * Uses the same lookup as mouseReleased but changes no layout. It only tells the dragging
		 * window whether the pointer is over a toolbar panel.
		 */
		public void mouseDragged(MouseEvent e) {
			// only move left-button movements
			if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK) {
				return;
			}

			// ignore if we don't actually drag a component
			if (draggingWindow == null || draggingWindow.getDraggedComponent() == null) {
				return;
			}

			Point point = e.getPoint();

			// find the component under the mouse
			JComponent oldNearest = (JComponent) target.getComponentAt(point);

			if (oldNearest == null) {
				// The point lies outside this panel, so look for another toolbar panel in the parent

				Component parent = target.getParent();
				Point parentPoint = SwingUtilities.convertPoint(target, point, parent);
				oldNearest = (JComponent) parent.getComponentAt(parentPoint);
				if (!(oldNearest instanceof ToolBarPanel)) {
					oldNearest = null;
				}
				else {
					Component parentNearest = oldNearest.getComponentAt(
							SwingUtilities.convertPoint(parent, parentPoint, oldNearest));
					if (parentNearest != oldNearest) {
						oldNearest = (JComponent) parentNearest;
					}
				}
			}

			// The window is positioned in its own glass pane's coordinates.
			Point glassPanePoint = SwingUtilities.convertPoint(target, point, draggingWindow.getGlassPane());
			if (oldNearest == null) {
				// not over any toolbar panel
				draggingWindow.presentWindow(glassPanePoint, true);
			}
			else {
				draggingWindow.presentWindow(glassPanePoint, false);
			}
		}
	}
}
