/*
 * Starts the built plug-in and checks its output and config.yml for join, quit, death and kick
 * messages. run starts the server, runs the given lines, stops it and returns what they printed.
 * saved reads the written config back as a map. edit changes a line of the file, and a running
 * plug-in only sees that change after dm reload.
 */
package me.Elvolio.DisableMessage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.StandIn;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** Runs this part's build on the stand-in server, as the console does: one test for each thing it does. */
class DisableMessageTest extends StandIn {
	private static final String ADMIN = "perm Steve disablemessage.admin";
	private static final String DM = "Steve: §3[§fDisableMessage§3] §b";
	/**
	 * Here the usage also lists kon, koff and k.
	 */
	private static final String USAGE = "/dm [reload|show|jon|joff|qon|qoff|don|doff|kon|koff|j|q|d|k|s] [text]";

	@Test
	void firstStartWritesBundledConfigAndLaterStartKeepsEditedOne() throws Exception {
		start().stop();
		// A fresh folder gets a created folder and file, then the activation line.
		assertEquals(List.of("[DisableMessage] Creating folder 'DisableMessage'...", "[DisableMessage] Creating config.yml...",
				"[DisableMessage] X BY MARVOLIN // ACTIVATED", "[DisableMessage] X BY MARVOLIN // DEACTIVATED"), printed());
		// The written config must parse to the bundled resource's map.
		assertEquals(new Yaml().load(Files.readString(Path.of("src/main/resources/config.yml"))), saved());

		edit("enable-join: false", "enable-join: true");
		String edited = Files.readString(config());
		Server server = start();
		server.console("join Steve");
		server.stop();
		// A second start reports both as present, and the join prints because enable-join is now
		// true in the file.
		assertEquals(List.of("[DisableMessage] Folder 'DisableMessage' already exists! Ignoring it...",
				"[DisableMessage] File config.yml already exists! Ignoring it...", "[DisableMessage] X BY MARVOLIN // ACTIVATED",
				"Steve joined the game", "[DisableMessage] X BY MARVOLIN // DEACTIVATED"), printed());
		// The start leaves the edited file as it was.
		assertEquals(edited, Files.readString(config()));
	}

	@Test
	void hidesJoinQuitDeathAndKickWhileTheirFlagIsFalse() throws Exception {
		edit("enable-kick: false", "enable-kick: true");
		// Only kick is on. The server gives a kick the text "left the game", the same as a quit,
		// so this line comes from the kick.
		assertEquals(List.of("Steve left the game"), run("join Steve", "quit Steve", "death Steve", "kick Steve"));
	}

	@Test
	void exemptPlayerGetsTheConfiguredMessage() throws Exception {
		// The kick text fills both placeholders: "§c%p was kicked from %s!" becomes "§cSteve was
		// kicked from server!".
		assertEquals(List.of("§7Steve joins server!", "§8Steve leaves server!", "§cSteve is died!", "§cSteve was kicked from server!"),
				run("perm Steve disablemessage.exempt.join", "perm Steve disablemessage.exempt.quit",
						"perm Steve disablemessage.exempt.death", "perm Steve disablemessage.exempt.kick",
						"join Steve", "quit Steve", "death Steve", "kick Steve"));
	}

	@Test
	void helpListsTheCommandsThenTheUsage() throws Exception {
		List<String> help = run(ADMIN, "cmd Steve dm");
		// The extra kick help line moves the servername line to index 8 and the usage to 9.
		assertEquals(List.of("Steve: §3[§fDisableMessage§3] §7Commands:", "Steve: §c$s = Servername", "Steve: " + USAGE),
				List.of(help.get(0), help.get(8), help.get(9)));
	}

	@Test
	void reloadReadsTheEditedFile() throws Exception {
		Server server = start();
		server.console(ADMIN);
		edit("enable-kick: false", "enable-kick: true");
		server.console("kick Steve");
		server.console("cmd Steve dm reload");
		server.console("kick Steve");
		server.stop();
		// The three start lines come first. The kick before the reload is hidden, and the one
		// after it prints the server's text.
		assertEquals(List.of(DM + "The config is reloaded sucessfully!", "Steve left the game"), printed().subList(3, 5));
	}

