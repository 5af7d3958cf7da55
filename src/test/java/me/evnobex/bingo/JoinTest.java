/*
 * Tests /bingo join and /bingo team against a game the op alice has set up, reading the plug-in's
 * state through Game.field. The first test turns on every kit option and checks what a join clears
 * and hands out. The second walks through each refusal in turn. The third shows that a team chosen
 * before the start decides which board the card opens, and that the choice survives an end and a
 * new setup.
 */
package me.evnobex.bingo;

import static org.bukkit.potion.PotionEffectType.FIRE_RESISTANCE;
import static org.bukkit.potion.PotionEffectType.NIGHT_VISION;
import static org.bukkit.potion.PotionEffectType.WATER_BREATHING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

/** Joining a set-up game, and choosing a team before the start. */
class JoinTest {

	/**
	 * teamColour is keyed by Player and holds the team as an Integer. A new joiner gets 0, whose
	 * board is the red one, and blue is 1.
	 */
	@SuppressWarnings("unchecked")
	static Integer team(Game game, Player p) {
		return ((Map<Player, Integer>) game.field("teamColour")).get(p);
	}

	/**
	 * allPlayers is keyed by the player's name rather than by the Player object.
	 */
	static boolean joined(Game game, String name) {
		return ((Map<?, ?>) game.field("allPlayers")).containsKey(name);
	}

	@Test
	void joinClearsTheInventoryThenGivesCardKitEffectsTeamAndSidebar() throws Exception {
		Game game = new Game("give_tools: true", "enchant_given_tools: true", "give_food: true",
				"enable_nightvision: true", "enable_waterbreathing: true", "enable_fireprotection: true");
		game.run(game.op("alice"), "bingo setup");
		Player bob = game.server.join("bob");
		Inventory inv = bob.getInventory();
		// The dirt put in slot 5 before joining must be gone afterwards, so the join clears the
		// inventory before the kit goes in.
		inv.setItem(5, new ItemStack(Material.DIRT));
		game.run(bob, "bingo join");
		assertNull(inv.getItem(5));
		assertTrue(Game.heard(bob, "Welcome to") && Game.heard(bob, "Collect the items"));
		// Slot 8 holds the card. Slots 0 to 2 hold the three netherite tools, enchanted because
		// enchant_given_tools is on, and slot 3 holds a stack of 64 cooked beef.
		assertEquals(game.field("bingoCard"), inv.getItem(8));
		Material[] tools = { Material.NETHERITE_AXE, Material.NETHERITE_PICKAXE, Material.NETHERITE_SHOVEL };
		for (int i = 0; i < 3; i++) {
			assertEquals(tools[i], inv.getItem(i).getType());
			assertFalse(inv.getItem(i).getItemMeta().getEnchants().isEmpty());
		}
		assertEquals(new ItemStack(Material.COOKED_BEEF, 64), inv.getItem(3));
		for (PotionEffectType type : new PotionEffectType[] { NIGHT_VISION, WATER_BREATHING, FIRE_RESISTANCE }) {
			assertTrue(bob.hasPotionEffect(type), type.toString());
		}
		assertEquals(0, team(game, bob));
		// Right after the join there is no scoreboard. One tick later it has a sidebar with a Red
		// entry, so a task that runs on the next tick builds it.
		assertNull(bob.getScoreboard());
		game.server.tick(1);
		assertNotNull(bob.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
		assertTrue(bob.getScoreboard().getEntries().stream().anyMatch(e -> e.contains("Red: ")));
	}

	@Test
	void joinIsRefusedWithoutAGameOutsideSurvivalTwiceAndAfterTheStart() throws Exception {
		Game game = new Game();
		Player bob = game.server.join("bob");
		game.run(bob, "bingo join");
		assertTrue(Game.heard(bob, "No game has been set up"));
		// The console gets the players-only refusal even though no game exists yet.
		ConsoleCommandSender console = game.server.getConsoleSender();
		game.server.dispatchCommand(console, "bingo join");
		assertTrue(console.messages.stream().anyMatch(m -> m.contains("Only players can use")));
		Player alice = game.op("alice");
		game.run(alice, "bingo setup");
		// A creative player is refused and left out of allPlayers, because only survival may join.
		bob.setGameMode(GameMode.CREATIVE);
		game.run(bob, "bingo join");
		assertTrue(Game.heard(bob, "must be in survival mode"));
		assertFalse(joined(game, "bob"));
		bob.setGameMode(GameMode.SURVIVAL);
		game.run(bob, "bingo join");
		// Dirt put in after the first join survives the second, so a repeated join is refused
		// before the inventory is cleared.
		bob.getInventory().setItem(5, new ItemStack(Material.DIRT));
		game.run(bob, "bingo join");
		assertTrue(Game.heard(bob, "already in the game"));
		assertNotNull(bob.getInventory().getItem(5));
		// With the options off: no tools, food or effects.
		assertNull(bob.getInventory().getItem(0));
		assertNull(bob.getInventory().getItem(3));
		assertFalse(bob.hasPotionEffect(NIGHT_VISION));
		game.run(alice, "bingo join");
		game.run(alice, "bingo start");
		// 1300 ticks take the countdown to its end, as in Game.started, so carol's join comes
		// after the start.
		game.server.tick(1300);
		Player carol = game.server.join("carol");
		game.run(carol, "bingo join");
		assertTrue(Game.heard(carol, "already started"));
		assertFalse(joined(game, "carol"));
	}

	@Test
	void teamBeforeTheStartChoosesTheBoardTheCardOpens() throws Exception {
		Game game = new Game();
		Player alice = game.op("alice"), bob = game.server.join("bob");
		game.run(alice, "bingo setup");
		game.run(alice, "bingo join");
		game.run(bob, "bingo join");
		game.run(bob, "bingo team blue");
		assertTrue(Game.heard(bob, "has joined team"));
		game.run(bob, "bingo team orange");
		assertTrue(Game.heard(bob, "not a valid team colour"));
		game.run(alice, "bingo start");
		game.server.tick(1300);
		Inventory blue = (Inventory) game.field("invTeamsBlue");
		// assertSame shows the card opens the very inventory held in invTeamsBlue. alice chose no
		// team and gets invTeamsRed.
		assertSame(blue, game.board(bob));
		assertTrue(blue.getTitle().contains("Team Blue"));
		assertSame(game.field("invTeamsRed"), game.board(alice));
		// Once the game has started, a team change is refused and bob's board stays blue.
		game.run(bob, "bingo team green");
		assertTrue(Game.heard(bob, "already started"));
		assertSame(blue, game.board(bob));
		// The team chosen outlasts the game: the next join keeps it.
		game.run(alice, "bingo end");
		game.run(alice, "bingo setup");
		game.run(bob, "bingo join");
		// 1 is blue, the team bob picked before the first start, though he picked none this time.
		assertEquals(1, team(game, bob));
	}
}
