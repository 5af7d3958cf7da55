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

	private static File itemsFile;
	private static FileConfiguration itemsConfig;

	private static File messagesFile;
	private static FileConfiguration messagesConfig;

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
	public static List<String> adminhelpmsg;

	public static void createItemsConfig() {
		itemsFile = new File(Bingo.plugin.getDataFolder(), "items.yml");
		if (!itemsFile.exists()) {
			itemsFile.getParentFile().mkdirs();
			Bingo.plugin.saveResource("items.yml", false);
		}
		itemsConfig = new YamlConfiguration();
		try {
			itemsConfig.load(itemsFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}

	public static FileConfiguration getItemsConfig() {
		return itemsConfig;
	}

	public static void createMessagesConfig() {
		messagesFile = new File(Bingo.plugin.getDataFolder(), "messages.yml");
		if (!messagesFile.exists()) {
			messagesFile.getParentFile().mkdirs();
			Bingo.plugin.saveResource("messages.yml", false);
		}
		messagesConfig = new YamlConfiguration();
		try {
			messagesConfig.load(messagesFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}

		no_permission = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("no_permission"));
		not_in_game = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("not_in_game"));
		game_already_started = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("game_already_started"));
		starting_in = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("starting_in"));
		checked_other_card = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("checked_other_card"));
		player_left_game = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("player_left_game"));
		duration = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("duration"));
		bingo_board = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("bingo_board"));
		bingo_card = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("bingo_card"));
		already_in_game = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("already_in_game"));
		can_setup = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("can_setup"));
		game_has_started = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("game_has_started"));
		has_started = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("has_started"));
		inventory_will_clear = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("inventory_will_clear"));
		left_game = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("left_game"));
		need_survivalmode = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("need_survivalmode"));
		no_game_found = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("no_game_found"));
		no_players_found = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("no_players_found"));
		non_player_error = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("non_player_error"));
		option_disabled = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("option_disabled"));
		unknown_command = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("unknown_command"));
		got_item = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("got_item"));
		bingo_won = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("bingo_won"));
		helpmsg = messagesConfig.getStringList("helpmsg");
		adminhelpmsg = messagesConfig.getStringList("adminhelpmsg");
	}
}
