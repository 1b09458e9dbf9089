/*
 * Handles the /dm admin command for players with the disablemessage.admin permission, and reads
 * and writes the same plugin config that EventListener checks on every join, quit and death. With
 * no arguments it prints help. A single word reloads the config, shows it, or switches one of the
 * enable-join, enable-quit and enable-death flags. The letter j, q, d or s followed by text stores
 * a new exempt message or server name. Each write goes to plugin.getConfig() and then
 * saveConfig(), so the change is live in memory and also kept in config.yml.
 */
package me.Elvolio.DisableMessage;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandListener implements CommandExecutor {
	
	/**
	 * The owning plugin. EventListener also calls getConfig() on it for each event, so a value set
	 * here is seen by the next join, quit or death.
	 */
	private DisableMessage plugin;
	public CommandListener(DisableMessage plugin)
	{
		this.plugin = plugin;
	}
	

	/**
	 * Returns true only when a subcommand did something. Every other path ends at the final false,
	 * and Bukkit then shows the command's usage text from plugin.yml.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) 
	{
		String dm = ChatColor.DARK_AQUA + "[" + ChatColor.WHITE + "DisableMessage" + ChatColor.DARK_AQUA + "] ";
		// The name check ignores case. The console and any other non-player sender skip everything
		// and get false.
		if((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("dm")))
		{
			Player p = (Player) sender;
			if(p.hasPermission("disablemessage.admin"))
			{
				// There is no return after the help text. With zero args none of the later
				// branches match, so the method ends at return false.
				if (args.length == 0)
				{
					p.sendMessage(dm + ChatColor.GRAY + "Commands:");
					p.sendMessage(ChatColor.AQUA + "/dm reload " + ChatColor.GRAY + "= Reloads the config");
					p.sendMessage(ChatColor.AQUA + "/dm show " + ChatColor.GRAY + "= Shows you the current exception messages");
					p.sendMessage(ChatColor.AQUA + "/dm <j/q/d> [msg] " + ChatColor.GRAY + "= Sets the exception message");
					p.sendMessage(ChatColor.AQUA + "/dm s <name> " + ChatColor.GRAY + "= Sets the servername");
					p.sendMessage(ChatColor.RED + "You type in colorcodes with '&'!");
					p.sendMessage(ChatColor.RED + "$p = Playername");
					p.sendMessage(ChatColor.RED + "$s = Servername");
				}
				
				// One-word subcommands. reload, show and a toggle that changes its flag return
				// true. A toggle that changes nothing falls through to return false.
				if (args.length == 1)
				{
					// Rereads config.yml from disk, which replaces what getConfig() returns for
					// both listeners.
					if (args[0].equalsIgnoreCase("reload"))
					{
						plugin.reloadConfig();
						p.sendMessage(dm + ChatColor.AQUA + "The config is reloaded sucessfully!");
						return true;
					}
					
					if (args[0].equalsIgnoreCase("show"))
					{
						p.sendMessage(dm + ChatColor.WHITE + "Configuration:");
						// Each flag is tested once for true and once for false, so exactly one ON
						// or OFF line is printed per flag.
						if(plugin.getConfig().getBoolean("enable-join"))
						p.sendMessage(ChatColor.AQUA + "Join messages: " + ChatColor.GREEN + "ON");
						
						if(!plugin.getConfig().getBoolean("enable-join"))
						p.sendMessage(ChatColor.AQUA + "Join messages: " + ChatColor.RED + "OFF");
						
						if(plugin.getConfig().getBoolean("enable-quit"))
						p.sendMessage(ChatColor.AQUA + "Quit messages: " + ChatColor.GREEN + "ON");
						
						if(!plugin.getConfig().getBoolean("enable-quit"))
						p.sendMessage(ChatColor.AQUA + "Quit messages: " + ChatColor.RED + "OFF");
						
						if(plugin.getConfig().getBoolean("enable-death"))
						p.sendMessage(ChatColor.AQUA + "Death messages: " + ChatColor.GREEN + "ON");
						
						if(!plugin.getConfig().getBoolean("enable-death"))
						p.sendMessage(ChatColor.AQUA + "Death messages: " + ChatColor.RED + "OFF");
						
						// The stored strings go through the &-code regex again only for display.
						// "\2477" is a section-sign formatting code placed before each value. The
						// placeholders appear as %p and %s because that is how they were stored.
						p.sendMessage(ChatColor.AQUA + "Exception join message: \2477" + plugin.getConfig().getString("exempt-join").replaceAll("(?i)&([0-9a-fk-or])", "\247$1"));
						p.sendMessage(ChatColor.AQUA + "Exception quit message: \2477" + plugin.getConfig().getString("exempt-quit").replaceAll("(?i)&([0-9a-fk-or])", "\247$1"));
						p.sendMessage(ChatColor.AQUA + "Exception death message: \2477" + plugin.getConfig().getString("exempt-death").replaceAll("(?i)&([0-9a-fk-or])", "\247$1"));
						p.sendMessage(ChatColor.AQUA + "Servername: \2477" + plugin.getConfig().getString("servername").replaceAll("(?i)&([0-9a-fk-or])", "\247$1"));
						return true;
					}
					
					// "jon" changes the flag only when it is currently false. If it is already on,
					// the text "jon" matches none of the later j, q, d or s checks, so the method
					// returns false.
					if (args[0].equalsIgnoreCase("jon"))
					{
						if(!plugin.getConfig().getBoolean("enable-join"))
						{
							// The value is saved before the reload. Because reloadConfig rereads
							// the file, a value that was set but not saved would be lost.
							plugin.getConfig().set("enable-join", true);
							plugin.saveConfig();
							plugin.reloadConfig();
						p.sendMessage(dm + ChatColor.AQUA + "Join messages = " + ChatColor.GREEN + "ON");						
							return true;
						}
					}
					
					if (args[0].equalsIgnoreCase("joff"))
					{
						if(plugin.getConfig().getBoolean("enable-join"))
						{
							plugin.getConfig().set("enable-join", false);
							plugin.saveConfig();
							plugin.reloadConfig();
						p.sendMessage(dm + ChatColor.AQUA + "Join messages = " + ChatColor.RED + "OFF");
							return true;
						}
					}
					
					if (args[0].equalsIgnoreCase("qon"))
					{
						if(!plugin.getConfig().getBoolean("enable-quit"))
						{
							plugin.getConfig().set("enable-quit", true);
							plugin.saveConfig();
							plugin.reloadConfig();
						p.sendMessage(dm + ChatColor.AQUA + "Quit messages = " + ChatColor.GREEN + "ON");
							return true;
						}
					}
					
					if (args[0].equalsIgnoreCase("qoff"))
					{
						if(plugin.getConfig().getBoolean("enable-quit"))
						{
							plugin.getConfig().set("enable-quit", false);
							plugin.saveConfig();
							plugin.reloadConfig();
						p.sendMessage(dm + ChatColor.AQUA + "Quit messages = " + ChatColor.RED + "OFF");
							return true;
						}
					}
					
					if (args[0].equalsIgnoreCase("don"))
					{
						if(!plugin.getConfig().getBoolean("enable-death"))
						{
							plugin.getConfig().set("enable-death", true);
							plugin.saveConfig();
							plugin.reloadConfig();
						p.sendMessage(dm + ChatColor.AQUA + "Death messages = " + ChatColor.GREEN + "ON");
							return true;
						}
					}
					
					if (args[0].equalsIgnoreCase("doff"))
					{
						if(plugin.getConfig().getBoolean("enable-death"))
						{
							plugin.getConfig().set("enable-death", false);
							plugin.saveConfig();
							plugin.reloadConfig();
						p.sendMessage(dm + ChatColor.AQUA + "Death messages = " + ChatColor.RED + "OFF");
							return true;
						}
					}
				}
				
				// A bare "j" with no text stores nothing and falls through to false. Words after
				// the letter are joined with single spaces. Example: "/dm j &eHi $p" gives args
				// ["j","&eHi","$p"], which becomes "&eHi $p" and is stored as "§eHi %p".
				if ((args.length >= 1) && (args[0].equalsIgnoreCase("j")))
				{
					StringBuilder msg = new StringBuilder();
					
					if (args.length >= 2)
					{
						msg.append(args[1]);  
				          int i;  
				          for (i = 2; i < args.length; i++)  
				          {  
				           msg.append(" ");  
				           msg.append(args[i]);  
				          }  
				          String newmsg = msg.toString();  
				          // The order matters. Valid &-codes are converted first, then the line after
				          // that turns every other '&' into a section sign too, so a literal ampersand
				          // cannot be kept. '$' becomes '%' because EventListener replaces %p and
				          // %s. Example: "&aHi $p on $s" becomes "§aHi %p on %s".
				          newmsg = newmsg.replaceAll("(?i)&([0-9a-fk-or])", "\247$1");
				          newmsg = newmsg.replace("&", "\247");
				          newmsg = newmsg.replace("$", "%");
				          p.sendMessage(dm + ChatColor.AQUA + "New exception join message: \2477" + newmsg);
				          // No reloadConfig follows, unlike the toggles. EventListener reads the
				          // value just set in memory, and saveConfig writes it to disk.
				          plugin.getConfig().set("exempt-join", newmsg);
				          plugin.saveConfig();
				          return true;
					}
				}
				
				if ((args.length >= 1) && (args[0].equalsIgnoreCase("q")))
				{
					StringBuilder msg = new StringBuilder();
					
					if (args.length >= 2)
					{
						msg.append(args[1]);  
				          int i;  
				          for (i = 2; i < args.length; i++)  
				          {  
				           msg.append(" ");  
				           msg.append(args[i]);  
				          }  
				          String newmsg = msg.toString();  
				          // Same conversion as the j branch: &-codes first, then any leftover '&',
				          // then '$' to '%'.
				          newmsg = newmsg.replaceAll("(?i)&([0-9a-fk-or])", "\247$1");
				          newmsg = newmsg.replace("&", "\247");
				          newmsg = newmsg.replace("$", "%");
				          p.sendMessage(dm + ChatColor.AQUA + "New exception quit message: \2477" + newmsg);
				          plugin.getConfig().set("exempt-quit", newmsg);
				          plugin.saveConfig();
				          return true;
					}
				}
				
				if ((args.length >= 1) && (args[0].equalsIgnoreCase("d")))
				{
					StringBuilder msg = new StringBuilder();
					
					if (args.length >= 2)
					{
						msg.append(args[1]);  
				          int i;  
				          for (i = 2; i < args.length; i++)  
				          {  
				           msg.append(" ");  
				           msg.append(args[i]);  
				          }  
				          String newmsg = msg.toString();  
				          newmsg = newmsg.replaceAll("(?i)&([0-9a-fk-or])", "\247$1");
				          newmsg = newmsg.replace("&", "\247");
				          newmsg = newmsg.replace("$", "%");
				          p.sendMessage(dm + ChatColor.AQUA + "New exception death message: \2477" + newmsg);
				          plugin.getConfig().set("exempt-death", newmsg);
				          plugin.saveConfig();
				          return true;
					}
				}
				
				// The server name goes into every exempt message in place of %s.
				if ((args.length >= 1) && (args[0].equalsIgnoreCase("s")))
				{
					StringBuilder msg = new StringBuilder();
					
					if (args.length >= 2)
					{
						msg.append(args[1]);  
				          int i;  
				          for (i = 2; i < args.length; i++)  
				          {  
				           msg.append(" ");  
				           msg.append(args[i]);  
				          }  
				          String newmsg = msg.toString();  
				          // '$' is not converted here, so the name is stored as typed apart from
				          // the &-codes. For example, "/dm s &bHub" stores "§bHub".
				          newmsg = newmsg.replaceAll("(?i)&([0-9a-fk-or])", "\247$1");
				          newmsg = newmsg.replace("&", "\247");
				          p.sendMessage(dm + ChatColor.AQUA + "New servername: \2477" + newmsg);
				          plugin.getConfig().set("servername", newmsg);
				          plugin.saveConfig();
				          return true;
					}
				}
			
			}
			
		}
		return false;
	}
}
