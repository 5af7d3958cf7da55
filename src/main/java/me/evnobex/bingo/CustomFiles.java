/*
 * Loads items.yml and messages.yml from the plugin's data folder and turns every message into a
 * ready-to-send string. createItemsConfig and createMessagesConfig each read their file once; the
 * static fields stay null until the matching method has run, so both must run before any reader
 * uses them. Running createMessagesConfig again rereads the file and overwrites every message
 * field. Both methods go through Bingo.plugin, so that field must already hold the plugin.
 */
package me.evnobex.bingo;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Loads items.yml and messages.yml from the data folder, copying the bundled files there first
 * when they are missing, and holds every message text read from messages.yml.
 */
public class CustomFiles {

	/**
	 * Null until createItemsConfig runs; getItemsConfig hands back this same object to every
	 * caller.
	 */
	private static FileConfiguration itemsConfig;
	/**
	 * Read only by message and the help lists, all within createMessagesConfig.
	 */
	private static FileConfiguration messagesConfig;

	/**
	 * Each field below holds the text of the messages.yml key of the same name, with its colour
	 * codes translated.
	 */
	public static String no_permission;
	public static String not_in_game;
	public static String game_already_started;
	public static String starting_in;
	public static String checked_other_card;
	public static String player_left_game;
	public static String duration;
	public static String bingo_board;
	public static String bingo_card;
	public static String already_in_game;
	public static String can_setup;
	public static String game_has_started;
	public static String has_started;
	public static String inventory_will_clear;
	public static String left_game;
	public static String need_survivalmode;
	public static String no_game_found;
	public static String no_players_found;
	public static String non_player_error;
	public static String option_disabled;
	public static String unknown_command;
	public static String got_item;
	public static String bingo_won;

	// Left raw: commandProcessor translates the colour codes of each line itself.
	public static List<String> helpmsg;
	/**
	 * getStringList gives an empty list when the key is absent, so the help lists are never null
	 * once loaded.
	 */
	public static List<String> adminhelpmsg;

	// Copies the bundled file into the data folder when it is missing, then loads it. If loading
	// fails, the trace is printed and an empty configuration remains.
	private static FileConfiguration load(String name) {
		// The data folder is used as the file's parent, so its parent directory is created when it
		// is missing.
		File file = new File(Bingo.plugin.getDataFolder(), name);
		if (!file.exists()) {
			// On a first run the data folder may not exist yet, so it is created before the
			// bundled copy is written into it.
			file.getParentFile().mkdirs();
			// false means an existing file is never overwritten, although this branch is only
			// reached when the file is missing.
			Bingo.plugin.saveResource(name, false);
		}
		FileConfiguration config = new YamlConfiguration();
		// A file that cannot be read or parsed does not stop loading: the trace is printed and the
		// empty configuration is returned, so every later getString on it finds nothing.
		try {
			config.load(file);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		return config;
	}

	public static void createItemsConfig() {
		itemsConfig = load("items.yml");
	}

	public static FileConfiguration getItemsConfig() {
		return itemsConfig;
	}

	private static String message(String key) {
		// Each '&' followed by a colour or format code becomes the section-sign code, so "&7got"
		// is sent as grey "got".
		return ChatColor.translateAlternateColorCodes('&', messagesConfig.getString(key));
	}

	public static void createMessagesConfig() {
		// The configuration is assigned first because message() reads it.
		messagesConfig = load("messages.yml");
		no_permission = message("no_permission");
		not_in_game = message("not_in_game");
		game_already_started = message("game_already_started");
		starting_in = message("starting_in");
		checked_other_card = message("checked_other_card");
		player_left_game = message("player_left_game");
		duration = message("duration");
		bingo_board = message("bingo_board");
		bingo_card = message("bingo_card");
		already_in_game = message("already_in_game");
		can_setup = message("can_setup");
		game_has_started = message("game_has_started");
		has_started = message("has_started");
		inventory_will_clear = message("inventory_will_clear");
		left_game = message("left_game");
		need_survivalmode = message("need_survivalmode");
		no_game_found = message("no_game_found");
		no_players_found = message("no_players_found");
		non_player_error = message("non_player_error");
		option_disabled = message("option_disabled");
		unknown_command = message("unknown_command");
		got_item = message("got_item");
		bingo_won = message("bingo_won");
		// The two lists are read with getStringList and not through message(), so '&' stays in
		// their lines.
		helpmsg = messagesConfig.getStringList("helpmsg");
		adminhelpmsg = messagesConfig.getStringList("adminhelpmsg");
	}
}
