/*
 * Drives the installer end to end against a local HTTP server that serves files from
 * stubs/downloads. Before each test, user.home is redirected to a per-test temporary folder, so
 * the macOS minecraft path lands there. The tests check the downloaded bytes, the merged launcher
 * profile and the status text found in open windows, and also a download cut short by one byte.
 */
package com.cyvivia.batmodinstallermodified;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.EOFException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

class InstallerTest {
	private static final Path SERVED = Paths.get("stubs/downloads");
	private static int missing;

	@TempDir
	Path home;

	@BeforeAll
	static void serveStubs() throws Exception {
		// Port 0 lets the OS pick a free port, read back below to build the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = Files.readAllBytes(SERVED.resolve(exchange.getRequestURI().getPath().substring(1)));
			// The declared length exceeds the body by missing bytes, so a nonzero value makes the
			// response end early.
			exchange.sendResponseHeaders(200, body.length + missing);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("downloads.url", "http://localhost:" + server.getAddress().getPort() + "/");
		Main.ON_MAC = true;
	}

	@BeforeEach
	void pointHomeAtTempDir() {
		// Set before each test because the property is process-wide and each test gets a fresh
		// directory.
		System.setProperty("user.home", home.toString());
	}

	@Test
	void installDownloadsFilesAndAddsProfile() throws Exception {
		Path minecraft = Files.createDirectories(home.resolve("Library/Application Support/minecraft"));
		Path profiles = minecraft.resolve("launcher_profiles.json");
		Files.write(profiles, "{\"profiles\": {\"old\": {\"name\": \"Old\"}}, \"clientToken\": \"abc\"}".getBytes());

		new Installer().install();

		// Served paths may include a subfolder, but only the file name is expected under
		// versions/quax.
		for (String file : new String[] { "quax/quax.jar", "quax.json", "Updater.jar" })
			assertArrayEquals(Files.readAllBytes(SERVED.resolve(file)),
					Files.readAllBytes(minecraft.resolve("versions/quax").resolve(Paths.get(file).getFileName())));
		// Comparing parsed trees ignores pretty-printing whitespace and key order; the old profile
		// and clientToken must survive the merge.
		assertEquals(JsonParser.parseString("{\"profiles\": {\"old\": {\"name\": \"Old\"}, \"quax\": {\"name\": \"Quax\","
				+ " \"type\": \"custom\", \"lastVersionId\": \"quax\"}}, \"clientToken\": \"abc\"}"),
				JsonParser.parseString(new String(Files.readAllBytes(profiles))));
		assertTrue(shown("Installation Complete!"));
	}

	@Test
	void installFailsWithoutLauncherProfiles() {
		// The fresh temp folder has no launcher_profiles.json, so reading it fails after the
		// downloads and install() must show failure text rather than throw.
		new Installer().install();

		assertTrue(shown("Installation Failed"));
	}

	@Test
	void downloadFailsWhenCutShort() {
		missing = 1;
		assertThrows(EOFException.class, () -> new Downloader(System.getProperty("downloads.url") + "quax.json")
				.download(home.resolve("quax.json").toFile()));
		// Reset so other tests get complete responses.
		missing = 0;
	}

	private static boolean shown(String text) {
		// Window.getWindows() lists every window the application created, so frames left by
		// earlier tests are searched too.
		return Arrays.stream(Window.getWindows()).anyMatch(window -> holds(window, text));
	}

	private static boolean holds(Container container, String text) {
		for (Component component : container.getComponents())
			if (component instanceof JLabel && text.equals(((JLabel) component).getText())
					|| component instanceof Container && holds((Container) component, text))
				return true;
		return false;
	}
}
