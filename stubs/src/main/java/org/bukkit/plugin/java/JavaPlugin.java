/*
 * Stand-in for the Bukkit API's JavaPlugin (see README): what a plug-in's main class extends.
 * The stand-in server sets it up before onEnable, as the game server's plug-in loader does.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private URLClassLoader jar;
	private Map<String, Command> commands;
	private FileConfiguration config;

	/** Called by the server: its data folder, its jar, and the commands its plugin.yml declares. */
	public final void init(Server server, File dataFolder, URLClassLoader jar, Map<String, Command> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.jar = jar;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** The command declared in plugin.yml under this name, or null. */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	/** Loaded on the first call, from config.yml in the data folder over the jar's own config.yml. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"), jar.findResource("config.yml"));
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}
}
