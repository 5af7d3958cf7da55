/*
 * Tests each way an item is credited: pickup, crafting, furnace output, work stations, chest loot,
 * trades, buckets and honey. Most tests call start, which writes a simple card of the 25 items in
 * CARD and a config with chosen settings switched on, then sets up, joins and starts as alice.
 * Events go straight to the plugin manager, and each outcome is judged by item counts and by a
 * nether star on alice's Red board. Crediting an item usually spends one copy, which the counts
 * show.
 */
package me.evnobex.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.data.type.Beehive;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.WanderingTrader;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantInventory;
import org.bukkit.inventory.MerchantRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

/** Crediting by pickup and by the other ways, on a card of known items. */
class CreditTest {
	/** The known card: an item for each other way of crediting, and fillers. */
	private static final String CARD = "STICK, IRON_INGOT, STONE_BRICKS, POTION, BOW, BOOK, DIAMOND, GOLDEN_APPLE,"
			+ " COMPASS, WATER_BUCKET, COD_BUCKET, SALMON_BUCKET, PUFFERFISH_BUCKET, TROPICAL_FISH_BUCKET,"
			+ " AXOLOTL_BUCKET, HONEY_BOTTLE, OAK_LOG, TORCH, COAL, APPLE, BREAD, FEATHER, STRING, BONE, CLOCK";
	/**
	 * Filled in by start; only tests that call it may use these fields.
	 */
	private Server server;
	private JavaPlugin plugin;
	private Player alice;

	@Test
	void pickupAfterTheStartStarsTheSquareOnce() throws Exception {
		Game game = new Game("announce_new_item: true");
		Player alice = game.op("alice");
		game.run(alice, "bingo setup");
		game.run(alice, "bingo join");
		Inventory board = game.board(alice);
		// boardPosition maps a card index to its board slot, so this is the slot of the first
		// square.
		int square = ((int[]) game.field("boardPosition"))[0];
		Material item = board.getItem(square).getType();
		// Before the start a joined player can neither pick up nor click; others can pick up.
		game.server.pickup(alice, new ItemStack(item, 3));
		assertEquals(0, count(alice, item));
		Player bob = game.server.join("bob");
		// bob is not in the game, so his pickup goes through in full.
		game.server.pickup(bob, new ItemStack(item, 3));
		assertEquals(3, count(bob, item));
		alice.getInventory().setItem(0, new ItemStack(Material.DIRT));
		// Clicks in a joined player's inventory are cancelled before the start.
		assertTrue(click(alice.getOpenInventory(), alice.getInventory(), 0).isCancelled());

		game.run(alice, "bingo start");
		game.server.tick(1300);
		// After the start the pickup stars the square and spends one copy as the credit: 3 - 1 = 2
		// kept.
		game.server.pickup(alice, new ItemStack(item, 3));
		assertEquals(Material.NETHER_STAR, board.getItem(square).getType());
		assertEquals(2, count(alice, item));
		// One credit for alice and for Red, with the item sound and, since announce_new_item is
		// on, the announcement.
		assertEquals(1, ((Map<?, ?>) game.field("pickUps")).get(alice));
		assertEquals(1, ((Map<?, ?>) game.field("teampickUps")).get("Red"));
		assertTrue(alice.getWorld().sounds.contains(Sound.ENTITY_WOLF_AMBIENT));
		assertTrue(Game.heard(alice, "alice \u00a77got \u00a76" + item));
		// A second copy is no second credit: it goes in whole.
		game.server.pickup(alice, new ItemStack(item, 3));
		// The square now holds the star, so the whole stack goes in: 2 + 3 = 5.
		assertEquals(5, count(alice, item));
		assertEquals(1, ((Map<?, ?>) game.field("pickUps")).get(alice));
	}

