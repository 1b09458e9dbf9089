/*
 * Plugin entry point. On enable it makes sure the data folder and config.yml exist, then registers
 * EventListener for player events and makes CommandListener the handler of the dm command. Both
 * objects are given this instance and share its config.
 */
package me.Elvolio.DisableMessage;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class DisableMessage extends JavaPlugin
{

	
	public void onDisable()
	{
		System.out.println("[DisableMessage] VIII BY EXAMPLEDEV // DEACTIVATED");
	}
	
	public void onEnable()
	{
		// Both branches below treat a missing config.yml the same way: copyDefaults(true) and then
		// saveConfig write the default values to a new file. An existing file is left as it is.
		File fileconfig = new File(getDataFolder(),"config.yml");
		if(!getDataFolder().exists())
		{
			System.out.println("[DisableMessage] Creating folder 'DisableMessage'...");
			getDataFolder().mkdir();
			if(!fileconfig.exists())
			{
				System.out.println("[DisableMessage] Creating config.yml...");
				getConfig().options().copyDefaults(true);
				saveConfig();
			}
			else
			{
				System.out.println("[DisableMessage] File config.yml already exists! Ignoring it...");
			}
		}
		else
		{
			System.out.println("[DisableMessage] Folder 'DisableMessage' already exists! Ignoring it...");
			if(!fileconfig.exists())
			{
				System.out.println("[DisableMessage] Creating config.yml...");
				getConfig().options().copyDefaults(true);
				saveConfig();
			}
			else
			{
				System.out.println("[DisableMessage] File config.yml already exists! Ignoring it...");
			}

		}
		// This runs after the config setup, so both listeners find config.yml in place. The dm
		// command must be declared in plugin.yml, or getCommand returns null.
		getServer().getPluginManager().registerEvents(new EventListener(this), this);
		this.getCommand("dm").setExecutor(new CommandListener(this));
		System.out.println("[DisableMessage] VIII BY EXAMPLEDEV // ACTIVATED");
	}

}
