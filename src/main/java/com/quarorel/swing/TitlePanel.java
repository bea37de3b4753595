package com.quarorel.swing;

import com.quarorel.swing.plaf.TitlePanelUI;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a gradient head holding its title above its content.
 */
public class TitlePanel extends JPanel {
	private JLabel label;
	private GradientPanel panel;
	private Component content;

	/**
	 * @param content the component below the head, or null for none
	 */
	public TitlePanel(String title, Component content) {
		super(new BorderLayout());
		label = new JLabel(title);
		panel = new GradientPanel();
		this.content = content;
		if (content != null) {
			add(content, BorderLayout.CENTER);
		}
		updateUI();
	}

	/**
	 * JPanel's constructor calls this before the label and the head exist, so it waits for the
	 * constructor to call it again.
	 */
	public void updateUI() {
		if (panel == null) {
			return;
		}
		TitlePanelUI ui = (TitlePanelUI) TitlePanelUI.createUI(this);
		setUI(ui);
		ui.layoutUI(this);
		ui.prepareUI(this);
	}

	public JLabel getLabel() {
		return label;
	}

	public GradientPanel getPanel() {
		return panel;
	}

	public Component getContent() {
		return content;
	}
}
