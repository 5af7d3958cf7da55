/*
 * Drives the plug-in's sign texts through clickSign and checks the fields they change. The op
 * alice runs the whole life of a game: mode switches, setup, team join, card refresh, start and
 * end. A second test covers kill all mobs. The last shows what bob, who is no op, may do before
 * and after joining.
 */
package me.evnobex.bingo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The texts of signtext.yml, right-clicked on a sign. */
class SignTest {

	@Test
	void opSignsSetUpSwitchModesRefreshJoinStartAndEnd() throws Exception {
		Game game = new Game();
		Player alice = game.op("alice");
		// normal is clicked last, so bingoMode reads normal going into the setup.
		for (String mode : new String[] { "blackout", "random", "normal" }) {
			game.server.clickSign(alice, mode + " mode");
			assertEquals(mode, game.field("bingoMode"));
		}
		for (String mode : new String[] { "simple", "advanced" }) {
			game.server.clickSign(alice, mode + " mode");
			assertEquals(mode, game.field("cardMode"));
		}
		game.server.clickSign(alice, "setup new game");
		assertTrue((boolean) game.field("gameIsSetup"));
		// Mode switches are closed once a game is set up.
		game.server.clickSign(alice, "blackout mode");
		// normal was the last mode chosen, so this shows the blackout click after setup did
		// nothing.
		assertEquals("normal", game.field("bingoMode"));
		game.server.clickSign(alice, "join bingoPlayers");
		game.server.clickSign(alice, "join blue team");
		assertEquals(1, ((Map<?, ?>) game.field("teamColour")).get(alice));
		Inventory blue = game.board(alice);
		assertSame(game.field("invTeamsBlue"), blue);
		game.server.selectSlot(alice, 0);
		blue.setItem(2, new ItemStack(Material.BARRIER));
		game.server.clickSign(alice, "get new card");
		assertTrue(Game.heard(alice, "Bingo card has been refreshed"));
		// get new card refills the board: no square is empty, and blue matches red square for
		// square.
		assertFalse(game.squares(blue).contains(null));
		assertEquals(game.squares((Inventory) game.field("invTeamsRed")), game.squares(blue));
		game.server.clickSign(alice, "start the game");
		game.server.tick(1300);
		assertTrue((boolean) game.field("gameStarted"));
		game.server.clickSign(alice, "end game");
		assertFalse((boolean) game.field("gameStarted"));
		// end game clears both gameStarted and gameIsSetup.
		assertFalse((boolean) game.field("gameIsSetup"));
	}

	@Test
	void killAllMobsIsForOpsKeepsMerchantsAndClearsWeatherAndTime() throws Exception {
		Game game = new Game();
		World world = game.server.getWorld("world");
		Location at = new Location(world, 5, 64, 5);
		var zombie = world.spawnEntity(at, EntityType.ZOMBIE);
		var trader = world.spawnEntity(at, EntityType.WANDERING_TRADER);
		Player bob = game.server.join("bob");
		game.server.clickSign(bob, "kill all mobs");
		// bob's click is refused and leaves both the zombie and the storm. The op's click then
		// removes the zombie, keeps the wandering trader, stops the storm and sets the time to 0.
		assertTrue(Game.heard(bob, "You cannot do this right now!"));
		assertTrue(world.getEntities().contains(zombie) && world.hasStorm());
		game.server.clickSign(game.op("alice"), "kill all mobs");
		assertFalse(world.getEntities().contains(zombie));
		assertTrue(world.getEntities().contains(trader));
		assertFalse(world.hasStorm());
		assertEquals(0, world.getTime());
	}

	@Test
	void outsidersAreRefusedClosedSignsButMayJoin() throws Exception {
		Game game = new Game();
		Player bob = game.server.join("bob");
		game.server.clickSign(bob, "blackout mode");
		assertEquals("normal", game.field("bingoMode"));
		game.run(game.op("alice"), "bingo setup");
		game.server.clickSign(bob, "start the game");
		// Before joining, bob gets the general refusal, not the admin message.
		assertTrue(Game.heard(bob, "You cannot do this right now!"));
		assertFalse(Game.heard(bob, "Must be admin"));
		game.server.clickSign(bob, "join bingoPlayers");
		assertTrue(((Map<?, ?>) game.field("allPlayers")).containsKey("bob"));
		// In the game but no op: the start itself refuses him.
		game.server.clickSign(bob, "start the game");
		assertTrue(Game.heard(bob, "Must be admin to start the game!"));
		// The refused start leaves gamespawn null.
		assertNull(game.field("gamespawn"));
	}
}
