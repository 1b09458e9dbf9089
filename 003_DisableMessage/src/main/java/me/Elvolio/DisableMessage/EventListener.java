package me.Elvolio.DisableMessage;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Clears the join, quit or death message while its enable-* flag is false. This part's config has
 * no exempt messages. The flag is read on every event.
 */
public class EventListener implements Listener {
	
	private DisableMessage plugin;
	public EventListener(DisableMessage plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = false)
	public void onJoin(PlayerJoinEvent e)
	{
		if(!(plugin.getConfig().getBoolean("enable-join")))
		{
			e.setJoinMessage("");
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = false)
	public void onQuit(PlayerQuitEvent e)
	{
		if(!(plugin.getConfig().getBoolean("enable-quit")))
		{
			e.setQuitMessage("");
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = false)
	public void onDeath(PlayerDeathEvent e)
	{
		if(!(plugin.getConfig().getBoolean("enable-death")))
		{
			e.setDeathMessage("");
		}
	}

}
