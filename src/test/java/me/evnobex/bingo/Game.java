package me.evnobex.bingo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A test's host: the stand-in server in a fresh folder, with the plug-in loaded from plugin.yml and
 * enabled. The plug-in's classes live in the server's own class loader, as on a real server, so a
 * test reaches them only through the host; field() reads a field of the loaded plug-in.
 */
class Game {
	final Path folder;
	final Server server;
	final JavaPlugin plugin;

	/** Each setting is a config.yml line "key: value" written over the shipped one before enabling. */
	Game(String... settings) throws IOException {
		folder = Files.createTempDirectory("bingo");
		if (settings.length > 0) {
			String config = resource("config.yml");
			for (String setting : settings) {
				config = config.replaceAll("(?m)^" + setting.substring(0, setting.indexOf(':')) + ":.*$", setting);
			}
			write("config.yml", config);
		}
		server = new Server(folder.toFile());
		plugin = server.loadPlugin();
	}

	static String resource(String name) throws IOException {
		try (InputStream in = Game.class.getClassLoader().getResourceAsStream(name)) {
			return new String(in.readAllBytes());
		}
	}

	/** Writes a file into the plug-in's data folder. */
	void write(String name, String text) throws IOException {
		Path file = folder.resolve("plugins/Bingo/" + name);
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);
	}

	Player op(String name) {
		server.op(name);
		return server.join(name);
	}

	void run(Player player, String command) {
		server.dispatchCommand(player, command);
	}

	/** The op alice sets up, and she and everyone named join. */
	Player lobby(String... others) {
		Player alice = op("alice");
		run(alice, "bingo setup");
		run(alice, "bingo join");
		for (String name : others) {
			run(server.join(name), "bingo join");
		}
		return alice;
	}

	/** The lobby, then alice starts and the countdown runs out. */
	Player started(String... others) {
		Player alice = lobby(others);
		run(alice, "bingo start");
		server.tick(1300);
		return alice;
	}

	/** The player's team board, as right-clicking with the card in slot 8 opens it. */
	Inventory board(Player player) {
		server.selectSlot(player, 8);
		server.rightClick(player, null);
		Inventory board = player.getOpenInventory().getTopInventory();
		player.closeInventory();
		return board;
	}

	/** The 25 squares of a board, in card order. */
	List<ItemStack> squares(Inventory board) {
		List<ItemStack> squares = new ArrayList<>();
		for (int slot : (int[]) field("boardPosition")) {
			squares.add(board.getItem(slot));
		}
		return squares;
	}

	/** A field of the loaded plug-in, static or not. */
	Object field(String name) {
		try {
			Field f = plugin.getClass().getField(name);
			return f.get(plugin);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static boolean heard(Player player, String text) {
		return player.messages.stream().anyMatch(m -> m.contains(text));
	}
}
