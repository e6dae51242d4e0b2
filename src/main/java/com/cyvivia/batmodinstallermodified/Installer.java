/*
 * Installs the mod into the local Minecraft folder. It picks that folder from the platform flag,
 * downloads three files into a versions subfolder named after the jar, then registers a launcher
 * profile pointing at that version. Every step runs on the caller's thread and reports through a
 * window created at the start of install(), so frame must be set before download() or setText()
 * run. Any exception from any step ends the sequence and is shown as a failure message instead of
 * being thrown.
 */
package com.cyvivia.batmodinstallermodified;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;

import javax.swing.Timer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class Installer {
	private Frame frame;

	public void install() {
		frame = new Frame();
		try {
			File minecraftDir = Main.ON_WINDOWS ? new File(System.getenv("APPDATA"), ".minecraft")
					: new File(System.getProperty("user.home"), "Library/Application Support/minecraft");
			// The version id is the jar name with ".jar" removed, e.g. "quax.jar" gives "quax"; it
			// names both the folder and the profile key.
			String version = Main.BATMOD_JAR.replace(".jar", "");
			File versionDir = new File(minecraftDir, "versions/" + version);
			// The result is ignored, so an existing folder is simply reused.
			versionDir.mkdirs();

			download(Main.BATMOD_JAR_URL + Main.BATMOD_JAR, new File(versionDir, Main.BATMOD_JAR));
			download(Main.BATMOD_JSON_URL + Main.BATMOD_JSON, new File(versionDir, Main.BATMOD_JSON));
			download(Main.UPDATER_URL + Main.UPDATER, new File(versionDir, Main.UPDATER));
			// Runs only after all three downloads succeed, since any failure above jumps to the
			// catch.
			addProfile(new File(minecraftDir, Main.LAUNCHER_PROFILES), version);

			setText("Installation Complete!", "Pick the Quax profile in the Minecraft launcher to play.");
		} catch (Exception e) {
			e.printStackTrace();
			setText("Installation Failed", e.toString());
		}
	}

	private void download(String url, File outputFile) throws Exception {
		setText("Downloading " + outputFile.getName() + "...", "");
		Downloader downloader = new Downloader(url);
		// Follows the bytes written so far while download() blocks this thread.
		Timer timer = new Timer(100, e -> frame.setProgressBar((int) (outputFile.length() * 100 / downloader.getFileSize())));
		timer.start();
		try {
			downloader.download(outputFile);
		} finally {
			// Stopping in finally keeps the timer from polling after a failed download.
			timer.stop();
		}
		// Set explicitly because the last tick may have shown less than 100.
		frame.setProgressBar(100);
	}

	private void addProfile(File profilesFile, String version) throws Exception {
		Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
		JsonObject launcherProfiles;
		try (Reader reader = Files.newBufferedReader(profilesFile.toPath())) {
			launcherProfiles = gson.fromJson(reader, JsonObject.class);
		}

		JsonObject profile = new JsonObject();
		profile.addProperty("name", "Quax");
		profile.addProperty("type", "custom");
		profile.addProperty("lastVersionId", version);
		// Using the version as key replaces any earlier profile with that key and keeps every
		// other entry; a file without a "profiles" object makes this call fail, which install()
		// reports.
		launcherProfiles.getAsJsonObject("profiles").add(version, profile);

		// Rewrites the whole file pretty-printed, with characters such as < and = left unescaped.
		try (Writer writer = Files.newBufferedWriter(profilesFile.toPath())) {
			gson.toJson(launcherProfiles, writer);
		}
	}

	private void setText(String text, String smallText) {
		frame.setText(text);
		frame.setSmallText(smallText);
	}
}
