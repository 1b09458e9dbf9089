/*
 * Stand-in for the Bukkit API's PlayerDeathEvent (see README): fired when a player dies.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerDeathEvent extends PlayerEvent {
	public PlayerDeathEvent(Player player, String deathMessage) {
		super(player, deathMessage);
	}

	public Player getEntity() {
		return getPlayer();
	}

	public void setDeathMessage(String deathMessage) {
		message = deathMessage;
	}
}
