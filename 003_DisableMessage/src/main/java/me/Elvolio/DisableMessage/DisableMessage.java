/*
 * Bukkit plugin entry class that, on enable, writes a config file with three boolean toggles
 * defaulting to false when none exists, then registers an EventListener built with this plugin
 * instance. It also prints banner lines to standard output on enable and disable. The file is
 * written before the listener is registered.
 */
package me.Elvolio.DisableMessage;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class DisableMessage extends JavaPlugin {

	  public void onDisable() {
		 System.out.println(" ");
		 System.out.println("[DisableMessage] )VI( BY VARNHOLT {OFF}");
		 System.out.println(" ");
	  }

	  public void onEnable() {
		  // Existence is checked on disk, so an existing file, even one missing keys, is left
		  // unchanged.
		  File fileconfig = new File(getDataFolder(), "config.yml");
			// Only write the defaults and header on first run
			if (!fileconfig.exists()) {
				getDataFolder().mkdir();
				getConfig().addDefault("enable-join", false);
				getConfig().addDefault("enable-quit", false);
				getConfig().addDefault("enable-death", false);
			
				// Without copyDefaults the three false defaults would not be written by
				// saveConfig.
				getConfig().options().copyDefaults(true);
				getConfig().options().header("-------------------------------------------------------------------------------"+"\n"+"DisableMessage by Varnholt"+ "\n" +
						                     "-------------------------------------------------------------------------------"+ "\n"+
						                     "CONFIG:"+"\n"+
						                     "-------------------------------------------------------------------------------" + "\n"+
						                     "enable-join (true/false) = Enables or disables the using of the join message" + "\n"+
						                     "enable-quit (true/false) = Enables or disables the using of the quit message"+ "\n"+
						                     "enable-death (true/false) = Enables or disables the using of the death message" + "\n"+
			                                 "-------------------------------------------------------------------------------");
				// The header text is saved only when copyHeader is true.
				getConfig().options().copyHeader(true);
		        saveConfig();
			}
		// Registering with this plugin as owner ties the listener's handlers to this plugin.
		getServer().getPluginManager().registerEvents(new EventListener(this), this);
	System.out.println(" ");
	System.out.println("[DisableMessage] )VI( BY VARNHOLT {ON}");
	System.out.println(" ");
	  }

}
