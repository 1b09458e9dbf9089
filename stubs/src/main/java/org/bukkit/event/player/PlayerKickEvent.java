/*
 * Stand-in for the Bukkit API's PlayerKickEvent (see README): fired when a player is kicked.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent {
	public PlayerKickEvent(Player player, String leaveMessage) {
		super(player, leaveMessage);
	}

	public void setLeaveMessage(String leaveMessage) {
		message = leaveMessage;
	}
}