	@Test
	void showListsFlagsMessagesAndServername() throws Exception {
		edit("enable-kick: false", "enable-kick: true");
		edit("servername: server", "servername: '&aHub'");
		// show lists the four flags, then the four exempt messages, each after a §7, then the
		// servername with its & turned into §.
		assertEquals(List.of("Steve: §3[§fDisableMessage§3] §fConfiguration:", "Steve: §bJoin messages: §cOFF",
				"Steve: §bQuit messages: §cOFF", "Steve: §bDeath messages: §cOFF", "Steve: §bKick messages: §aON",
				"Steve: §bException join message: §7§7%p joins %s!", "Steve: §bException quit message: §7§8%p leaves %s!",
				"Steve: §bException death message: §7§c%p is died!", "Steve: §bException kick message: §7§c%p was kicked from %s!",
				"Steve: §bServername: §7§aHub"), run(ADMIN, "cmd Steve dm show"));
	}

	@Test
	void togglesSwitchSaveAndApplyToTheNextEvent() throws Exception {
		// A repeated jon gets the usage and keeps join on. After qoff, doff, koff and a final kon,
		// only the kick prints.
		assertEquals(List.of(DM + "Join messages = §aON", "Steve: " + USAGE, "Steve joined the game", DM + "Join messages = §cOFF",
				DM + "Quit messages = §aON", DM + "Death messages = §aON", DM + "Kick messages = §aON", DM + "Quit messages = §cOFF",
				DM + "Death messages = §cOFF", DM + "Kick messages = §cOFF", DM + "Kick messages = §aON", "Steve left the game"),
				run(ADMIN, "cmd Steve dm jon", "cmd Steve dm jon", "join Steve", "cmd Steve dm joff", "join Steve",
						"cmd Steve dm qon", "cmd Steve dm don", "cmd Steve dm kon", "cmd Steve dm qoff", "cmd Steve dm doff",
						"cmd Steve dm koff", "cmd Steve dm kon", "quit Steve", "death Steve", "kick Steve"));
		// Of the four flags only enable-kick ends true in the file.
		assertEquals(List.of(false, false, false, true), List.of(saved().get("enable-join"), saved().get("enable-quit"),
				saved().get("enable-death"), saved().get("enable-kick")));
	}

	@Test
	void messageTextTakesColourCodesAndPlaceholders() throws Exception {
		assertEquals(List.of(DM + "New exception join message: §7§aHi %p on %s", "Steve: " + USAGE,
				DM + "New exception quit message: §7§lBye", DM + "New exception death message: §7x§y",
				DM + "New exception kick message: §7Out %s", "§aHi Steve on server", "Out server"),
				run(ADMIN, "perm Steve disablemessage.exempt.join", "perm Steve disablemessage.exempt.kick",
						"cmd Steve dm j &aHi $p on $s", "cmd Steve dm j", "cmd Steve dm q &lBye", "cmd Steve dm d x&y",
						"cmd Steve dm k Out $s", "join Steve", "kick Steve"));
		// "k Out $s" stores "Out %s" with no colour code, so the kick prints a plain "Out server".
		assertEquals(List.of("§aHi %p on %s", "§lBye", "x§y", "Out %s"), List.of(saved().get("exempt-join"),
				saved().get("exempt-quit"), saved().get("exempt-death"), saved().get("exempt-kick")));
	}

	@Test
	void servernameKeepsDollarSigns() throws Exception {
		// The $ in a servername stays as typed, both in the reply and where it replaces %s.
		assertEquals(List.of(DM + "New servername: §7§bMy$Hub", "§7Steve joins §bMy$Hub!"),
				run(ADMIN, "perm Steve disablemessage.exempt.join", "cmd Steve dm s &bMy$Hub", "join Steve"));
		assertEquals("§bMy$Hub", saved().get("servername"));
	}

	@Test
	void onlyAdminPlayersGetMoreThanTheUsage() throws Exception {
		// Alex and the console both get the usage, and the console's has no name in front.
		assertEquals(List.of("Alex: " + USAGE, "Alex: " + USAGE, USAGE), run("cmd Alex dm", "cmd Alex dm kon", "dm kon"));
		// The rejected kon leaves the file's enable-kick false.
		assertEquals(false, saved().get("enable-kick"));
	}
}
