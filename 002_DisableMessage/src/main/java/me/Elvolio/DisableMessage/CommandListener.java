/*
 * Handles the /dm admin command for players holding disablemessage.admin, reading and writing the
 * plugin's shared configuration. One-argument forms reload the config, list the four message
 * toggles and stored texts, or flip a toggle. The j, q, d, k and s forms join the remaining
 * arguments into a message or server name. Every change is set on the config, saved to disk and
 * reloaded, so the in-memory values the event listener reads match the file. Paths that do not
 * return true fall through to a final false.
 */
package me.Elvolio.DisableMessage;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Registered as the executor for the dm command; it keeps no state of its own beyond the plugin
 * reference used to reach the config.
 */
public class CommandListener implements CommandExecutor{	
	//Plugin
	private DisableMessage plugin;
	
	//Constructor
	public CommandListener(DisableMessage plugin)
	{
		// The plugin owns getConfig, saveConfig and reloadConfig, which every branch below uses.
		this.plugin = plugin;
	}
	
	/**
	 * Branches are tested in sequence rather than as an else chain. An argument that matches
	 * nothing, or a branch that does not return, keeps falling through the later checks to the
	 * final return false.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) 
	{
		String dm = ChatColor.DARK_AQUA + "[" + ChatColor.WHITE + "DisableMessage" + ChatColor.DARK_AQUA + "] ";
		// Only dereferenced inside the instanceof check below, so console senders never touch the
		// null value.
		Player p = (sender instanceof Player) ? (Player) sender : null;
		
		// Non-player senders such as the console skip everything and get false.
		if(sender instanceof Player)
		{
			//Only '/dm <command>' with the permission 'disablemessage.admin'
			if(cmd.getName().equalsIgnoreCase("dm") && p.hasPermission("disablemessage.admin"))
			{
				//Help with commands
				if(args.length == 0)
				{
					// The help listing does not return, so a bare /dm also ends at the final
					// return false.
					p.sendMessage(dm + ChatColor.GRAY + "Commands:");
					p.sendMessage(ChatColor.AQUA + "/dm reload " + ChatColor.GRAY + "= Reloads the config");
					p.sendMessage(ChatColor.AQUA + "/dm show " + ChatColor.GRAY + "= Shows you the current exception messages");
					p.sendMessage(ChatColor.AQUA + "/dm <j/q/d/k> [msg] " + ChatColor.GRAY + "= Sets the exception message");
					p.sendMessage(ChatColor.AQUA + "/dm <jon;joff/qon;qoff/don;doff/kon;koff> " + ChatColor.GRAY + "= Turns the message on or off");
					p.sendMessage(ChatColor.AQUA + "/dm s <name> " + ChatColor.GRAY + "= Sets the servername");
					p.sendMessage(ChatColor.RED + "You type in colorcodes with '&'!");
					p.sendMessage(ChatColor.RED + "$p = Playername");
					p.sendMessage(ChatColor.RED + "$s = Servername");
				}
				
				
				//Help us if we only type '/dm <oneArg>' ;P
				if(args.length == 1)
				{
					//Reload
					if(args[0].equalsIgnoreCase("reload"))
					{
						// Rereads config.yml from disk, dropping any in-memory edits that were not
						// saved.
						plugin.reloadConfig();
						p.sendMessage(dm + ChatColor.AQUA + "The config is reloaded sucessfully!");
						return true;
					}
					
					//Show
					if(args[0].equalsIgnoreCase("show"))
					{
						p.sendMessage(dm + ChatColor.WHITE + "Configuration:");
						
						// Each key is tested against both true and false, so exactly one ON or OFF
						// line is printed per message type.
						if(plugin.getConfig().getBoolean("enable-join") == true)
							p.sendMessage(ChatColor.AQUA + "Join messages: " + ChatColor.GREEN + "ON");
						if(plugin.getConfig().getBoolean("enable-join") == false)
							p.sendMessage(ChatColor.AQUA + "Join messages: " + ChatColor.RED + "OFF");
						if(plugin.getConfig().getBoolean("enable-quit") == true)
							p.sendMessage(ChatColor.AQUA + "Quit messages: " + ChatColor.GREEN + "ON");
						if(plugin.getConfig().getBoolean("enable-quit") == false)
							p.sendMessage(ChatColor.AQUA + "Quit messages: " + ChatColor.RED + "OFF");
						if(plugin.getConfig().getBoolean("enable-death") == true)
							p.sendMessage(ChatColor.AQUA + "Death messages: " + ChatColor.GREEN + "ON");
						if(plugin.getConfig().getBoolean("enable-death") == false)
							p.sendMessage(ChatColor.AQUA + "Death messages: " + ChatColor.RED + "OFF");
						if(plugin.getConfig().getBoolean("enable-kick") == true)
							p.sendMessage(ChatColor.AQUA + "Kick messages: " + ChatColor.GREEN + "ON");
						if(plugin.getConfig().getBoolean("enable-kick") == false)
							p.sendMessage(ChatColor.AQUA + "Kick messages: " + ChatColor.RED + "OFF");
						
						// Ampersand color codes such as &a become section-sign codes only for this
						// display; the stored string is not changed.
						p.sendMessage(ChatColor.AQUA + "Exception join message: \u00a77" + plugin.getConfig().getString("exempt-join").replaceAll("(?i)&([0-9a-fk-or])", "\u00a7$1"));
						p.sendMessage(ChatColor.AQUA + "Exception quit message: \u00a77" + plugin.getConfig().getString("exempt-quit").replaceAll("(?i)&([0-9a-fk-or])", "\u00a7$1"));
						p.sendMessage(ChatColor.AQUA + "Exception death message: \u00a77" + plugin.getConfig().getString("exempt-death").replaceAll("(?i)&([0-9a-fk-or])", "\u00a7$1"));
						p.sendMessage(ChatColor.AQUA + "Exception kick message: \u00a77" + plugin.getConfig().getString("exempt-kick").replaceAll("(?i)&([0-9a-fk-or])", "\u00a7$1"));
						p.sendMessage(ChatColor.AQUA + "Servername: \u00a77" + plugin.getConfig().getString("servername").replaceAll("(?i)&([0-9a-fk-or])", "\u00a7$1"));
						return true;
					}
					
					//Join On/Off
					if(args[0].equalsIgnoreCase("jon"))
					{
						// Only acts when join messages are currently off. If they are already on,
						// no reply is sent and the command falls through to return false.
						if(plugin.getConfig().getBoolean("enable-join") == false)
						{
							plugin.getConfig().set("enable-join", true);
							// Saving then reloading writes the new toggle to config.yml and
							// rereads it, so the listener's next getBoolean sees the change.
							plugin.saveConfig();
							plugin.reloadConfig();
							p.sendMessage(dm + ChatColor.AQUA + "Join messages = " + ChatColor.GREEN + "ON");
							return true;
						}
					}
					 
					if(args[0].equalsIgnoreCase("joff"))
					{
						if(plugin.getConfig().getBoolean("enable-join") == true)
						{
							plugin.getConfig().set("enable-join", false);
							plugin.saveConfig();
							plugin.reloadConfig();
							p.sendMessage(dm + ChatColor.AQUA + "Join messages = " + ChatColor.RED + "OFF");
							return true;
						}
					}
					
					//Quit On/Off
					if(args[0].equalsIgnoreCase("qon"))
					{
						// Same pattern as join: the quit toggle changes only when it currently
						// holds the opposite value.
						if(plugin.getConfig().getBoolean("enable-quit") == false)
						{
							plugin.getConfig().set("enable-quit", true);
							plugin.saveConfig();
							plugin.reloadConfig();
							p.sendMessage(dm + ChatColor.AQUA + "Quit messages = " + ChatColor.GREEN + "ON");
							return true;
						}
					}
							
					if(args[0].equalsIgnoreCase("qoff"))
					{
						if(plugin.getConfig().getBoolean("enable-quit") == true)
						{
							plugin.getConfig().set("enable-quit", false);
							plugin.saveConfig();
							plugin.reloadConfig();
							p.sendMessage(dm + ChatColor.AQUA + "Quit messages = " + ChatColor.RED + "OFF");
							return true;
						}
					}
					//Death On/Off
					if(args[0].equalsIgnoreCase("don"))
					{
						if(plugin.getConfig().getBoolean("enable-death") == false)
						{
							plugin.getConfig().set("enable-death", true);
							plugin.saveConfig();
							plugin.reloadConfig();
							p.sendMessage(dm + ChatColor.AQUA + "Death messages = " + ChatColor.GREEN + "ON");
							return true;
						}
					}
								
					if(args[0].equalsIgnoreCase("doff"))
					{
						if(plugin.getConfig().getBoolean("enable-death") == true)
						{
							plugin.getConfig().set("enable-death", false);
							plugin.saveConfig();
							plugin.reloadConfig();
							p.sendMessage(dm + ChatColor.AQUA + "Death messages = " + ChatColor.RED + "OFF");
							return true;
						}
					}
					
					//Kick On/Off
					if(args[0].equalsIgnoreCase("kon"))
					{
						if(plugin.getConfig().getBoolean("enable-kick") == false)
						{
							plugin.getConfig().set("enable-kick", true);
							plugin.saveConfig();
							plugin.reloadConfig();
							p.sendMessage(dm + ChatColor.AQUA + "Kick messages = " + ChatColor.GREEN + "ON");
							return true;
						}
					}
									
					if(args[0].equalsIgnoreCase("koff"))
					{
						if(plugin.getConfig().getBoolean("enable-kick") == true)
						{
							plugin.getConfig().set("enable-kick", false);
							plugin.saveConfig();
							plugin.reloadConfig();
							p.sendMessage(dm + ChatColor.AQUA + "Kick messages = " + ChatColor.RED + "OFF");
							return true;
						}
					}
				}
				
				
				//########
				//Messages
				//########
				if(args.length >= 1 && args[0].equalsIgnoreCase("j"))
				{
					// Builds the join message from every argument after the subcommand. With only
					// 'j' given, nothing is stored and the call falls through to false.
					StringBuilder msg = new StringBuilder();
					if(args.length >= 2)
					{
						msg.append(args[1]);
							
						// Rejoins the space-split arguments, starting from index 2 because index 1
						// was appended without a leading space.
						for(int i = 2; i < args.length; i++)
						{
							msg.append(" ");
							msg.append(args[i]);
						}
							
						String newmsg = msg.toString();
						// Example: 'Hi &aWelcome $p & co' becomes 'Hi §aWelcome %p § co'. The
						// regex converts valid color codes, the plain replace turns any remaining
						// ampersand into a section sign, and $ becomes %, so $p and $s match the
						// %p and %s placeholders the event listener fills in.
						newmsg = newmsg.replaceAll("(?i)&([0-9a-fk-or])", "\u00a7$1").replace("&", "\u00a7").replace("$", "%");
							
						p.sendMessage(dm + ChatColor.AQUA + "New exception join message: \u00a77" + newmsg);
						// Stored already converted, so the event listener can use it without
						// translating color codes again.
						plugin.getConfig().set("exempt-join", newmsg);
						plugin.saveConfig();
						plugin.reloadConfig();
						return true;
					}
				}
					
				if(args.length >= 1 && args[0].equalsIgnoreCase("q"))
				{
					// Quit, death and kick messages follow the same join, convert, save and reload
					// steps, each writing its own exempt key.
					StringBuilder msg = new StringBuilder();
					if(args.length >= 2)
					{
						msg.append(args[1]);
						
						for(int i = 2; i < args.length; i++)
						{
							msg.append(" ");
							msg.append(args[i]);
						}
						
						String newmsg = msg.toString();
						newmsg = newmsg.replaceAll("(?i)&([0-9a-fk-or])", "\u00a7$1").replace("&", "\u00a7").replace("$", "%");
						
						p.sendMessage(dm + ChatColor.AQUA + "New exception quit message: \u00a77" + newmsg);
						plugin.getConfig().set("exempt-quit", newmsg);
						plugin.saveConfig();
						plugin.reloadConfig();
						return true;
					}
				}
				
				if(args.length >= 1 && args[0].equalsIgnoreCase("d"))
				{
					StringBuilder msg = new StringBuilder();
					if(args.length >= 2)
					{
						msg.append(args[1]);
						
						for(int i = 2; i < args.length; i++)
						{
							msg.append(" ");
							msg.append(args[i]);
						}
						
						String newmsg = msg.toString();
						newmsg = newmsg.replaceAll("(?i)&([0-9a-fk-or])", "\u00a7$1").replace("&", "\u00a7").replace("$", "%");
						
						p.sendMessage(dm + ChatColor.AQUA + "New exception death message: \u00a77" + newmsg);
						plugin.getConfig().set("exempt-death", newmsg);
						plugin.saveConfig();
						plugin.reloadConfig();
						return true;
					}
				}
				
				if(args.length >= 1 && args[0].equalsIgnoreCase("k"))
				{
					StringBuilder msg = new StringBuilder();
					if(args.length >= 2)
					{
						msg.append(args[1]);
						
						for(int i = 2; i < args.length; i++)
						{
							msg.append(" ");
							msg.append(args[i]);
						}
						
						String newmsg = msg.toString();
						newmsg = newmsg.replaceAll("(?i)&([0-9a-fk-or])", "\u00a7$1").replace("&", "\u00a7").replace("$", "%");
						
						p.sendMessage(dm + ChatColor.AQUA + "New exception kick message: \u00a77" + newmsg);
						plugin.getConfig().set("exempt-kick", newmsg);
						plugin.saveConfig();
						plugin.reloadConfig();
						return true;
					}
				}
				
				if(args.length >= 1 && args[0].equalsIgnoreCase("s"))
				{
					StringBuilder msg = new StringBuilder();
					if(args.length >= 2)
					{
						msg.append(args[1]);
						
						for(int i = 2; i < args.length; i++)
						{
							msg.append(" ");
							msg.append(args[i]);
						}
						
						String newmsg = msg.toString();
						// Unlike the exception messages, $ is not turned into %. The listener
						// inserts this value wherever an exception message contains %s.
						newmsg = newmsg.replaceAll("(?i)&([0-9a-fk-or])", "\u00a7$1").replace("&", "\u00a7");
						
						p.sendMessage(dm + ChatColor.AQUA + "New servername: \u00a77" + newmsg);
						plugin.getConfig().set("servername", newmsg);
						plugin.saveConfig();
						plugin.reloadConfig();
						return true;
					}
				}
				
			}
		}

		// Reached by non-players, senders without disablemessage.admin, unknown or argument-less
		// subcommands, and toggles already in the requested state; Bukkit then shows the command's
		// usage text.
		return false;
	}
}
