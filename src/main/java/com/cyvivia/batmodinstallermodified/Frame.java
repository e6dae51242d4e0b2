/*
 * Builds a fixed-size installer window, centred on the screen, whose background image holds a
 * progress bar and two text lines at absolute positions. The constructor shows the window and then
 * pauses the calling thread for 500 ms. After that, the three setters update the main message, the
 * secondary message and the bar's percentage.
 */
package com.cyvivia.batmodinstallermodified;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class Frame extends JFrame {
	public static final int WIDTH = 700, HEIGHT = 500;

	private JLabel infoLabel, smallInfoLabel;
	private JProgressBar progressBar;

	public Frame() {
		this.setTitle("Quax Installer");

		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		this.setSize(WIDTH, HEIGHT);

		Dimension dim = getToolkit().getScreenSize();
		// Centres the window: on a 1920x1080 screen this gives (610, 290).
		this.setLocation((dim.width - WIDTH) / 2, (dim.height - HEIGHT) / 2);

		JLabel mainPanel = null;
		try {
			mainPanel = new JLabel(new ImageIcon(ImageIO.read(getClass().getResource("background.png"))));
		} catch (IOException e) {
			e.printStackTrace();
		}
		mainPanel.setOpaque(true);
		mainPanel.setBackground(Color.WHITE);
		// A null layout means each child keeps the size and location set on it below.
		mainPanel.setLayout(null);

		progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
		progressBar.setFont(new Font("Dialog", Font.BOLD, 20));
		progressBar.setSize(400, 30);
		// x = 150 centres the 400-pixel bar in the 700-pixel-wide window, since (700 - 400) / 2 =
		// 150.
		progressBar.setLocation(150, 150);

		infoLabel = new JLabel();
		infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		infoLabel.setFont(new Font("SansSerif", Font.BOLD, 20));
		infoLabel.setSize(680, 80);
		infoLabel.setLocation(0, 300);
		infoLabel.setForeground(Color.WHITE);
		// Must follow infoLabel's creation, because setText writes straight to that field.
		setText("Preparing Download...");

		smallInfoLabel = new JLabel();
		smallInfoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		smallInfoLabel.setFont(new Font("SansSerif", Font.BOLD, 15));
		smallInfoLabel.setSize(680, 80);
		smallInfoLabel.setLocation(0, 330);
		smallInfoLabel.setForeground(Color.WHITE);

		mainPanel.add(infoLabel);
		mainPanel.add(smallInfoLabel);
		mainPanel.add(progressBar);
		try {
			this.setIconImage(ImageIO.read(getClass().getResource("icon.png")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.setContentPane(mainPanel);
		this.setVisible(true);
		this.show();

		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
	
	public void setText(String text) {
		
		infoLabel.setText(text);
		
	}
	
	public void setSmallText(String text) {
		
		smallInfoLabel.setText(text);
		
	}
	
	/**
	 * The bar's range is 0 to 100, so percent maps directly; JProgressBar clamps values outside
	 * that range.
	 */
	public void setProgressBar(int percent) {
		
		progressBar.setValue(percent);
		
	}

}
