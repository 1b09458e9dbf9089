/*
 * Stand-in for the Bukkit API's CommandExecutor (see README): what a plug-in sets on its command.
 */
package org.bukkit.command;

public interface CommandExecutor {
	/** Returns false to have the server send the command's usage from plugin.yml. */
	boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args);
}
