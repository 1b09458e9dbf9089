/*
 * Stand-in for the Bukkit API's ChatColor (see README): the colours the parts use, each written
 * as the section sign and its colour code character.
 */
package org.bukkit;

public enum ChatColor {
	AQUA('b'), DARK_AQUA('3'), GRAY('7'), GREEN('a'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