	@Test
	void aCreditCountsForTheTeamOfAJoinedPlayerOnly() throws Exception {
		Game game = new Game();
		Player alice = game.op("alice");
		game.run(alice, "bingo setup");
		List<Player> players = List.of(alice, game.server.join("bob"), game.server.join("carol"), game.server.join("dave"));
		for (Player p : players.subList(0, 3)) {
			game.run(p, "bingo join");
		}
		// Only carol changes team; players with no team entry count as Red, index 0 in getTeam.
		game.run(players.get(2), "bingo team blue");
		game.run(alice, "bingo start");
		game.server.tick(1300);
		// Square 12 of alice's board, which holds the same item on every team's board.
		Material item = game.squares(game.board(alice)).get(12).getType();
		for (Player p : players) {
			game.server.pickup(p, new ItemStack(item, 2));
		}
		// Red has it from alice, so her team-mate bob gets none; carol gets it for Blue; dave is not in the game.
		Map<?, ?> pickUps = (Map<?, ?>) game.field("pickUps");
		// In order alice, bob, carol, dave: bob has an entry of 0, while dave, outside the game,
		// has none.
		assertEquals(Arrays.asList(1, 0, 1, null), players.stream().map(pickUps::get).toList());
		Map<?, ?> teams = (Map<?, ?>) game.field("teampickUps");
		assertEquals(List.of(1, 1), List.of(teams.get("Red"), teams.get("Blue")));
		// Each credited player keeps one of the two items; bob and dave keep both.
		assertEquals(List.of(1, 2, 1, 2), players.stream().map(p -> count(p, item)).toList());
		// carol's credit stars the square on Blue's board.
		assertEquals(Material.NETHER_STAR, game.squares(game.board(players.get(2))).get(12).getType());
	}

	@Test
	void stationOutputsAreCredited() throws Exception {
		start();
		// Four sticks crafted: one spent, three given, a plank taken from each grid slot; the last one empties its slot only.
		CraftingInventory grid = new CraftingInventory();
		grid.setItem(0, new ItemStack(Material.STICK, 4));
		grid.setItem(1, new ItemStack(Material.OAK_PLANKS, 1));
		grid.setItem(4, new ItemStack(Material.OAK_PLANKS, 3));
		// The result supplier gives four sticks; the event is fired with alice viewing the grid.
		fire(new CraftItemEvent(() -> new ItemStack(Material.STICK, 4), alice.openInventory(grid)));
		assertNull(grid.getItem(0));
		assertNull(grid.getItem(1));
		assertEquals(new ItemStack(Material.OAK_PLANKS, 2), grid.getItem(4));
		// Four crafted minus the one spent leaves 3.
		assertEquals(3, count(alice, Material.STICK));
		// Three ingots taken from a furnace: one spent.
		alice.getInventory().setItem(0, new ItemStack(Material.IRON_INGOT, 3));
		fire(new FurnaceExtractEvent(alice, Material.IRON_INGOT, 3));
		// 3 - 1 = 2 ingots remain.
		assertEquals(2, count(alice, Material.IRON_INGOT));
		// Taken onto the cursor instead: one spent, the coal already in the inventory kept.
		alice.getInventory().setItem(5, new ItemStack(Material.COAL, 2));
		alice.setItemOnCursor(new ItemStack(Material.COAL, 3));
		fire(new FurnaceExtractEvent(alice, Material.COAL, 3));
		// 2 already in the inventory plus 3 on the cursor minus 1 spent makes 4, all of them in
		// the inventory, and the cursor is left empty.
		assertEquals(4, count(alice, Material.COAL));
		assertEquals(0, alice.getItemOnCursor().getAmount());
		// Only the enchanting table uses the item up.
		Map<InventoryType, Material> stations = Map.of(InventoryType.STONECUTTER, Material.STONE_BRICKS,
				InventoryType.BREWING, Material.POTION, InventoryType.GRINDSTONE, Material.BOW,
				InventoryType.ENCHANTING, Material.BOOK);
		// Each station's output is put in slot 2 and clicked; the check holds when only the
		// enchanting slot ends up empty.
		stations.forEach((type, output) -> {
			Inventory station = new Inventory(type, 3, type.name());
			station.setItem(2, new ItemStack(output));
			click(alice.openInventory(station), station, 2);
			assertEquals(type == InventoryType.ENCHANTING, station.getItem(2) == null, type.name());
		});
		// Every one of the six outputs is starred on Red's board.
		for (Material m : List.of(Material.STICK, Material.IRON_INGOT, Material.STONE_BRICKS, Material.POTION,
				Material.BOW, Material.BOOK)) {
			assertTrue(starred(m), m.name());
		}
	}

