// Stand-in (stubs/) for chat colours: a colour is § and one character.
package org.bukkit;

public enum ChatColor {
	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("§.", "");
	}
}
