/*
 * Rewrites player join, quit, death and kick broadcasts according to the toggles and texts that
 * the dm command stores in config. When a type is switched off, the message is blanked. Players
 * with the matching disablemessage.exempt permission get the stored exception text instead, with
 * %p replaced by their display name and %s by the server name. The config is read on each event,
 * so command changes apply at once.
 */
package me.Elvolio.DisableMessage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventListener implements Listener{
	//Plugin
	private DisableMessage plugin;
	
	//Constructor
	public EventListener(DisableMessage plugin) 
	{
		this.plugin = plugin;
	}
	
	
	//Disable the join messages
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = false)
	public void onJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		
		if(plugin.getConfig().getBoolean("enable-join") == false)
		{
			// Blanking is skipped when the display name is empty, leaving the server's default
			// message in place unless the exempt branch replaces it.
			if(!p.getDisplayName().equalsIgnoreCase(""))
				e.setJoinMessage("");
			
			if(p.hasPermission("disablemessage.exempt.join"))
			{
				// Example: stored '§e%p joined %s' with display name Sam and servername Lobby
				// gives '§eSam joined Lobby'.
				e.setJoinMessage(plugin.getConfig().getString("exempt-join").replace("%p", p.getDisplayName()).replace("%s", plugin.getConfig().getString("servername")));
			}
		}
	}
	
	
	//Disable the quit messages
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = false)
	public void onQuit(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		
		if(plugin.getConfig().getBoolean("enable-quit") == false)
		{
			if(!p.getDisplayName().equalsIgnoreCase(""))
				e.setQuitMessage("");
			
			if(p.hasPermission("disablemessage.exempt.quit"))
			{
				e.setQuitMessage(plugin.getConfig().getString("exempt-quit").replace("%p", p.getDisplayName()).replace("%s", plugin.getConfig().getString("servername")));
			}
		}
	}
	
	
	//Disable the death messages
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = false)
	public void onDeath(PlayerDeathEvent e)
	{
		// The death event's entity is the player who died.
		Player p = e.getEntity();
		
		if(plugin.getConfig().getBoolean("enable-death") == false)
		{
			if(!p.getDisplayName().equalsIgnoreCase(""))
				e.setDeathMessage("");
			
			if(p.hasPermission("disablemessage.exempt.death"))
			{
				e.setDeathMessage(plugin.getConfig().getString("exempt-death").replace("%p", p.getDisplayName()).replace("%s", plugin.getConfig().getString("servername")));
			}
		}
	}
	
	
	//Disable kick messages
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = false)
	public void onKick(PlayerKickEvent e)
	{
		Player p = e.getPlayer();
		
		if(plugin.getConfig().getBoolean("enable-kick") == false)
		{
			// Kicks are controlled through the event's leave message rather than the kick reason.
			if(!p.getDisplayName().equalsIgnoreCase(""))
				e.setLeaveMessage("");
			
			if(p.hasPermission("disablemessage.exempt.kick"))
			{
				e.setLeaveMessage(plugin.getConfig().getString("exempt-kick").replace("%p", p.getDisplayName()).replace("%s", plugin.getConfig().getString("servername")));
			}
		}
	}
}
