/*
 * Starts the built plug-in and checks that it writes a config with a comment header and three
 * false flags, keeps an edited file, and hides each event whose flag is false.
 */
package me.Elvolio.DisableMessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.StandIn;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** Runs this part's build on the stand-in server, as the console does. */
class DisableMessageTest extends StandIn {
	@Test
	void firstStartWritesDefaultsWithHeaderAndLaterStartKeepsEditedConfig() throws Exception {
		start().stop();
		// Each status line on start and stop is framed by a blank line before and after.
		assertEquals(List.of(" ", "[DisableMessage] )VI( BY VARNHOLT {ON}", " ", " ", "[DisableMessage] )VI( BY VARNHOLT {OFF}", " "),
				printed());
		String written = Files.readString(config());
		assertTrue(written.startsWith("# -------------------------------------------------------------------------------\n"
				+ "# DisableMessage by Varnholt\n"), written);
		// Below the header the file holds only the three flags, all false.
		assertEquals(Map.of("enable-join", false, "enable-quit", false, "enable-death", false), new Yaml().load(written));

		edit("enable-join: false", "enable-join: true");
		String edited = Files.readString(config());
		assertEquals(List.of("Steve joined the game"), run("join Steve"));
		// Running with the edited file must not rewrite it.
		assertEquals(edited, Files.readString(config()));
	}

	@Test
	void hidesJoinQuitAndDeathWhileTheirFlagIsFalse() throws Exception {
		edit("enable-quit: false", "enable-quit: true");
		// With only quit enabled, join and death print nothing.
		assertEquals(List.of("Steve left the game"), run("join Steve", "quit Steve", "death Steve"));
	}
}
