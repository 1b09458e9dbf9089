/*
 * Plugin entry point. On enable it makes sure the data folder and a config.yml with the bundled
 * defaults exist, then registers the event listener and binds the dm command to its executor, both
 * sharing this plugin's config.
 */
package me.Elvolio.DisableMessage;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class DisableMessage extends JavaPlugin{
	
	@Override
	public void onDisable() 
	{
		System.out.println("[DisableMessage] X BY MARVOLIN // DEACTIVATED");
	}
	
	@Override
	public void onEnable()
	{
		File fileconfig = new File(getDataFolder(), "config.yml");
		
		if(!getDataFolder().exists())
		{
			System.out.println("[DisableMessage] Creating folder 'DisableMessage'...");
			
			getDataFolder().mkdir();
			
			if(!fileconfig.exists())
			{
				System.out.println("[DisableMessage] Creating config.yml...");
				// copyDefaults plus saveConfig writes the default values into the new config.yml;
				// an existing file is left untouched.
				getConfig().options().copyDefaults(true);
				saveConfig();
				
			}else
			{
				System.out.println("[DisableMessage] File config.yml already exists! Ignoring it...");
			}
			
		}else
		{
			System.out.println("[DisableMessage] Folder 'DisableMessage' already exists! Ignoring it...");
			
			if(!fileconfig.exists())
			{
				System.out.println("[DisableMessage] Creating config.yml...");
				getConfig().options().copyDefaults(true);
				saveConfig();
				
			}else
			{
				System.out.println("[DisableMessage] File config.yml already exists! Ignoring it...");
			}
		}
		
		//Listener
		getServer().getPluginManager().registerEvents(new EventListener(this), this);
		
		// getCommand returns only commands declared in the plugin description, so 'dm' must be
		// listed there.
		getCommand("dm").setExecutor(new CommandListener(this));
		
		System.out.println("[DisableMessage] X BY MARVOLIN // ACTIVATED");
	}
}
