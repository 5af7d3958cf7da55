/*
 * Fires Bukkit events by hand through the plugin manager and reads back whether the plug-in
 * cancelled them or what it changed. cancelled and drops report the outcome of one event. die
 * passes a one-dirt drop list to a death event and returns it after the listeners ran. click reads
 * the command behind the last clickable message the player got. Most tests contrast a player in a
 * started game with bob, who joined the server but not the game.
 */
package me.evnobex.bingo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Keeping the card; death and respawn, damage, the speed charm, rejoining. */
class PlayerEventsTest {

	@Test
	void theCardStaysAndTheBoardCannotBeTakenFrom() throws Exception {
		Game game = new Game();
		Player alice = game.started();
		ItemStack card = alice.getInventory().getItem(8);
		// For a player in the game, clicking slot 8, dropping the card and swapping it to the off
		// hand are all cancelled.
		assertTrue(cancelled(new InventoryClickEvent(alice.getOpenInventory(), alice.getInventory(), 8)));
		assertFalse(drops(alice, card));
		assertTrue(cancelled(new PlayerSwapHandItemsEvent(alice, new ItemStack(Material.AIR), card)));
		Inventory board = game.board(alice);
		// boardPosition maps each of the 25 card squares to an inventory slot. A click on the slot
		// of square 0 is cancelled too.
		int square = ((int[]) game.field("boardPosition"))[0];
		assertTrue(cancelled(new InventoryClickEvent(alice.openInventory(board), board, square)));
		// Other items drop freely, and so does the card for someone outside the game.
		assertTrue(drops(alice, new ItemStack(Material.DIRT)));
		assertTrue(drops(game.server.join("bob"), card));
	}

	@Test
	void deathLosesDropsOffersReturnAndRespawnResupplies() throws Exception {
		Game game = new Game("lose_drops_on_death: true", "resupply_armour_on_death: true", "give_boots: true",
				"give_helmet: true", "resupply_tools_on_death: true", "give_tools: true",
				"resupply_buffs_on_death: true", "enable_nightvision: true");
		Player alice = game.started();
		// The block coordinates floor 10.5 to 10 and -3.5 to -4. So the return command and the
		// water placed for a burned death both use 10 71 -4, one block above the feet at y 70.
		alice.teleport(new Location(game.server.getWorld("world"), 10.5, 70, -3.5));
		List<ItemStack> drops = die(alice, "alice burned to death");
		// With lose_drops_on_death on, the listener empties the mutable drop list.
		assertTrue(drops.isEmpty());
		assertEquals(Material.WATER, game.server.getWorld("world").getBlockAt(10, 71, -4).getType());
		assertEquals("/tp alice 10 71 -4", click(alice));
		alice.teleport(new Location(game.server.getWorld("world_nether"), 1, 40, 2));
		die(alice, "alice fell from a high place");
		// The overworld return is a plain /tp, while the nether one is wrapped in execute in
		// the_nether. A fall death places no water.
		assertEquals("/execute in minecraft:the_nether run tp alice 1 40 2", click(alice));
		assertEquals(Material.AIR, game.server.getWorld("world_nether").getBlockAt(1, 41, 2).getType());

		// The card, kit and night vision are removed first, so the respawn event is what puts them
		// back.
		alice.getInventory().clear();
		alice.removePotionEffect(PotionEffectType.NIGHT_VISION);
		Bukkit.getPluginManager().callEvent(new PlayerRespawnEvent(alice));
		assertEquals(game.field("bingoCard"), alice.getInventory().getItem(8));
		assertEquals(Material.LEATHER_BOOTS, alice.getInventory().getItem(36).getType());
		assertEquals(Material.LEATHER_HELMET, alice.getInventory().getItem(39).getType());
		assertEquals(Material.NETHERITE_AXE, alice.getInventory().getItem(0).getType());
		game.server.tick(5);
		assertEquals(game.field("gamespawn").toString(), alice.getLocation().toString());
		assertTrue(alice.hasPotionEffect(PotionEffectType.NIGHT_VISION));
		// Resistance after a respawn lasts 700 ticks, against the 600 ticks given when the round
		// starts.
		assertEquals(700, alice.getPotionEffect(PotionEffectType.DAMAGE_RESISTANCE).getDuration());

		// Someone outside the game keeps the drops and gets no message.
		Player bob = game.server.join("bob");
		assertFalse(die(bob, "bob burned to death").isEmpty());
		assertTrue(bob.components.isEmpty());
	}

