package com.quarorel.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.metal.MetalComboBoxIcon;

/**
 * A split button: a click on the drop-down arrow at its right edge, or anywhere when it has no
 * default action, opens its menu; a click on the rest runs the default action. The button shows
 * as selected exactly while its menu is open.
 */
public class PopupButton extends JToggleButton {
	private JPopupMenu popupMenu;
	private ActionListener defaultActionListener;
	private Icon dropDownIcon = new MetalComboBoxIcon();
	private boolean pressedAboveArrow;

	public PopupButton(String text, JPopupMenu popupMenu, ActionListener defaultActionListener) {
		super(text);
		this.popupMenu = popupMenu;
		this.defaultActionListener = defaultActionListener;
		// The text keeps to the leading edge, so it stays clear of the arrow that the preferred
		// width makes room for.
		setHorizontalAlignment(LEADING);

		Handler handler = new Handler();
		addMouseListener(handler);
		addActionListener(handler);
		popupMenu.addPopupMenuListener(handler);
	}

	public ActionListener getDefaultActionListener() {
		return defaultActionListener;
	}

	public Icon getDropDownIcon() {
		return dropDownIcon;
	}

	public boolean isAboveArrow(Point p) {
		return p.x >= getWidth() - dropDownIcon.getIconWidth();
	}

	/**
	 * The toolbar UIs reset the margin, so the room for the arrow is added here.
	 */
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		d.width += dropDownIcon.getIconWidth();
		return d;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		dropDownIcon.paintIcon(this, g, getWidth() - dropDownIcon.getIconWidth(),
				(getHeight() - dropDownIcon.getIconHeight()) / 2);
	}

	private class Handler extends MouseAdapter implements ActionListener, PopupMenuListener {
		/**
		 * The action fires on release, after the press has recorded which part was hit.
		 */
		public void mousePressed(MouseEvent e) {
			pressedAboveArrow = isAboveArrow(e.getPoint());
		}

		public void actionPerformed(ActionEvent e) {
			if (defaultActionListener != null && !pressedAboveArrow) {
				setSelected(false);
				defaultActionListener.actionPerformed(e);
			}
			else {
				setSelected(true);
				popupMenu.show(PopupButton.this, 0, getHeight());
			}
		}

		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		}

		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			setSelected(false);
		}

		public void popupMenuCanceled(PopupMenuEvent e) {
		}
	}
}