	@Test
	void chestLootAndTradesAreCreditedTheRestHandedOver() throws Exception {
		// The one setting is switched on for this test.
		start("allow_wanderingtrader_on_villagertrading: true");
		Inventory chest = new Inventory(InventoryType.CHEST, 27, "Chest");
		chest.setItem(0, new ItemStack(Material.DIAMOND, 5));
		chest.setItem(1, new ItemStack(Material.ENCHANTED_GOLDEN_APPLE));
		InventoryView view = alice.openInventory(chest);
		// The click on the loot is cancelled and the plugin moves it itself: 5 diamonds become 4
		// in the inventory, with the slot emptied.
		assertTrue(click(view, chest, 0).isCancelled());
		click(view, chest, 1);
		// The enchanted golden apple credits the GOLDEN_APPLE square and, being the only copy, is
		// spent, so none is left.
		assertEquals(List.of(4, 0), List.of(count(alice, Material.DIAMOND), count(alice, Material.GOLDEN_APPLE)));
		assertNull(chest.getItem(0));
		assertNull(chest.getItem(1));
		assertTrue(starred(Material.DIAMOND) && starred(Material.GOLDEN_APPLE));
		// The 45-slot board is no loot chest.
		Inventory board = (Inventory) field("invTeamsRed");
		click(alice.openInventory(board), board, slot(Material.OAK_LOG));
		// Still 2, from the diamond and the apple: clicking the board credits nothing.
		assertEquals(2, ((Map<?, ?>) field("pickUps")).get(alice));

		// Worked trade: the compass costs 12 emeralds and 20 lie in the payment slot.
		MerchantRecipe recipe = new MerchantRecipe(new ItemStack(Material.COMPASS), 12);
		recipe.addIngredient(new ItemStack(Material.EMERALD, 12));
		MerchantInventory trade = new MerchantInventory();
		trade.setSelectedRecipe(recipe);
		trade.setItem(0, new ItemStack(Material.EMERALD, 20));
		trade.setItem(2, new ItemStack(Material.COMPASS));
		view = alice.openInventory(trade);
		// A click on the payment is refused and closes the window.
		assertTrue(click(view, trade, 0).isCancelled());
		assertNotSame(trade, alice.getOpenInventory().getTopInventory());
		// Taking the compass is cancelled but credited; the payment slot empties and 20 - 12 = 8
		// emeralds are put in alice's inventory.
		assertTrue(click(view, trade, 2).isCancelled());
		assertTrue(starred(Material.COMPASS));
		assertNull(trade.getItem(0));
		assertEquals(8, count(alice, Material.EMERALD));
		// With the setting on, a wandering trader is in the world afterwards.
		assertTrue(alice.getWorld().getEntities().stream().anyMatch(e -> e instanceof WanderingTrader));
	}

	@Test
	void bucketsAndHoneyAreCredited() throws Exception {
		start("allow_bee_milking: true");
		alice.getInventory().setItem(0, new ItemStack(Material.BUCKET));
		// Filling is cancelled, yet the empty bucket is spent and the water-bucket square is
		// starred.
		assertTrue(fire(new PlayerBucketFillEvent(alice, new ItemStack(Material.WATER_BUCKET))).isCancelled());
		assertEquals(0, count(alice, Material.BUCKET));
		assertTrue(starred(Material.WATER_BUCKET));
		// Bucketing with the water bucket in hand spends it.
		server.selectSlot(alice, 0);
		Map.of(EntityType.COD, Material.COD_BUCKET, EntityType.SALMON, Material.SALMON_BUCKET, EntityType.PUFFERFISH,
				Material.PUFFERFISH_BUCKET, EntityType.TROPICAL_FISH, Material.TROPICAL_FISH_BUCKET, EntityType.AXOLOTL,
				Material.AXOLOTL_BUCKET).forEach((type, bucket) -> {
					alice.getInventory().setItem(0, new ItemStack(Material.WATER_BUCKET));
					fire(new PlayerInteractEntityEvent(alice, alice.getWorld().spawnEntity(alice.getLocation(), type)));
					// The water bucket in hand is spent and the matching fish or axolotl bucket is
					// starred.
					assertNull(alice.getInventory().getItem(0), type.name());
					assertTrue(starred(bucket), type.name());
				});
		// Shears fill a bee nest with honey, a glass bottle takes it.
		Block nest = alice.getWorld().getBlockAt(0, 100, 0);
		nest.setType(Material.BEE_NEST);
		alice.getInventory().setItem(0, new ItemStack(Material.SHEARS));
		server.rightClick(alice, nest);
		// A honey level of 5 is a full nest.
		assertEquals(5, ((Beehive) nest.getBlockData()).getHoneyLevel());
		alice.getInventory().setItem(0, new ItemStack(Material.GLASS_BOTTLE));
		// Taking the honey is cancelled, the bottle is spent and the honey-bottle square is
		// starred.
		assertTrue(server.rightClick(alice, nest).isCancelled());
		assertNull(alice.getInventory().getItem(0));
		assertTrue(starred(Material.HONEY_BOTTLE));
	}

