/*
 * Tests the see, up, ctop, returncard, leave and end subcommands and the sidebar scoreboard. Each
 * test builds a Game, gets players through its lobby, started and server.join helpers, runs
 * commands and then checks messages, positions, inventories and plugin fields read by reflection.
 * The sidebar test advances the server tick by tick to count how often the scoreboard object is
 * replaced and to read the timer. "Crafting" as the open view's title stands for no other window
 * being open.
 */
package me.evnobex.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;

/** See, up/ctop/returncard, leave, end and the sidebar. */
class CommandsTest {

	/**
	 * Fails at once if the player has no sidebar objective, then gives back every entry on the
	 * scoreboard.
	 */
	private static Set<String> sidebar(Player p) {
		assertTrue(p.getScoreboard().getObjective(DisplaySlot.SIDEBAR) != null);
		return p.getScoreboard().getEntries();
	}

	@Test
	void seeOpensThatTeamsBoardAndAnnouncesIt() throws Exception {
		Game game = new Game("see_others_card: true", "announce_see_others_card: true");
		Player alice = game.lobby();
		// The colour is accepted in any case: "Blue" here and "red" further down.
		game.run(alice, "bingo see Blue");
		Inventory open = alice.getOpenInventory().getTopInventory();
		assertSame(game.field("invTeamsBlue"), open);
		assertTrue(open.getTitle().contains("Team Blue"));
		// The announcement names the team in upper case.
		assertTrue(Game.heard(alice, "alice \u00a77looked at the card of \u00a7eteam BLUE"));
	}

	@Test
	void seeIsRefusedWhenOffOrForAnUnknownColour() throws Exception {
		Game off = new Game();
		Player alice = off.lobby();
		// With see_others_card off the command only replies and opens nothing.
		off.run(alice, "bingo see blue");
		assertTrue(Game.heard(alice, "This option is turned off."));
		assertEquals("Crafting", alice.getOpenInventory().getTitle());
		Game game = new Game("see_others_card: true");
		Player bob = game.lobby();
		// An unknown colour is refused with no window opened.
		game.run(bob, "bingo see orange");
		assertTrue(Game.heard(bob, "not a valid team colour"));
		assertEquals("Crafting", bob.getOpenInventory().getTitle());
		// With announce_see_others_card off the board still opens, but no one is told.
		game.run(bob, "bingo see red");
		assertSame(game.field("invTeamsRed"), bob.getOpenInventory().getTopInventory());
		assertFalse(Game.heard(bob, "looked at the card"));
	}

	@Test
	void upCtopAndReturncardForAJoinedPlayer() throws Exception {
		Game game = new Game();
		Player alice = game.lobby();
		alice.teleport(new Location(alice.getWorld(), 3.5, 64, 7.5));
		// Worked numbers from y 64: a dirt block is put at y 114, fifty above, and the player is
		// moved to y 134, seventy above, on the same x and z.
		game.run(alice, "bingo up");
		assertEquals(Material.DIRT, alice.getWorld().getBlockAt(3, 114, 7).getType());
		assertEquals("world 3.5 134.0 7.5", alice.getLocation().toString());
		Inventory inv = alice.getInventory();
		// The card item sits in hotbar slot 8; a clone keeps the expected value apart from later
		// changes to the inventory.
		ItemStack card = inv.getItem(8).clone();
		for (int i = 0; i < 20; i++) {
			inv.setItem(i, i == 8 ? card : new ItemStack(Material.STONE));
		}
		// ctop empties slots 9 to 17 only; the hotbar 0 to 8, with the card, and slots 18 and 19
		// keep their items.
		game.run(alice, "bingo ctop");
		for (int i = 0; i < 20; i++) {
			assertEquals(i == 8 ? card : i < 9 || i > 17 ? new ItemStack(Material.STONE) : null, inv.getItem(i), "slot " + i);
		}
		// A second card copy is put in slot 25.
		inv.setItem(25, card);
		// returncard leaves exactly one card, in slot 8.
		game.run(alice, "bingo returncard");
		assertEquals(card, inv.getItem(8));
		int cards = 0;
		for (int i = 0; i < inv.getSize(); i++) {
			cards += card.equals(inv.getItem(i)) ? 1 : 0;
		}
		assertEquals(1, cards);
	}

