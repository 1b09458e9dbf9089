/*
 * Stand-in for the game server that loads Bukkit plug-ins (see README); to the plug-in it is the
 * Bukkit API's Server. A console that loads one plug-in jar as the game server does (plugin.yml,
 * main class, data folder plugins/<name>/, onEnable), then reads lines:
 *   join|quit|death|kick NAME   fires that event for player NAME and prints the message left
 *   perm NAME NODE              gives player NAME the permission NODE
 *   cmd NAME LABEL ARGS...      player NAME runs /LABEL ARGS...
 *   stop, or the end of input   calls onDisable and ends
 * Any other line runs as a command typed at the console. A message sent to a player prints with
 * the player's name in front.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Set<String>> permissions = new HashMap<>();
	private final PrintStream systemOut = System.out;
	private JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** java -jar stubs.jar PLUGIN.jar: starts the plug-in with plugins/ under the working directory. */
	public static void main(String[] args) throws Exception {
		Server server = start(new File(args[0]), new File("plugins"),
				new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			server.console(line);
		}
		server.stop();
	}

	/**
	 * Loads and enables the plug-in in jar (a jar file or a classes folder). All that the server
	 * and the plug-in print goes to out until stop.
	 */
	public static Server start(File jar, File plugins, PrintStream out) throws Exception {
		Server server = new Server();
		System.setOut(out);
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, Command> commands = new HashMap<>();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		declared.forEach((name, entry) -> commands.put(name, new Command(name, (String) entry.get("usage"))));
		plugins.mkdirs();
		server.plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.init(server, new File(plugins, (String) description.get("name")), loader, commands);
		server.plugin.onEnable();
		return server;
	}

	/** Runs one console line. */
	public void console(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
			case "join" -> fire(new PlayerJoinEvent(player(words[1]), words[1] + " joined the game"));
			case "quit" -> fire(new PlayerQuitEvent(player(words[1]), words[1] + " left the game"));
			case "kick" -> fire(new PlayerKickEvent(player(words[1]), words[1] + " left the game"));
			case "death" -> fire(new PlayerDeathEvent(player(words[1]), words[1] + " died"));
			case "perm" -> permissions.computeIfAbsent(words[1], name -> new HashSet<>()).add(words[2]);
			case "cmd" -> command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			default -> command(System.out::println, words);
		}
	}

	public void stop() {
		plugin.onDisable();
		System.setOut(systemOut);
	}

	private void fire(PlayerEvent event) throws ReflectiveOperationException {
		pluginManager.callEvent(event);
		if (event.getMessage() != null && !event.getMessage().isEmpty()) {
			System.out.println(event.getMessage());
		}
	}

	private void command(CommandSender sender, String[] words) {
		Command command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			System.out.println("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private Player player(String name) {
		Set<String> nodes = permissions.computeIfAbsent(name, key -> new HashSet<>());
		return new Player() {
			public String getDisplayName() {
				return name;
			}

			public boolean hasPermission(String node) {
				return nodes.contains(node);
			}

			public void sendMessage(String message) {
				System.out.println(name + ": " + message);
			}
		};
	}
}