	/** alice sets up, joins and starts a game on the known card, the settings on; items.yml is read at enable. */
	private void start(String... settings) throws Exception {
		// The data folder sits at plugins/Bingo inside a new temporary server root.
		Path data = Files.createDirectories(Files.createTempDirectory("bingo").resolve("plugins/Bingo"));
		// items.yml is written before the plugin loads, so the load keeps it and the card is drawn
		// from CARD alone.
		Files.writeString(data.resolve("items.yml"), "simple-items: [" + CARD + "]\n");
		// The bundled config is switched to simple mode so the card comes from simple-items.
		String config = Game.resource("config.yml").replace("card_mode: advanced", "card_mode: simple");
		for (String s : settings) {
			// Each "key: true" setting replaces the line that starts with "key: false", e.g.
			// "allow_bee_milking: true" matches "^allow_bee_milking: false"; (?m) lets ^ match at
			// the start of any line.
			config = config.replaceAll("(?m)^" + s.replace("true", "false"), s);
		}
		Files.writeString(data.resolve("config.yml"), config);
		// The server root is two levels above the data folder.
		server = new Server(data.getParent().getParent().toFile());
		plugin = server.loadPlugin();
		server.op("alice");
		alice = server.join("alice");
		for (String command : new String[] { "setup", "join", "start" }) {
			server.dispatchCommand(alice, "bingo " + command);
		}
		// 1300 ticks pass, as in the other tests, before anything is picked up.
		server.tick(1300);
	}

	private Object field(String name) {
		try {
			// getField reaches public fields only; get(plugin) reads both static and instance
			// fields.
			return plugin.getClass().getField(name).get(plugin);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The board slot of the item's square. */
	private int slot(Material item) {
		// The item's card index picks its entry in boardPosition; an item not on the card fails
		// the test.
		List<?> card = (List<?>) field("bingoItemstack");
		for (int i = 0; i < card.size(); i++) {
			if (((ItemStack) card.get(i)).getType() == item) {
				return ((int[]) field("boardPosition"))[i];
			}
		}
		throw new AssertionError(item + " is not on the card");
	}

	private boolean starred(Material item) {
		// Only Red's board is checked, because alice plays for Red.
		return ((Inventory) field("invTeamsRed")).getItem(slot(item)).getType() == Material.NETHER_STAR;
	}

	private static <E extends Event> E fire(E event) {
		// Listeners run inside callEvent, so the returned event already shows whether it was
		// cancelled.
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	private static InventoryClickEvent click(InventoryView view, Inventory clicked, int slot) {
		return fire(new InventoryClickEvent(view, clicked, slot));
	}

	private static int count(Player player, Material item) {
		int n = 0;
		// Slots 0 to 40 cover the main inventory, armour and off-hand in Bukkit's numbering; the
		// cursor is not counted, which is why one test checks it on its own.
		for (int i = 0; i < 41; i++) {
			ItemStack s = player.getInventory().getItem(i);
			n += s != null && s.getType() == item ? s.getAmount() : 0;
		}
		return n;
	}
}