	@Test
	void leaveAfterTheStartGoesBackToTheLobbyAndTellsEveryone() throws Exception {
		Game game = new Game();
		game.started("bob");
		Player bob = game.server.getPlayer("bob");
		Player carol = game.server.join("carol");
		// After the start, leave moves bob to the stored spawn, tells him and everyone else, and
		// removes him from allPlayers.
		game.run(bob, "bingo leave");
		assertEquals(game.field("spawn").toString(), bob.getLocation().toString());
		assertTrue(Game.heard(bob, "You left the game."));
		assertTrue(Game.heard(carol, "bob \u00a77left the game."));
		assertFalse(((Map<?, ?>) game.field("allPlayers")).containsKey("bob"));
	}

	@Test
	void leaveIsRefusedBeforeTheStartAndOutsidersGetNothingDone() throws Exception {
		Game game = new Game();
		Player alice = game.lobby();
		// Before the start, leave is refused and alice stays in allPlayers.
		game.run(alice, "bingo leave");
		assertTrue(Game.heard(alice, "You don't have permission"));
		assertTrue(((Map<?, ?>) game.field("allPlayers")).containsKey("alice"));
		Player carol = game.server.join("carol");
		carol.getInventory().setItem(9, new ItemStack(Material.STONE));
		// carol is not in the game, so each of these commands leaves her messages, height and
		// inventory as they were.
		for (String command : new String[] { "leave", "up", "ctop", "returncard" }) {
			game.run(carol, "bingo " + command);
		}
		assertEquals("[]", carol.messages.toString());
		assertEquals(64, carol.getLocation().getY());
		assertEquals(Material.STONE, carol.getInventory().getItem(9).getType());
		assertNull(carol.getInventory().getItem(8));
		assertFalse(Game.heard(alice, "left the game"));
	}

	@Test
	void endResetsTheGameSoANewSetupWorks() throws Exception {
		Game game = new Game();
		Player alice = game.started("bob");
		// bob is not an op, so his end is ignored and the game stays started.
		game.run(game.server.getPlayer("bob"), "bingo end");
		assertTrue((boolean) game.field("gameStarted"));
		// alice's end stops the game, and a new setup and join then work, with her as the only
		// player.
		game.run(alice, "bingo end");
		assertTrue(Game.heard(alice, "A new game can be set up."));
		assertFalse((boolean) game.field("gameStarted"));
		alice.messages.clear();
		game.run(alice, "bingo setup");
		game.run(alice, "bingo join");
		assertTrue(Game.heard(alice, "A new bingo game is set up!"));
		assertTrue(Game.heard(alice, "Welcome to"));
		assertEquals(1, ((Map<?, ?>) game.field("allPlayers")).size());
	}

	@Test
	void sidebarShowsTeamCountsAndTheTimePlayed() throws Exception {
		Game game = new Game();
		Player alice = game.lobby();
		Player bob = game.server.join("bob");
		game.server.tick(5);
		game.run(bob, "bingo join");
		// One task renews the sidebars, once a second, however many have joined.
		int renewed = 0;
		// Twenty ticks make one second, and in that time the sidebar object is replaced exactly
		// once.
		for (int i = 0; i < 20; i++) {
			Scoreboard before = alice.getScoreboard();
			game.server.tick(1);
			renewed += alice.getScoreboard() != before ? 1 : 0;
		}
		assertEquals(1, renewed);
		for (Player p : new Player[] { alice, bob }) {
			// Before the start each sidebar has nine entries, with Red and Blue both at 0.
			assertEquals(9, sidebar(p).size());
			assertTrue(sidebar(p).contains("\u00a7cRed: \u00a760"));
			assertTrue(sidebar(p).contains("\u00a79Blue: \u00a760"));
		}
		game.run(alice, "bingo start");
		// 1300 ticks pass before any pickup, as in every test that starts a game.
		game.server.tick(1300);
		// alice picks up the item of her board's first square, so the Red line reads 1 after the
		// next renewal.
		game.server.pickup(alice, new ItemStack(game.squares(game.board(alice)).get(0).getType()));
		game.server.tick(20);
		assertTrue(sidebar(bob).contains("\u00a7cRed: \u00a761"));
		assertTrue(sidebar(alice).stream().anyMatch(l -> l.startsWith("Time: ")));
		Calendar start = Calendar.getInstance();
		// Worked numbers: 3725 s is 1 h, 2 min and 5 s, which formatDuration writes as "1h 02m
		// 05s"; 06 is also accepted because a further second may pass before the sidebar is
		// renewed.
		start.add(Calendar.SECOND, -3725);
		game.plugin.getClass().getField("startTime").set(game.plugin, start);
		game.server.tick(20);
		assertTrue(sidebar(alice).stream().anyMatch(l -> l.matches("Time: 1h 02m 0[56]s")), sidebar(alice).toString());
	}
}
