package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Test helper for the parts: runs the module's own build (target/classes) on the stand-in server,
 * with plugins/ in a test's folder, and keeps what the server and the plug-in print.
 */
public class StandIn {
	private final File dir;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	public StandIn(File dir) {
		this.dir = dir;
	}

	public Server start() throws Exception {
		return Server.start(new File("target/classes"), new File(dir, "plugins"), new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	/** What was printed since the last call. */
	public List<String> printed() {
		List<String> lines = printed.toString(StandardCharsets.UTF_8).lines().toList();
		printed.reset();
		return lines;
	}

	/** Starts the plug-in, runs the console lines and stops it; returns what the lines printed. */
	public List<String> run(String... lines) throws Exception {
		Server server = start();
		printed();
		for (String line : lines) {
			server.console(line);
		}
		List<String> answer = printed();
		server.stop();
		printed();
		return answer;
	}

	public Path config() {
		return dir.toPath().resolve("plugins/DisableMessage/config.yml");
	}

	/** The values config.yml holds. */
	public Map<String, Object> saved() throws Exception {
		return new Yaml().load(Files.readString(config()));
	}

	/** Edits config.yml as an admin would, writing it first by a start where there is none. */
	public void edit(String from, String to) throws Exception {
		if (!Files.exists(config())) {
			start().stop();
			printed();
		}
		Files.writeString(config(), Files.readString(config()).replace(from, to));
	}
}
