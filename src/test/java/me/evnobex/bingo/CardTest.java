/*
 * Tests the help, setup and card-drawing rules by running commands on a test server and reading
 * the plugin's public fields by reflection. yml reads a key straight from a bundled resource, so
 * expected texts come from the same files the plugin ships. setUp builds a fresh server around a
 * chosen items.yml when a test needs its own item lists. Chat lines are compared after '&' is
 * swapped for the section sign, as message translation does it.
 */
package me.evnobex.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** Help, setup, and the rules the card is drawn by. */
class CardTest {

	/**
	 * SnakeYAML returns raw values, so a list key arrives as a List of String and a text key as a
	 * String.
	 */
	static Object yml(String file, String key) throws Exception {
		return new Yaml().<Map<String, Object>>load(Game.resource(file)).get(key);
	}

	static String last(Player p) {
		// The latest message the player got; a player with no messages makes this throw.
		return p.messages.get(p.messages.size() - 1);
	}

	@SuppressWarnings("unchecked")
	static List<ItemStack> card(JavaPlugin plugin) throws Exception {
		// get(null) works because bingoItemstack is a static field; the list is the drawn card in
		// square order.
		return (List<ItemStack>) plugin.getClass().getField("bingoItemstack").get(null);
	}

	static List<String> names(JavaPlugin plugin) throws Exception {
		// The material names in card order, e.g. ["STONE", "SAND", ...], which compare more
		// plainly than item stacks.
		return card(plugin).stream().map(i -> i.getType().name()).toList();
	}

	/** A fresh server whose items.yml is this text, after the op alice's setup. */
	static JavaPlugin setUp(String items) throws Exception {
		// A new temporary folder per call keeps the servers of separate runs apart.
		Path folder = Files.createTempDirectory("bingo");
		Files.createDirectories(folder.resolve("plugins/Bingo"));
		// The file is in place before the plugin loads, and CustomFiles.load copies the bundled
		// items.yml only when the file is missing, so this text is what the card is drawn from.
		Files.writeString(folder.resolve("plugins/Bingo/items.yml"), items);
		Server server = new Server(folder.toFile());
		JavaPlugin plugin = server.loadPlugin();
		server.op("alice");
		// Setup is run by an op, so it is not refused for permission.
		server.dispatchCommand(server.join("alice"), "bingo setup");
		return plugin;
	}

	@Test
	@SuppressWarnings("unchecked")
	void helpGivesTheHelpLinesAndOpsAlsoTheAdminLines() throws Exception {
		Game game = new Game();
		Player alice = game.op("alice"), bob = game.server.join("bob");
		for (String command : new String[] { "bingo", "bingo help" }) {
			game.run(alice, command);
			game.run(bob, command);
			// Every plain help line reaches both players, op and non-op alike.
			for (String line : (List<String>) yml("messages.yml", "helpmsg")) {
				line = line.replace('&', '\u00a7');
				assertTrue(last(alice).contains(line) && last(bob).contains(line), line);
			}
			for (String line : (List<String>) yml("messages.yml", "adminhelpmsg")) {
				line = line.replace('&', '\u00a7');
				// Admin lines reach only the op; bob's last message must lack each of them.
				assertTrue(last(alice).contains(line), line);
				assertFalse(last(bob).contains(line), line);
			}
		}
		// After setup and join, an unknown subcommand ends its reply with the unknown_command
		// text.
		game.run(alice, "bingo setup");
		game.run(alice, "bingo join");
		game.run(alice, "bingo dance");
		assertTrue(last(alice).endsWith(((String) yml("messages.yml", "unknown_command")).replace('&', '\u00a7')));
	}

	@Test
	void setupBuildsTheCardAndTheNineBoards() throws Exception {
		Game game = new Game();
		Player bob = game.server.join("bob");
		game.run(game.op("alice"), "bingo setup");
		List<ItemStack> card = card(game.plugin);
		// A card always has 25 squares.
		assertEquals(25, card.size());
		String items = Game.resource("items.yml");
		for (ItemStack item : card) {
			// Each drawn type appears as its own "- NAME" entry in the bundled items.yml.
			assertTrue(items.contains("- " + item.getType() + "\n"), item.toString());
			assertEquals(1, item.getAmount());
			// Each square holds a single item with the grey "Find this item" lore.
			assertEquals(List.of("\u00a77Find this item"), item.getItemMeta().getLore());
		}
		for (String team : new String[] { "Red", "Blue", "Green", "Yellow", "Black", "Pink", "Aqua", "Gold", "Purple" }) {
			Inventory board = (Inventory) game.field("invTeams" + team);
			assertTrue(board.getTitle().contains("Team " + team));
			// All nine team boards hold the same items as the card, in card order.
			assertEquals(card, game.squares(board));
		}
		assertTrue(Game.heard(bob, "A new bingo game is set up"));
	}

