// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) {
		// Keeps the letter's case, while Bukkit lowercases it.
		return text.replaceAll(Pattern.quote(String.valueOf(code))
				+ "(?i)([0-9a-fk-or])", "\u00A7$1");
	}
}
