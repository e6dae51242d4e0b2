/*
 * Entry point that accepts only Windows or macOS, records which one in public flags, and then runs
 * the installer.
 */
package com.cyvivia.batmodinstallermodified;

import javax.swing.JOptionPane;

public class Main {
	public static final String DOWNLOADS_URL = System.getProperty("downloads.url", "https://downloads.example/");
	public static final String BATMOD_JAR = "quax.jar";
	public static final String BATMOD_JAR_URL = DOWNLOADS_URL + "quax/";
	public static final String BATMOD_JSON = "quax.json";
	public static final String BATMOD_JSON_URL = DOWNLOADS_URL;
	public static final String UPDATER = "Updater.jar";
	public static final String UPDATER_URL = DOWNLOADS_URL;
	public static final String LAUNCHER_PROFILES = "launcher_profiles.json";
	public static boolean ON_WINDOWS = false;
	public static boolean ON_MAC = false;

	public static void main(String[] args) {

		if (Util.getOSType() == Util.EnumOS.WINDOWS)
			ON_WINDOWS = true;
		else if (Util.getOSType() == Util.EnumOS.OSX)
			ON_MAC = true;
		else {
			JOptionPane.showMessageDialog(null, "BatMod does not support this OS yet :'(", "Unsupported OS",
					JOptionPane.ERROR_MESSAGE);
			// Any other OS stops here after the dialog, with no flag set and nothing installed.
			return;
		}

		new Installer().install();

	}
}
