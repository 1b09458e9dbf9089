/*
 * Stand-in for the Bukkit API's player events (see README): the player, and the message the
 * server shows for the event once the listeners have run.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {
	private final Player player;
	protected String message;

	protected PlayerEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	/** The message the server shows; null or empty shows none. */
	public String getMessage() {
		return message;
	}
}
