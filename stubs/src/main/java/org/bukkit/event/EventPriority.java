/*
 * Stand-in for the Bukkit API's EventPriority (see README): the one priority the parts use.
 */
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
