/*
 * Bukkit plugin entry class: on enable it writes a default config.yml on first run, then registers
 * an event listener and the dm command executor, each handed this plugin instance, and prints a
 * banner to standard output; on disable it prints a matching banner.
 */
package me.Elvolio.DisableMessage;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class DisableMessage extends JavaPlugin {
	
	@Override
	public void onDisable() {
		
		System.out.println(" ");
		System.out.println("[DisableMessage] VII BY QUILLMARK // DEACTIVATED");
		System.out.println(" ");
		
	}
	
	@Override
	public void onEnable() {
		
		// Only whether this file exists is checked, so an existing config is never rewritten and
		// defaults added here later would not reach it.
		File fileconfig = new File (getDataFolder(), "config.yml");
		
		// Write the default config with its explanatory header only on first run
		if (!fileconfig.exists()) {
			
			getDataFolder().mkdir();
			
			// The three toggles all default to false.
			getConfig().addDefault("enable-join", false);
			getConfig().addDefault("enable-quit", false);
			getConfig().addDefault("enable-death", false);
			
			
			// Defaults use § color codes and the %p and %s placeholders that the header documents
			// as player and server name.
			getConfig().addDefault("exempt-join", "§7%p joins %s!");
			getConfig().addDefault("exempt-quit", "§8%p leaves %s!");
			getConfig().addDefault("exempt-death", "§c%p is died!");
			
			// Default text for the %s placeholder.
			getConfig().addDefault("servername", "server");
			
			
			// Without copyDefaults the saved file would contain none of the default keys.
			getConfig().options().copyDefaults(true);
			getConfig().options().header("-------------------------------------------------------------------------------\n"
						+ "DisableMessage by Quillmark\n"
						+ "-------------------------------------------------------------------------------\n"
						+ "CONFIG:\n"
						+ "-------------------------------------------------------------------------------\n"
						+ "enable-join (true/false) = Enables or disables the using of the join message\n"
						+ "enable-quit (true/false) = Enables or disables the using of the quit message\n"
						+ "enable-death (true/false) = Enables or disables the using of the death message\n"
						+ "exempt-join = Sets the join message for the exception\n"
						+ "exempt-quit = Sets the quit message for the exception\n"
						+ "exempt-death = Sets all death messages for the exception\n"
						+ "-------------------------------------------------------------------------------\n"
						+ "Color-Codes:\n"
						+ "\n"
						+ "You write: \u00a7<character>\n"
						+ "\n"
						+ "Here you have the important link for these:\n"
						+ "http://www.minecraftwiki.net/wiki/Formatting_Codes\n"
						+ "-------------------------------------------------------------------------\n"
						+ "Special characters:\n"
						+ "\n"
						+ "%p = Shows the player name\n"
						+ "%s = Shows the server name\n"
						+ "-------------------------------------------------------------------------");
			// copyHeader makes saveConfig write the header above the keys.
			getConfig().options().copyHeader(true);
			saveConfig();
		}
		
		getServer().getPluginManager().registerEvents(new EventListener(this), this);
		// The dm command must be declared in the plugin descriptor, or getCommand returns null and
		// this call throws.
		getCommand("dm").setExecutor(new CommandListener(this));

		System.out.println(" ");
		System.out.println("[DisableMessage] VII BY QUILLMARK // ACTIVATED");
		System.out.println(" ");
	}
}
