/*
 * Checks /bingo start and the countdown after it. The start records where the starter stands as
 * spawn and drops each player high above a glass pad in an accepted biome. It then counts down
 * sixty seconds in messages while the players are held with effects, and when the count ends the
 * round begins with the kit, resistance and a sound. Other tests cover same_spawn with random
 * mode, a biome file that fails to parse, the refusals, and a second countdown after an end.
 */
package me.evnobex.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** /bingo start and the countdown that starts the round. */
class StartTest {

	@Test
	void startSetsTheLobbySpawnAndDropsEachPlayerOverAGlassPad() throws Exception {
		Game game = new Game();
		Player alice = game.lobby("bob");
		Player bob = game.server.getPlayer("bob");
		alice.teleport(new Location(alice.getWorld(), 10.5, 70, -3.5));
		game.run(alice, "bingo start");
		// spawn is where alice stood at the moment of the start: 10.5 70 -3.5 in world.
		assertEquals("world 10.5 70.0 -3.5", game.field("spawn").toString());
		List<String> biomes = Game.resource("biomesConfig.yml").lines().map(String::strip).toList();
		for (Player p : List.of(alice, bob)) {
			Location at = p.getLocation();
			// The pad lies 40 blocks below each player and 2 blocks toward negative z. Its biome
			// must be listed as "- NAME" in the bundled biomesConfig.yml.
			Block pad = at.getWorld().getBlockAt(at.getBlockX(), at.getBlockY() - 40, at.getBlockZ() - 2);
			assertEquals(Material.GLASS, pad.getType());
			assertTrue(biomes.contains("- " + pad.getBiome()), pad.getBiome().toString());
			assertTrue(p.hasPotionEffect(PotionEffectType.INVISIBILITY));
		}
		World world = game.server.getWorld("world");
		assertEquals(0, world.getTime());
		assertFalse(world.hasStorm());
		assertTrue(Game.heard(bob, "starts in \u00a7660 "));
	}

	@Test
	void sameSpawnSharesOneBarrierAndRandomModeLaysStars() throws Exception {
		Game game = new Game("same_spawn: true", "default_game_mode: random");
		Player alice = game.lobby("bob");
		Player bob = game.server.getPlayer("bob");
		game.run(bob, "bingo team blue");
		game.run(alice, "bingo start");
		Location at = alice.getLocation();
		assertEquals(at.toString(), bob.getLocation().toString());
		// With same_spawn both players share one spot, standing at y 191 on a barrier at y 190.
		assertEquals(191, at.getY());
		assertEquals(Material.BARRIER, at.getWorld().getBlockAt(at.getBlockX(), 190, at.getBlockZ()).getType());
		for (Player p : List.of(alice, bob)) {
			// In random mode each team board gets at least one star and at most 24 of the 25
			// squares.
			long stars = game.squares(game.board(p)).stream().filter(s -> s.getType() == Material.NETHER_STAR).count();
			assertTrue(stars >= 1 && stars <= 24, "stars " + stars);
		}
	}

	@Test
	void anUnreadableBiomeFileGivesWayToTheBundledBiomes() throws Exception {
		Game game = new Game();
		// The plug-in is disabled, a biome list with an unclosed bracket is written, and the
		// plug-in is loaded again, so enabling reads the broken file.
		Bukkit.getPluginManager().disablePlugin(game.plugin);
		game.write("biomesConfig.yml", "acceptedBiomes: [PLAINS\n");
		game.server.loadPlugin();
		Player alice = game.lobby();
		// The start must finish within ten seconds. The pad's biome must then come from the
		// bundled list.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> game.run(alice, "bingo start"));
		Location at = alice.getLocation();
		Block pad = at.getWorld().getBlockAt(at.getBlockX(), at.getBlockY() - 40, at.getBlockZ() - 2);
		assertTrue(Game.resource("biomesConfig.yml").contains("- " + pad.getBiome() + "\n"), pad.getBiome().toString());
	}

	@Test
	void startIsRefusedWithoutGameWithoutPlayersAndOnceStarted() throws Exception {
		Game game = new Game();
		Player alice = game.op("alice");
		game.run(alice, "bingo start");
		assertTrue(Game.heard(alice, "No game has been set up."));
		game.run(alice, "bingo setup");
		game.run(alice, "bingo start");
		// With no one joined, the start is refused and no countdown message goes out.
		assertTrue(Game.heard(alice, "No players have joined yet."));
		assertFalse(Game.heard(alice, "starts in"));
		game.run(alice, "bingo join");
		game.run(alice, "bingo start");
		game.server.tick(1300);
		// The messages are cleared so that only the answer to the second start is checked. 100
		// more ticks give any countdown message time to show.
		alice.messages.clear();
		game.run(alice, "bingo start");
		game.server.tick(100);
		assertTrue(Game.heard(alice, "The game has already started."));
		assertFalse(Game.heard(alice, "starts in"));
	}

	@Test
	void countdownAnnouncesHoldsPlayersThenStartsTheRound() throws Exception {
		Game game = new Game("give_boots: true", "give_helmet: true");
		Player alice = game.lobby();
		game.run(alice, "bingo start");
		game.server.tick(100);
		// 100 ticks in, the players are held with slowness and jump boost, and the round has not
		// begun.
		assertTrue(alice.hasPotionEffect(PotionEffectType.SLOW) && alice.hasPotionEffect(PotionEffectType.JUMP));
		assertFalse(Game.heard(alice, "The game has started"));
		game.server.tick(1200);
		List<String> counts = alice.messages.stream().filter(m -> m.contains("starts in"))
				.map(m -> m.replaceAll(".*in \u00a76(\\d+) .*", "$1")).toList();
		assertEquals("60 50 40 30 20 10 9 8 7 6 5 4 3 2 1", String.join(" ", counts));
		assertTrue(Game.heard(alice, "The game has started"));
		assertFalse(alice.hasPotionEffect(PotionEffectType.SLOW) || alice.hasPotionEffect(PotionEffectType.JUMP)
				|| alice.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertEquals(Material.LEATHER_BOOTS, alice.getInventory().getItem(36).getType());
		assertEquals(Material.LEATHER_HELMET, alice.getInventory().getItem(39).getType());
		// Resistance lasts 600 ticks at the start, 100 less than the respawn resupply.
		assertEquals(600, alice.getPotionEffect(PotionEffectType.DAMAGE_RESISTANCE).getDuration());
		assertTrue(alice.getWorld().sounds.contains(Sound.ENTITY_PLAYER_LEVELUP));
		assertFalse((boolean) game.field("inLobby"));
	}

	@Test
	void roundWithoutKitOrResistanceAndTheNextCountdownStartsAfresh() throws Exception {
		Game game = new Game("prevent_fall_damage: true");
		Player alice = game.started();
		assertTrue((boolean) game.field("gameStarted"));
		// prevent_fall_damage is on but no kit option is, so the round starts with no boots,
		// helmet or resistance.
		assertNull(alice.getInventory().getItem(36));
		assertNull(alice.getInventory().getItem(39));
		assertFalse(alice.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE));
		game.run(alice, "bingo end");
		game.run(alice, "bingo setup");
		game.run(alice, "bingo join");
		alice.messages.clear();
		game.run(alice, "bingo start");
		// After an end and a new setup, the countdown starts again at 60.
		assertTrue(Game.heard(alice, "starts in \u00a7660 "));
	}
}
