/*
 * Builds a game with the speed charm switched on and checks each step of enabling in order.
 * config.yml keeps the override, the five other data files match the bundled resources, the
 * console's first line is the load message, and the setting reaches the plug-in's field. A started
 * game then shows the listener is registered, and disabling logs last and clears the started flag.
 */
package me.evnobex.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Enable writes the data files, reads the settings, registers the listeners, logs; disable logs. */
class EnableTest {

	@Test
	void enableWritesTheFilesReadsSettingsAndRegistersListeners() throws Exception {
		Game game = new Game("give_speedcharm: true");
		// Game writes config.yml itself before loading, so only the overridden line is checked
		// here. The other files come only from enabling.
		assertTrue(Files.readString(game.folder.resolve("plugins/Bingo/config.yml")).contains("give_speedcharm: true"));
		for (String name : new String[] { "items.yml", "messages.yml", "biomesConfig.yml",
				"custom_mechanics_and_datapack.yml", "signtext.yml" }) {
			assertEquals(Game.resource(name), Files.readString(game.folder.resolve("plugins/Bingo/" + name)), name);
		}
		assertEquals("\u00a7aBingo has successfully loaded!", game.server.getConsoleSender().messages.get(0));
		assertEquals(true, game.field("givespeedcharm"));
		// The plug-in's own listener answers a held-slot change: the speed charm.
		Player alice = game.started();
		game.server.selectSlot(alice, 8);
		assertTrue(alice.hasPotionEffect(org.bukkit.potion.PotionEffectType.SPEED));
		Bukkit.getPluginManager().disablePlugin(game.plugin);
		assertEquals("\u00a7c[Bingo] Bingo has been disabled", last(game));
		assertFalse((boolean) game.field("gameStarted"));
	}

	/**
	 * Reads the newest console line; it throws if nothing was logged.
	 */
	private static String last(Game game) {
		var messages = game.server.getConsoleSender().messages;
		return messages.get(messages.size() - 1);
	}
}
