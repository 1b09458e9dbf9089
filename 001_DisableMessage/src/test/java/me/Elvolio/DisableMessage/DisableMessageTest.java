package me.Elvolio.DisableMessage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.StandIn;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Runs this part's build on the stand-in server, as the console does. */
class DisableMessageTest {
	@TempDir
	File dir;
	private StandIn standIn;

	@BeforeEach
	void setUp() {
		standIn = new StandIn(dir);
	}

	@Test
	void firstStartWritesBundledConfigAndLaterStartKeepsEditedOne() throws Exception {
		standIn.start().stop();
		assertEquals(List.of("[DisableMessage] Creating folder 'DisableMessage'...", "[DisableMessage] Creating config.yml...",
				"[DisableMessage] VIII BY EXAMPLEDEV // ACTIVATED", "[DisableMessage] VIII BY EXAMPLEDEV // DEACTIVATED"), standIn.printed());
		Object bundled = new Yaml().load(Files.readString(Path.of("src/main/resources/config.yml")));
		assertEquals(bundled, new Yaml().load(Files.readString(standIn.config())));

		String edited = Files.readString(standIn.config()).replace("enable-join: false", "enable-join: true");
		Files.writeString(standIn.config(), edited);
		Server server = standIn.start();
		server.console("join Steve");
		server.stop();
		assertEquals(List.of("[DisableMessage] Folder 'DisableMessage' already exists! Ignoring it...",
				"[DisableMessage] File config.yml already exists! Ignoring it...", "[DisableMessage] VIII BY EXAMPLEDEV // ACTIVATED",
				"Steve joined the game", "[DisableMessage] VIII BY EXAMPLEDEV // DEACTIVATED"), standIn.printed());
		assertEquals(edited, Files.readString(standIn.config()));
	}
}