	@Test
	void fallDamageIsCancelledInTheLobbyOnlyUnlessPrevented() throws Exception {
		Game game = new Game();
		Player alice = game.lobby();
		// Fall damage is cancelled while the countdown runs, even with no prevention setting.
		game.run(alice, "bingo start");
		assertTrue(cancelled(new EntityDamageEvent(alice, DamageCause.FALL)));
		game.server.tick(1300);
		// Once the round starts, fall damage and trident projectile hits go through by default.
		assertFalse(cancelled(new EntityDamageEvent(alice, DamageCause.FALL)));
		Entity trident = new Entity(alice.getLocation(), EntityType.TRIDENT);
		assertFalse(cancelled(new EntityDamageByEntityEvent(trident, alice, DamageCause.PROJECTILE)));

		// With both prevent options on, only fall damage and a trident hitting as a projectile are
		// cancelled, and drowning still hurts.
		game = new Game("prevent_fall_damage: true", "prevent_trident_damage: true");
		alice = game.started();
		assertTrue(cancelled(new EntityDamageEvent(alice, DamageCause.FALL)));
		assertFalse(cancelled(new EntityDamageEvent(alice, DamageCause.DROWNING)));
		assertTrue(cancelled(new EntityDamageByEntityEvent(trident, alice, DamageCause.PROJECTILE)));
		// A held trident, or another projectile, still hurts.
		assertFalse(cancelled(new EntityDamageByEntityEvent(trident, alice, DamageCause.ENTITY_ATTACK)));
		Entity arrow = new Entity(alice.getLocation(), EntityType.ARROW);
		assertFalse(cancelled(new EntityDamageByEntityEvent(arrow, alice, DamageCause.PROJECTILE)));
	}

	@Test
	void speedCharmFollowsSlotEightForPlayersInTheGame() throws Exception {
		Game game = new Game("give_speedcharm: true");
		Player alice = game.started();
		game.server.selectSlot(alice, 8);
		assertTrue(alice.hasPotionEffect(PotionEffectType.SPEED));
		// Moving off slot 8 removes the speed that selecting it gave.
		game.server.selectSlot(alice, 3);
		assertFalse(alice.hasPotionEffect(PotionEffectType.SPEED));
		Player bob = game.server.join("bob");
		game.server.selectSlot(bob, 8);
		// bob is not in the game, so slot 8 gives him nothing.
		assertFalse(bob.hasPotionEffect(PotionEffectType.SPEED));
	}

	@Test
	void aReconnectedPlayerIsTakenBackIntoTheGame() throws Exception {
		Game game = new Game("announce_new_item: true");
		Player alice = game.op("alice");
		game.run(alice, "bingo setup");
		Player bob = game.server.join("bob");
		game.run(bob, "bingo join");
		game.run(bob, "bingo team blue");
		game.run(alice, "bingo join");
		game.run(alice, "bingo start");
		game.server.tick(1300);
		game.server.quit(bob);
		// After quitting, bob comes back as a new Player. returncard hands back the card, and his
		// board is still the blue inventory.
		bob = game.server.join("bob");
		game.run(bob, "bingo returncard");
		assertEquals(game.field("bingoCard"), bob.getInventory().getItem(8));
		var blue = game.board(bob);
		assertSame(game.field("invTeamsBlue"), blue);
		Material first = game.squares(blue).get(0).getType();
		// Picking up the first square's item turns that square into the star item.
		game.server.pickup(bob, new ItemStack(first));
		assertEquals(game.field("starItem"), game.squares(blue).get(0));
		// The announcement reaches the new connection.
		assertTrue(Game.heard(bob, "bob \u00a77got \u00a76" + first));
	}

	private static List<ItemStack> die(Player player, String message) {
		// The list is mutable so that a listener can clear it, and it is returned after every
		// listener has run.
		List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.DIRT)));
		Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(player, drops, message));
		return drops;
	}

	private static String click(Player player) {
		// Throws if the player has received no clickable component.
		return player.components.get(player.components.size() - 1).getClickEvent().getValue();
	}

	/** Whether the player's drop of the stack goes through. */
	private static boolean drops(Player player, ItemStack stack) {
		// The stack is first dropped into the world, because PlayerDropItemEvent carries the
		// dropped Item entity.
		return !cancelled(new PlayerDropItemEvent(player, player.getWorld().dropItem(player.getLocation(), stack)));
	}

	private static boolean cancelled(Event event) {
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();
	}
}
