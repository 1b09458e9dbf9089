package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Base of the parts' tests: runs the module's own build (target/classes) on the stand-in server,
 * with plugins/ in each test's own folder, and keeps what the server and the plug-in print.
 */
public abstract class StandIn {
	@TempDir
	File dir;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	protected Server start() throws Exception {
		return Server.start(new File("target/classes"), new File(dir, "plugins"), new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	/** What was printed since the last call. */
	protected List<String> printed() {
		List<String> lines = printed.toString(StandardCharsets.UTF_8).lines().toList();
		printed.reset();
		return lines;
	}

	/** Starts the plug-in, runs the console lines and stops it; returns what the lines printed. */
	protected List<String> run(String... lines) throws Exception {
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

	protected Path config() {
		return dir.toPath().resolve("plugins/DisableMessage/config.yml");
	}

	/** The values config.yml holds. */
	protected Map<String, Object> saved() throws Exception {
		return new Yaml().load(Files.readString(config()));
	}

	/** Edits config.yml as an admin would, writing it first by a start where there is none. */
	protected void edit(String from, String to) throws Exception {
		if (!Files.exists(config())) {
			start().stop();
			printed();
		}
		Files.writeString(config(), Files.readString(config()).replace(from, to));
	}
}
