/*
 * Hides join, quit and death broadcasts while the matching enable- flag is false, and shows a
 * custom message instead for players who hold the matching exempt permission. Each handler rereads
 * the config on every event, so a /dm change applies from the next event without a restart. When a
 * flag is true, the event's message is left as the server built it.
 */
package me.Elvolio.DisableMessage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventListener implements Listener {
	
	private DisableMessage plugin;
	public EventListener(DisableMessage plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = false)
	public void onJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		if(!(plugin.getConfig().getBoolean("enable-join")))
		    {
				
				// The blank message is set for any player whose display name is not empty. The
				// permission check below then replaces it for exempt players.
				if(!(p.getDisplayName().equalsIgnoreCase("")))
				{
				  e.setJoinMessage("");
				}
				
				if(p.hasPermission("disablemessage.exempt.join"))
				{
				  // %p becomes the display name and %s the servername. For example, "§e%p joined
				  // %s" with player Steve on server Hub gives "§eSteve joined Hub".
				  e.setJoinMessage(plugin.getConfig().getString("exempt-join").replace("%p", p.getDisplayName()).replace("%s", plugin.getConfig().getString("servername")));
				}
				
			}
		
	}
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = false)
	public void onQuit(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		if(!(plugin.getConfig().getBoolean("enable-quit")))
		    {
				
				if(!(p.getDisplayName().equalsIgnoreCase("")))
				{
				e.setQuitMessage("");
				}
				
				if(p.hasPermission("disablemessage.exempt.quit"))
				{
				  e.setQuitMessage(plugin.getConfig().getString("exempt-quit").replace("%p", p.getDisplayName()).replace("%s", plugin.getConfig().getString("servername")));
				}
				
			}
		
	}
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = false)
	public void onDeath(PlayerDeathEvent e)
	{
		Player p = e.getEntity();
		if(!(plugin.getConfig().getBoolean("enable-death")))
		    {
				
				if(!(p.getDisplayName().equalsIgnoreCase("")))
				{
				e.setDeathMessage("");
				}
				
				if(p.hasPermission("disablemessage.exempt.death"))
				{
				  e.setDeathMessage(plugin.getConfig().getString("exempt-death").replace("%p", p.getDisplayName()).replace("%s", plugin.getConfig().getString("servername")));
				}
				
			}
		
	}

}
