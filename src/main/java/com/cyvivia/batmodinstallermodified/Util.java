/*
 * Classifies the OS by lowercase substring of os.name: "win" is checked before "mac", and anything
 * else is UNKNOWN.
 */
package com.cyvivia.batmodinstallermodified;

public class Util {
	public enum EnumOS {
		WINDOWS, OSX, UNKNOWN
	}

	public static EnumOS getOSType() {
		String osName = System.getProperty("os.name").toLowerCase();
		if (osName.contains("win"))
			return EnumOS.WINDOWS;
		if (osName.contains("mac"))
			return EnumOS.OSX;
		return EnumOS.UNKNOWN;
	}
}
