/*
 * Checks getOSType against three sample os.name values, then restores the real value because the
 * property is shared by the whole JVM.
 */
package com.cyvivia.batmodinstallermodified;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UtilTest {
	@Test
	void getOSTypeReadsOsName() {
		String osName = System.getProperty("os.name");
		try {
			System.setProperty("os.name", "Windows 10");
			assertEquals(Util.EnumOS.WINDOWS, Util.getOSType());
			System.setProperty("os.name", "Mac OS X");
			assertEquals(Util.EnumOS.OSX, Util.getOSType());
			System.setProperty("os.name", "Linux");
			assertEquals(Util.EnumOS.UNKNOWN, Util.getOSType());
		} finally {
			// Restoring in finally keeps a failed assertion from leaking a fake OS name into other
			// tests.
			System.setProperty("os.name", osName);
		}
	}
}
