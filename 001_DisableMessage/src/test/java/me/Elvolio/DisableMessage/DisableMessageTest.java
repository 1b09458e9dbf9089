/*
 * Starts the built plug-in, feeds it console lines such as join, perm and cmd, and checks what it
 * prints and what it leaves in config.yml. run starts the server, runs the given lines, stops it
 * and returns what those lines printed. saved reads the config back as a map. edit changes the
 * file before the plug-in reads it, so an edit made while the server runs only counts after dm
 * reload.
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
	/**
	 * Console line giving Steve the admin node; the last test shows that without it a player gets
	 * nothing but the usage.
	 */
	private static final String ADMIN = "perm Steve disablemessage.admin";
	/**
	 * The server puts the player's name before a message sent to a player, so each plug-in reply
	 * to Steve starts this way.
	 */
	private static final String DM = "Steve: §3[§fDisableMessage§3] §b";
	/**
	 * Command.execute sends this usage from plugin.yml whenever the executor returns false.
	 */
	private static final String USAGE = "/dm [reload|show|jon|joff|qon|qoff|don|doff|j|q|d|s] [text]";

	@Test
	void firstStartWritesBundledConfigAndLaterStartKeepsEditedOne() throws Exception {
		start().stop();
		// A first start in an empty folder creates both the folder and the file before the
		// activation line.
		assertEquals(List.of("[DisableMessage] Creating folder 'DisableMessage'...", "[DisableMessage] Creating config.yml...",
				"[DisableMessage] VIII BY EXAMPLEDEV // ACTIVATED", "[DisableMessage] VIII BY EXAMPLEDEV // DEACTIVATED"), printed());
		// What was written must parse to the same map as the bundled resource.
		assertEquals(new Yaml().load(Files.readString(Path.of("src/main/resources/config.yml"))), saved());

		edit("enable-join: false", "enable-join: true");
		String edited = Files.readString(config());
		Server server = start();
		server.console("join Steve");
		server.stop();
		// On the second start both are reported as present, and the join prints because the file
		// now has enable-join: true.
		assertEquals(List.of("[DisableMessage] Folder 'DisableMessage' already exists! Ignoring it...",
				"[DisableMessage] File config.yml already exists! Ignoring it...", "[DisableMessage] VIII BY EXAMPLEDEV // ACTIVATED",
				"Steve joined the game", "[DisableMessage] VIII BY EXAMPLEDEV // DEACTIVATED"), printed());
		// A byte-for-byte match shows the start did not rewrite the edited file.
		assertEquals(edited, Files.readString(config()));
	}

	@Test
	void hidesJoinQuitAndDeathWhileTheirFlagIsFalse() throws Exception {
		edit("enable-quit: false", "enable-quit: true");
		// Only quit is enabled, so join and death print nothing and quit keeps the server's own
		// text.
		assertEquals(List.of("Steve left the game"), run("join Steve", "quit Steve", "death Steve"));
	}

	@Test
	void exemptPlayerGetsTheConfiguredMessage() throws Exception {
		// Each exempt node swaps the default text for the configured one, with %p as the display
		// name and %s as the servername "server".
		assertEquals(List.of("§7Steve joins server!", "§8Steve leaves server!", "§cSteve is died!"),
				run("perm Steve disablemessage.exempt.join", "perm Steve disablemessage.exempt.quit",
						"perm Steve disablemessage.exempt.death", "join Steve", "quit Steve", "death Steve"));
	}

	@Test
	void helpListsTheCommandsThenTheUsage() throws Exception {
		List<String> help = run(ADMIN, "cmd Steve dm");
		// Index 7 holds the last help line and index 8 the usage, which follows because the bare
		// dm returns false.
		assertEquals(List.of("Steve: §3[§fDisableMessage§3] §7Commands:", "Steve: §c$s = Servername", "Steve: " + USAGE),
				List.of(help.get(0), help.get(7), help.get(8)));
	}

	@Test
	void reloadReadsTheEditedFile() throws Exception {
		Server server = start();
		server.console(ADMIN);
		edit("enable-join: false", "enable-join: true");
		server.console("join Steve");
		server.console("cmd Steve dm reload");
		server.console("join Steve");
		server.stop();
		// The three start lines come first, so index 3 is the reload reply; the join before it
		// printed nothing because the running plug-in still held enable-join: false.
		assertEquals(List.of(DM + "The config is reloaded sucessfully!", "Steve joined the game"), printed().subList(3, 5));
	}

	@Test
	void showListsFlagsMessagesAndServername() throws Exception {
		edit("enable-death: false", "enable-death: true");
		edit("servername: server", "servername: '&aHub'");
		// Each message is printed after a §7, so a stored text that starts with §7 shows as §7§7.
		// The & in the servername becomes §.
		assertEquals(List.of("Steve: §3[§fDisableMessage§3] §fConfiguration:", "Steve: §bJoin messages: §cOFF",
				"Steve: §bQuit messages: §cOFF", "Steve: §bDeath messages: §aON", "Steve: §bException join message: §7§7%p joins %s!",
				"Steve: §bException quit message: §7§8%p leaves %s!", "Steve: §bException death message: §7§c%p is died!",
				"Steve: §bServername: §7§aHub"), run(ADMIN, "cmd Steve dm show"));
	}

	@Test
	void togglesSwitchSaveAndApplyToTheNextEvent() throws Exception {
		// A second jon while join is already on gets the usage, not a reply, and the flag stays
		// on, as the next join shows.
		assertEquals(List.of(DM + "Join messages = §aON", "Steve: " + USAGE, "Steve joined the game",
				DM + "Join messages = §cOFF", DM + "Quit messages = §aON", DM + "Death messages = §aON",
				DM + "Quit messages = §cOFF", "Steve died"),
				run(ADMIN, "cmd Steve dm jon", "cmd Steve dm jon", "join Steve", "cmd Steve dm joff", "join Steve",
						"cmd Steve dm qon", "cmd Steve dm don", "cmd Steve dm qoff", "quit Steve", "death Steve"));
		// The toggles reach the file as well as the events.
		assertEquals(List.of(false, false, true), List.of(saved().get("enable-join"), saved().get("enable-quit"),
				saved().get("enable-death")));
	}

	@Test
	void messageTextTakesColourCodesAndPlaceholders() throws Exception {
		// Every & becomes §, even before y, and $p and $s are stored as %p and %s, then filled in
		// when the event fires. A j with no text gets the usage.
		assertEquals(List.of(DM + "New exception join message: §7§aHi %p on %s", "Steve: " + USAGE,
				DM + "New exception quit message: §7§lBye", DM + "New exception death message: §7x§y", "§aHi Steve on server"),
				run(ADMIN, "perm Steve disablemessage.exempt.join", "cmd Steve dm j &aHi $p on $s", "cmd Steve dm j",
						"cmd Steve dm q &lBye", "cmd Steve dm d x&y", "join Steve"));
		assertEquals(List.of("§aHi %p on %s", "§lBye", "x§y"), List.of(saved().get("exempt-join"),
				saved().get("exempt-quit"), saved().get("exempt-death")));
	}

	@Test
	void servernameKeepsDollarSigns() throws Exception {
		// Unlike message text, a servername keeps its $, and it replaces %s as typed.
		assertEquals(List.of(DM + "New servername: §7§bMy$Hub", "§7Steve joins §bMy$Hub!"),
				run(ADMIN, "perm Steve disablemessage.exempt.join", "cmd Steve dm s &bMy$Hub", "join Steve"));
		assertEquals("§bMy$Hub", saved().get("servername"));
	}

	@Test
	void onlyAdminPlayersGetMoreThanTheUsage() throws Exception {
		// Alex lacks the admin node and the console is no player, so all three get the usage, the
		// console's without a name. enable-join stays false.
		assertEquals(List.of("Alex: " + USAGE, "Alex: " + USAGE, USAGE), run("cmd Alex dm", "cmd Alex dm jon", "dm jon"));
		assertEquals(false, saved().get("enable-join"));
	}
}