	@Test
	void setupIsRefusedToANonOpASecondTimeAndForAnUnknownItem() throws Exception {
		Game game = new Game();
		game.run(game.server.join("bob"), "bingo setup");
		// A non-op's setup leaves the game unset and creates no boards.
		assertEquals(false, game.field("gameIsSetup"));
		assertNull(game.field("invTeamsRed"));
		Player alice = game.op("alice");
		game.run(alice, "bingo setup");
		Object board = game.field("invTeamsRed");
		List<String> card = names(game.plugin);
		game.run(alice, "bingo setup");
		assertTrue(Game.heard(alice, "already been set up"));
		// A second setup is refused and replaces neither the board object nor the card.
		assertSame(board, game.field("invTeamsRed"));
		assertEquals(card, names(game.plugin));
		// The extras hold exactly 25 names, so the unknown one is drawn.
		JavaPlugin plugin = setUp("advanced-extra-items: [NOT_AN_ITEM" + ", STONE".repeat(24) + "]");
		// The reply names the item that could not be made.
		assertTrue(Game.heard(plugin.getServer().getPlayer("alice"), "NOT_AN_ITEM"));
		// The failed setup leaves no game set up, no boards and an empty card.
		assertEquals(false, plugin.getClass().getField("gameIsSetup").get(null));
		assertNull(plugin.getClass().getField("invTeamsRed").get(plugin));
		assertTrue(card(plugin).isEmpty());
	}

	@Test
	void advancedCardTakesEachTiersCountAndTopsUpFromTheExtras() throws Exception {
		List<String> one = List.of("STONE", "SAND", "GRAVEL", "DIRT", "GLASS");
		List<String> two = List.of("COAL", "CHARCOAL", "IRON_INGOT", "GOLD_INGOT", "DIAMOND", "EMERALD");
		List<String> extra = List.of("PAPER", "BOOK", "SUGAR", "FEATHER", "STRING", "BONE", "FLINT", "BRICK",
				"CACTUS", "EGG", "APPLE", "BREAD", "WHEAT", "CARROT", "POTATO", "PUMPKIN", "COOKIE", "ARROW", "BOW",
				"LEAD", "TORCH", "LADDER");
		// Worked count: tier one gives exactly 3, tier two gives n from 2 to 4, and the extras
		// fill the rest, 25 - 3 - n = 22 - n, e.g. 18 extras when n is 4.
		String items = "advanced-one-minimum: 3\nadvanced-one-maximum: 3\nadvanced-one-items: " + one
				+ "\nadvanced-two-minimum: 2\nadvanced-two-maximum: 4\nadvanced-two-items: " + two
				+ "\nadvanced-extra-items: " + extra + "\n";
		Set<Long> counts = new HashSet<>();
		// Thirty separate draws give the random tier-two count room to land on each of its values.
		for (int run = 0; run < 30; run++) {
			List<String> card = names(setUp(items));
			// 25 distinct names means no item is drawn twice.
			assertEquals(25, new HashSet<>(card).size(), card.toString());
			assertEquals(3, card.stream().filter(one::contains).count());
			long n = card.stream().filter(two::contains).count();
			counts.add(n);
			assertEquals(22 - n, card.stream().filter(extra::contains).count());
		}
		// Both ends of the range are drawn, nothing outside it.
		assertEquals(Set.of(2L, 3L, 4L), counts);
	}

	@Test
	@SuppressWarnings("unchecked")
	void simpleCardComesFromTheSimpleList() throws Exception {
		// The configuration is switched to simple card mode.
		Game game = new Game("default_card_mode: simple");
		game.run(game.op("alice"), "bingo setup");
		List<String> card = names(game.plugin);
		assertEquals(25, new HashSet<>(card).size());
		// Every name comes from the bundled simple-items list.
		assertTrue(((List<String>) yml("items.yml", "simple-items")).containsAll(card), card.toString());
	}
}
