package me.evnobex.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** A full line wins in normal mode, the full board in blackout and random mode. */
class WinTest {

	@Test
	void fullRowWinsOnceAndSendsEveryoneBack() throws Exception {
		Game game = new Game("tp_all_on_bingo: true", "clear_inv_on_bingo: true");
		Player alice = game.started("bob");
		Player bob = game.server.getPlayer("bob");
		alice.getInventory().setItem(0, new ItemStack(Material.DIRT));
		credit(game, bob, 0, 1, 2, 3, 4);
		// A second line of the same team is no second win.
		credit(game, alice, 5, 6, 7, 8, 9);
		for (Player p : List.of(alice, bob)) {
			List<String> won = p.messages.stream().filter(m -> m.contains("won the game")).toList();
			assertEquals(1, won.size());
			assertTrue(won.get(0).contains("Team \u00a7cRed \u00a7awon the game! \u00a7ebob"));
			assertTrue(p.messages.indexOf(won.get(0)) < p.messages.size() - 1
					&& p.messages.get(p.messages.indexOf(won.get(0)) + 1).contains("The game lasted"));
			// The lobby spawn is where alice stood at the start.
			assertEquals(List.of("/execute in minecraft:overworld run tp " + p.getName() + " 0 64 0"),
					p.components.stream().map(c -> c.getClickEvent().getValue()).toList());
			assertEquals(List.of(0.5, 64.0, 0.5), List.of(p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ()));
			assertNull(p.getInventory().getItem(0));
			assertEquals(game.field("bingoCard"), p.getInventory().getItem(8));
		}
		assertTrue(alice.getWorld().sounds.contains(Sound.BLOCK_BELL_USE));
	}

	@Test
	void aLineWinsInNormalModeOnlyTheFullBoardInBlackoutAndRandom() throws Exception {
		assertTrue(wins(20, 21, 22, 23, 24));
		assertTrue(wins(2, 7, 12, 17, 22));
		assertTrue(wins(0, 6, 12, 18, 24));
		assertTrue(wins(4, 8, 12, 16, 20));
		// Four in the first row and the first of the second are no line.
		assertFalse(wins(1, 2, 3, 4, 5));
		for (String mode : new String[] { "blackout", "random" }) {
			Game game = new Game("default_game_mode: " + mode);
			Player alice = game.started();
			// Random mode laid some stars: start from the bare card.
			Inventory board = game.board(alice);
			List<?> card = (List<?>) game.field("bingoItemstack");
			for (int i = 0; i < 25; i++) {
				board.setItem(((int[]) game.field("boardPosition"))[i], (ItemStack) card.get(i));
			}
			assertFalse(credit(game, alice, 0, 1, 2, 3, 4), mode);
			assertTrue(credit(game, alice, IntStream.range(0, 25).toArray()), mode);
		}
	}

	/** A fresh normal game in which alice completes the squares. */
	private static boolean wins(int... squares) throws Exception {
		Game game = new Game();
		return credit(game, game.started(), squares);
	}

	/**
	 * Stars on the squares of the player's team board but the last, which the player's pickup
	 * credits; whether the player has heard a win.
	 */
	private static boolean credit(Game game, Player player, int... squares) {
		Inventory board = game.board(player);
		int[] position = (int[]) game.field("boardPosition");
		int last = squares[squares.length - 1];
		for (int s : squares) {
			if (s != last) {
				board.setItem(position[s], (ItemStack) game.field("starItem"));
			}
		}
		Material item = ((ItemStack) ((List<?>) game.field("bingoItemstack")).get(last)).getType();
		game.server.pickup(player, new ItemStack(item));
		assertEquals(Material.NETHER_STAR, board.getItem(position[last]).getType());
		return Game.heard(player, "won the game");
	}
}
