/*
 * Supplies the single shared look-and-feel delegate for TitlePanel. createUI installs the
 * TitlePanel UIManager defaults on first use, so prepareUI should run after it. layoutUI places
 * the label and glue in a head panel at the top of the title panel. prepareUI styles the label,
 * head panel and outer border from those defaults. HeadPanelBorder draws the head panel's edge
 * lines.
 */
package com.quarorel.swing.plaf;

import com.quarorel.swing.GradientPanel;
import com.quarorel.swing.TitlePanel;
import com.quarorel.swing.UIUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

public class TitlePanelUI extends BasicPanelUI {

    /**
     * Every TitlePanel receives this one object, so its fields, including the head panel border,
     * are shared by all panels.
     */
    static TitlePanelUI instance = new TitlePanelUI();
    static boolean setupDone = false;

    private HeadPanelBorder headPanelBorder = new HeadPanelBorder();

    public static ComponentUI createUI(final JComponent component) {
        // The UIManager defaults are installed once, on first use.
        if (!setupDone) {
            setupDone = true;
            installColorUI();
        }
        return instance;
    }

    /**
     * Only the head panel is emptied, removing the label and glue that layoutUI added; the head
     * panel itself and the borders stay on the TitlePanel.
     */
    public void uninstallUI(final JComponent component) {
        TitlePanel tp = (TitlePanel) component;
        tp.getPanel().removeAll();
    }


    /**
     * Sets up properties for the TitlePanel in the UIManager.
     */
    public static void installColorUI() {
        UIUtils.put("TitlePanel.borderColor", "controlShadow");
        UIUtils.put("TitlePanel.borderHighlightColor", "controlHighlight");
        UIUtils.put("TitlePanel.foreground", "controlHighlight");
        UIUtils.put("TitlePanel.font", "Panel.font");
        UIUtils.put("TitlePanel.labelInsets", BorderFactory.createEmptyBorder(3, 3, 3, 3));
        UIUtils.put("TitlePanel.border", BorderFactory.createLineBorder(UIManager.getColor("TitlePanel.borderColor"), 1));
        UIUtils.put("TitlePanel.gradientStart", "activeCaptionBorder");
        UIUtils.put("TitlePanel.gradientEnd", "Panel.background");
        UIUtils.put("TitlePanel.gradientOrientation", new Integer(SwingConstants.HORIZONTAL));
    }


    /**
     * The horizontal glue takes up the spare width, which keeps the label at the left edge. The
     * head panel goes to PAGE_START, which assumes the TitlePanel uses a BorderLayout.
     */
    public void layoutUI(final TitlePanel titlePanel) {
        JLabel label = titlePanel.getLabel();
        GradientPanel headPanel = titlePanel.getPanel();
        headPanel.setLayout(new BoxLayout(headPanel, BoxLayout.LINE_AXIS));
        headPanel.add(label);
        headPanel.add(Box.createHorizontalGlue());
        titlePanel.add(headPanel, BorderLayout.PAGE_START);
    }


    public void prepareUI(final TitlePanel titlePanel) {
        JLabel label = titlePanel.getLabel();
        GradientPanel headPanel = titlePanel.getPanel();
        label.setForeground(UIManager.getColor("TitlePanel.foreground"));
        label.setFont(UIManager.getFont("TitlePanel.font"));
        // The outer border draws the edge lines and the inner empty border adds 3 pixels of
        // padding around the label.
        headPanel.setBorder(BorderFactory.createCompoundBorder(getDefaultHeadPanelBorder(), UIManager.getBorder("TitlePanel.labelInsets")));
        headPanel.setStartColor(UIManager.getColor("TitlePanel.gradientStart"));
        headPanel.setEndColor(UIManager.getColor("TitlePanel.gradientEnd"));
        headPanel.setOrientation(UIManager.getInt("TitlePanel.gradientOrientation"));
        titlePanel.setBorder(UIManager.getBorder("TitlePanel.border"));
    }

    public HeadPanelBorder getDefaultHeadPanelBorder() {
        return headPanelBorder;
    }


    protected class HeadPanelBorder extends AbstractBorder {
        Insets borderInsets = new Insets(1, 1, 1, 1);

        /**
         * Lines are drawn in local coordinates, and the translation and colour are restored
         * afterwards so later painting is unaffected. For width 200 and height 20, the highlight
         * runs along x=0 and y=0, and the shadow line at y=19 appears only when the parent
         * TitlePanel has content, separating the header from it. The parent must be a TitlePanel
         * or the cast fails.
         */
        public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
            g.translate(x, y);
            Color oldColor = g.getColor();
            g.setColor(UIManager.getColor("TitlePanel.borderHighlightColor"));
            g.drawLine(0, 0, 0, height);
            g.drawLine(0, 0, width, 0);
            if (((TitlePanel) (c.getParent())).getContent() != null) {
                g.setColor(UIManager.getColor("TitlePanel.borderColor"));
                g.drawLine(0, height-1, width, height-1);
            }
            g.setColor(oldColor);
            g.translate(-x, -y);
        }

        /**
         * One pixel on each side matches the one-pixel lines. The same Insets object is returned
         * on every call, so callers must not modify it.
         */
        public Insets getBorderInsets(final Component c) {
            return this.borderInsets;
        }

        /**
         * This fills the caller's Insets instead of allocating a new one, using the same one-pixel
         * values.
         */
        public Insets getBorderInsets(final Component c, final Insets insets) {
            insets.bottom = 1;
            insets.right = 1;
            insets.top = 1;
            insets.left = 1;
            return insets;
        }
    }

}
