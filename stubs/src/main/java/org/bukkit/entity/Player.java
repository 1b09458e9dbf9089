/*
 * Stand-in for the Bukkit API's Player (see README): the members the parts call. The stand-in
 * server creates the players.
 */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getDisplayName();

	boolean hasPermission(String node);
}
