/*
 * Starts the built plug-in and checks the config it writes on a first start, then the exempt
 * messages and the dm command. run starts, runs the lines, stops and returns what they printed.
 * The later part keeps one server running, so that an edit to the file is picked up by dm reload.
 */
package me.Elvolio.DisableMessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.StandIn;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** Runs this part's build, with the listeners of 001 built in, on the stand-in server as the console does. */
class DisableMessageTest extends StandIn {
	private static final String ADMIN = "perm Steve disablemessage.admin";
	private static final String DM = "Steve: §3[§fDisableMessage§3] §b";
	/**
	 * Unlike the other parts' constants, this usage already carries Steve's name in front.
	 */
	private static final String USAGE = "Steve: /dm [reload|show|jon|joff|qon|qoff|don|doff|j|q|d|s] [text]";

	@Test
	void firstStartWritesDefaultsWithHeaderAndLaterStartKeepsEditedConfig() throws Exception {
		start().stop();
		assertEquals(List.of(" ", "[DisableMessage] VII BY QUILLMARK // ACTIVATED", " ", " ", "[DisableMessage] VII BY QUILLMARK // DEACTIVATED", " "),
				printed());
		String written = Files.readString(config());
		assertTrue(written.startsWith("# -------------------------------------------------------------------------------\n"
				+ "# DisableMessage by Quillmark\n"), written);
		// Below the header come the three flags, the three exempt messages and the servername,
		// with no kick keys.
		assertEquals(Map.of("enable-join", false, "enable-quit", false, "enable-death", false, "exempt-join", "§7%p joins %s!",
				"exempt-quit", "§8%p leaves %s!", "exempt-death", "§c%p is died!", "servername", "server"), new Yaml().load(written));

		edit("enable-join: false", "enable-join: true");
		String edited = Files.readString(config());
		assertEquals(List.of("Steve joined the game"), run("join Steve"));
		assertEquals(edited, Files.readString(config()));
	}

	@Test
	void hidesExemptsAndRunsDmThroughTheListenersOf001() throws Exception {
		// The join is hidden, while the quit, now exempt, shows its configured text.
		assertEquals(List.of("§8Steve leaves server!"), run("join Steve", "perm Steve disablemessage.exempt.quit", "quit Steve"));
		List<String> help = run(ADMIN, "cmd Steve dm");
		// Index 8 is the usage that follows the help lines.
		assertEquals(List.of("Steve: §3[§fDisableMessage§3] §7Commands:", USAGE), List.of(help.get(0), help.get(8)));
		// The bare j gets the usage and Alex's doff is rejected, so death stays on and prints. The
		// join uses the new text with Hub in place of %s.
		assertEquals(List.of(DM + "Death messages = §aON", DM + "New exception join message: §7§aHi %p on %s",
				DM + "New servername: §7Hub", USAGE, "Alex: /dm [reload|show|jon|joff|qon|qoff|don|doff|j|q|d|s] [text]",
				"Steve died", "§aHi Steve on Hub"),
				run(ADMIN, "perm Steve disablemessage.exempt.join", "cmd Steve dm don", "cmd Steve dm j &aHi $p on $s",
						"cmd Steve dm s Hub", "cmd Steve dm j", "cmd Alex dm doff", "death Steve", "join Steve"));

		Server server = start();
		server.console(ADMIN);
		server.console("join Steve");
		edit("enable-join: false", "enable-join: true");
		// Discards the start lines and the hidden join, so the list that follows begins with the
		// reload reply.
		printed();
		server.console("cmd Steve dm reload");
		server.console("cmd Steve dm show");
		server.stop();
		// After the reload, join is on from the edit, while death, the join text and Hub come from
		// the earlier run's saved file.
		assertEquals(List.of(DM + "The config is reloaded sucessfully!", "Steve: §3[§fDisableMessage§3] §fConfiguration:",
				"Steve: §bJoin messages: §aON", "Steve: §bQuit messages: §cOFF", "Steve: §bDeath messages: §aON",
				"Steve: §bException join message: §7§aHi %p on %s", "Steve: §bException quit message: §7§8%p leaves %s!",
				"Steve: §bException death message: §7§c%p is died!", "Steve: §bServername: §7Hub"), printed().subList(0, 9));
	}
}
