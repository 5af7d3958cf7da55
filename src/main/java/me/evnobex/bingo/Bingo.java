/*
 * Runs a bingo minigame in which players race to collect the 25 items drawn onto a shared card. An
 * operator runs setup, which draws the card from the items config and builds nine team boards.
 * Players then join, which enrols them, equips them and restarts a once-per-second sidebar task.
 * Start picks random spawn points in accepted biomes and teleports everyone out. Game state lives
 * in static flags and maps (gameIsSetup, gameStarted, inLobby, allPlayers, the card lists) that
 * commands, event handlers, onGameFinish and endGame read and reset, and endGame clears it so
 * setup can run again.
 */
package me.evnobex.bingo;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class Bingo extends JavaPlugin implements Listener {

	/**
	 * Server handle captured in onEnable. serverBroadcast and the card-failure paths go through
	 * it, so they cannot run before enable has assigned it.
	 */
	private Server server;

	/**
	 * Card items in draw order, filled with exactly 25 entries by setupGame or setNewCard. After
	 * the lore pass it holds the same ItemStack objects as bingoItemstack.
	 */
	public static ArrayList<ItemStack> bingoItems;

	/**
	 * Lore-tagged card items. Entry i is placed in board slot boardPosition[i] on every team
	 * inventory, so the order of this list fixes the card layout.
	 */
	public static ArrayList<ItemStack> bingoItemstack = new ArrayList<ItemStack>();

	/**
	 * Each switch here starts false in the constructor and is then overwritten in onEnable from
	 * the config key of matching meaning, for example prevent_fall_damage or tp_all_on_bingo.
	 */
	public static boolean announceNew;
	/**
	 * Checked by the fall-damage handler. When true, fall damage to game players is cancelled in
	 * every phase, not only in the lobby.
	 */
	public static boolean prevent_fall_damage;
	/**
	 * When true, onGameFinish teleports every game player to spawn after sending the clickable
	 * return link.
	 */
	public static boolean tp_all_on_bingo;
	/**
	 * When true, onGameFinish empties each game player's inventory and puts the bingo card back in
	 * slot 8.
	 */
	public static boolean clear_inv_on_bingo;
	/**
	 * When true, trident projectile hits on game players are cancelled.
	 */
	public static boolean prevent_trident_damage;
	/**
	 * Colour-translated welcome lines, appended in onEnable and sent in order to each player in
	 * onPlayerJoin.
	 */
	public ArrayList<String> welcomemsg;

	/**
	 * Becomes true only after setupGame has built a full 25-item card. CommandJoin and beginGame
	 * refuse to act without it, and endGame and onDisable clear it.
	 */
	public static boolean gameIsSetup = false;

	/**
	 * Once true, joining and team changes are refused, leave becomes allowed and the sidebar gains
	 * its Time line. endGame and onDisable set it back to false.
	 */
	public static boolean gameStarted;

	/**
	 * Slots of a 45-slot inventory (five rows of nine) that hold the 5x5 card, computed as slot =
	 * row*9 + column with columns 2 to 6. For example, card index 7 maps to boardPosition[7] = 13,
	 * which is row 1, column 4; index 24 maps to 42, which is row 4, column 6.
	 */
	public static int[] boardPosition =  {2,3,4,5,6,11,12,13,14,15,20,21,22,23,24,29,30,31,32,33,38,39,40,41,42};

	/**
	 * Team names in index order 0 to 8. These strings are the keys of teampickUps, and the index
	 * is the value stored in teamColour.
	 */
	public static String[] teamNames = { "Red", "Blue", "Green", "Yellow", "Black", "Pink", "Aqua", "Gold", "Purple" };

	/**
	 * Same order as teamNames but with a chat colour prefix. Used in the reply when a player picks
	 * a team.
	 */
	public static String[] teamNamesC = { ChatColor.RED + "Red", ChatColor.BLUE + "Blue",
			ChatColor.GREEN + "Green", ChatColor.YELLOW + "Yellow", ChatColor.BLACK + "Black",
			ChatColor.LIGHT_PURPLE + "Pink", ChatColor.AQUA + "Aqua", ChatColor.GOLD + "Gold", ChatColor.DARK_PURPLE + "Purple"};

	/**
	 * Built by initializeBingoCard during setup and placed in hotbar slot 8. returncard finds
	 * copies by item equality with this stack, so a card built from a different name or lore would
	 * not match.
	 */
	public static ItemStack bingoCard;

	/**
	 * Nether star named Completed, rebuilt from the starlore config string at each successful
	 * setup.
	 */
	public static ItemStack starItem;

	/**
	 * Players in the current game, keyed by name. containsKey on this map is the membership test
	 * used by the commands, by broadcast and by every event handler in this class.
	 */
	public HashMap<String, BingoPlayer> allPlayers;

	/**
	 * Per-player counter, set to 0 on join and cleared by endGame.
	 */
	public HashMap<Player, Integer> pickUps;
	
	/**
	 * Team name to count. setupGame resets all nine names to 0, and the sidebar task prints one
	 * line per entry.
	 */
	public HashMap<String, Integer> teampickUps;
	
	/**
	 * Player to team index, 0 to 8 as in teamNames. A joining player gets 0 (Red) only if no entry
	 * exists yet, and endGame does not clear this map, so an earlier choice carries over to the
	 * next game.
	 */
	public HashMap<Player, Integer> teamColour;

	/**
	 * The single repeating sidebar task. onPlayerJoin cancels and replaces it, and endGame cancels
	 * it.
	 */
	public BukkitTask scoreboardTask;

	/**
	 * Chat prefix placed in front of messages sent through serverBroadcast and broadcast, and in
	 * front of most command replies.
	 */
	public static String prefix = ChatColor.DARK_AQUA + "[" + ChatColor.GOLD + "Bingo" + ChatColor.DARK_AQUA + "] " + ChatColor.RESET;

	/**
	 * Twenty-five min/max pairs, one pair per advanced item tier. setupGame and setNewCard reload
	 * them from the items config before each draw; equal values select a fixed count, and
	 * different values select a random count.
	 */
	public int adonemin;
	public int adonemax;
	public int adtwomin;
	public int adtwomax;
	public int adthreemin;
	public int adthreemax;
	public int adfourmin;
	public int adfourmax;
	public int adfivemin;
	public int adfivemax;
	public int adsixmin;
	public int adsixmax;
	public int adsevenmin;
	public int adsevenmax;
	public int adeightmin;
	public int adeightmax;
	public int adninemin;
	public int adninemax;
	public int adtenmin;
	public int adtenmax;
	public int adelevenmin;
	public int adelevenmax;
	public int adtwelvemin;
	public int adtwelvemax;
	public int adthirteenmin;
	public int adthirteenmax;
	public int adfourteenmin;
	public int adfourteenmax;
	public int adfifteenmin;
	public int adfifteenmax;
	public int adsixteenmin;
	public int adsixteenmax;
	public int adseventeenmin;
	public int adseventeenmax;
	public int adeighteenmin;
	public int adeighteenmax;
	public int adnineteenmin;
	public int adnineteenmax;
	public int adtwentymin;
	public int adtwentymax;
	public int adtwentyonemin;
	public int adtwentyonemax;
	public int adtwentytwomin;
	public int adtwentytwomax;
	public int adtwentythreemin;
	public int adtwentythreemax;
	public int adtwentyfourmin;
	public int adtwentyfourmax;
	public int adtwentyfivemin;
	public int adtwentyfivemax;

	/**
	 * Start of the timed game. onGameFinish and the sidebar's Time line both measure from this
	 * value to the current time.
	 */
	public Calendar startTime;

	/**
	 * Static handle to the running instance, set first in onEnable so the plugin.x calls in this
	 * class resolve.
	 */
	public static Bingo plugin;
	public static String lastUpdated = "27/FEB/2020";
	/**
	 * Lobby location taken from the operator's position in beginGame. The leave teleport and the
	 * finish teleport both go here.
	 */
	public static Location spawn;
	/**
	 * World of spawn, stored alongside it in beginGame.
	 */
	public static World spawnWorld;

	/**
	 * Drop point chosen in beginGame. With samespawn it is the shared point one block above the
	 * barrier. Otherwise it is reassigned for each player in turn and ends as the last player's
	 * point.
	 */
	public static Location gamespawn;

	/**
	 * Allows the see command to open other teams' boards. When false, the command answers
	 * option_disabled.
	 */
	public static boolean seeotherscards;
	/**
	 * When true, opening another team's board is announced to all game players.
	 */
	public static boolean announceseeothercard;
	/**
	 * When true, setup announces how many advanced extras were needed to fill the card to 25.
	 */
	public static boolean announceextraadvanceditems;
	/**
	 * These three each give the joining player the matching potion effect, with a duration of
	 * 999999999 ticks, in onPlayerJoin.
	 */
	public static boolean nightvision;
	public static boolean waterbreathing;
	public static boolean fireprotection;
	public static boolean givehelmet;
	public static boolean giveboots;
	/**
	 * Gives three netherite tools in hotbar slots 0 to 2 on join. When enchantgiventools is also
	 * true, the tools carry the enchantments listed in onPlayerJoin.
	 */
	public static boolean givetools;
	public static boolean enchantgiventools;
	/**
	 * Gives a stack of 64 cooked beef in slot 3 on join.
	 */
	public static boolean givefood;
	/**
	 * Grants Speed while hotbar slot 8, the card slot, is selected.
	 */
	public static boolean givespeedcharm;
	public static boolean allowbeemilking;
	public static boolean allowwanderingtrader;
	public static boolean alwaysallowwanderingtrader;
	public static boolean losedropsondeath;
	public static boolean resupplybuffsondeath;
	public static boolean resupplyarmourondeath;
	public static boolean resupplytoolsondeath;

	/**
	 * Game mode name. The value "random" makes beginGame call setRandomstars for each player, and
	 * the value is shown to everyone at start.
	 */
	public static String bingoMode;
	/**
	 * Card draw mode. "simple" uses the whole simple-items list, and "advanced" builds from the 25
	 * tiers plus extras. "categories" collects nothing, so the size check fails and the plugin
	 * disables itself.
	 */
	public static String cardMode;

	/**
	 * Set true by onGameFinish and reset to false by beginGame and endGame.
	 */
	public static boolean gameWon;

	/**
	 * When true, all players share one spawn on a barrier block. When false, each player gets a
	 * separate glass platform.
	 */
	public static boolean samespawn;

	/**
	 * Set by setupGame and beginGame, and cleared by endGame and onDisable. While true, fall
	 * damage to game players is cancelled even if prevent_fall_damage is off.
	 */
	public static boolean inLobby;

	/**
	 * Sound constant names read from config. winnerSound is resolved with Sound.valueOf, which
	 * throws for a name that is not one of the enum's constants.
	 */
	public static String itemSound;
	public static String winnerSound;

	/**
	 * Countdown length read from game_time_to_start. It holds the default 60 until onEnable reads
	 * the config.
	 */
	public static int countDownTimeSet;

	public int[] starsTemp;

	/**
	 * Accepted biome names from biomesConfig.yml. beginGame compares them, ignoring case, against
	 * the Biome name of each candidate spawn block.
	 */
	public static String[] biomeStrings;

	public Scoreboard board;
	public Objective obj;

	public Score score;

	public Inventory inv;

	/**
	 * One 45-slot board per team, null until setupGame creates them. Every viewer of a team opens
	 * the same instance, and setNewCard writes into these existing inventories rather than
	 * creating new ones.
	 */
	public Inventory invTeamsRed;
	public Inventory invTeamsBlue;
	public Inventory invTeamsGreen;
	public Inventory invTeamsYellow;
	public Inventory invTeamsBlack;
	public Inventory invTeamsPink;
	public Inventory invTeamsAqua;
	public Inventory invTeamsGold;
	public Inventory invTeamsPurple;

	/**
	 * Runs when Bukkit instantiates the plugin, before onEnable. Most state is static, so this
	 * resets the shared flags, modes, sounds and countdown to defaults, and onEnable then replaces
	 * them from config.
	 */
	public Bingo() {
		bingoItems = new ArrayList<ItemStack>();
		welcomemsg = new ArrayList<String>();
		allPlayers = new HashMap<String, BingoPlayer>();
		pickUps = new HashMap<Player, Integer>();
		teampickUps = new HashMap<String, Integer>();
		teamColour = new HashMap<Player, Integer>();
		// All tier bounds start at zero until setupGame or setNewCard reads them from the items
		// config.
		this.adonemin = 0;
		this.adonemax = 0;
		this.adtwomin = 0;
		this.adtwomax = 0;
		this.adthreemin = 0;
		this.adthreemax = 0;
		this.adfourmin = 0;
		this.adfourmax = 0;
		this.adfivemin = 0;
		this.adfivemax = 0;
		this.adsixmin = 0;
		this.adsixmax = 0;
		this.adsevenmin = 0;
		this.adsevenmax = 0;
		this.adeightmin = 0;
		this.adeightmax = 0;
		this.adninemin = 0;
		this.adninemax = 0;
		this.adtenmin = 0;
		this.adtenmax = 0;
		this.adelevenmin = 0;
		this.adelevenmax = 0;
		this.adtwelvemin = 0;
		this.adtwelvemax = 0;
		this.adthirteenmin = 0;
		this.adthirteenmax = 0;
		this.adfourteenmin = 0;
		this.adfourteenmax = 0;
		this.adfifteenmin = 0;
		this.adfifteenmax = 0;
		this.adsixteenmin = 0;
		this.adsixteenmax = 0;
		this.adseventeenmin = 0;
		this.adseventeenmax = 0;
		this.adeighteenmin = 0;
		this.adeighteenmax = 0;
		this.adnineteenmin = 0;
		this.adnineteenmax = 0;
		this.adtwentymin = 0;
		this.adtwentymax = 0;
		this.adtwentyonemin = 0;
		this.adtwentyonemax = 0;
		this.adtwentytwomin = 0;
		this.adtwentytwomax = 0;
		this.adtwentythreemin = 0;
		this.adtwentythreemax = 0;
		this.adtwentyfourmin = 0;
		this.adtwentyfourmax = 0;
		this.adtwentyfivemin = 0;
		this.adtwentyfivemax = 0;
		// Flag defaults. onEnable overwrites each one, so these values hold only until then.
		prevent_fall_damage = false;
		tp_all_on_bingo = false;
		clear_inv_on_bingo = false;
		prevent_trident_damage = false;
		nightvision = false;
		waterbreathing = false;
		fireprotection = false;
		givehelmet = false;
		giveboots = false;
		givetools = false;
		enchantgiventools = false;
		givefood = false;
		givespeedcharm = false;
		allowbeemilking = false;
		allowwanderingtrader = false;
		alwaysallowwanderingtrader = false;
		losedropsondeath = false;
		resupplyarmourondeath = false;
		resupplybuffsondeath = false;
		resupplytoolsondeath = false;
		bingoMode = "normal";
		cardMode = "advanced";
		itemSound = "ENTITY_WOLF_AMBIENT";
		winnerSound = "BLOCK_BELL_USE";
		gameWon = false;
		samespawn = false;
		inLobby = false;
		seeotherscards = false;
		announceseeothercard = false;
		announceNew = false;
		announceextraadvanceditems = false;
		countDownTimeSet = 60;
		gameStarted = false;
		gamespawn = null;
	}
	

	/**
	 * Sends a message to the console after turning each & followed by a colour or format code
	 * character into the section-sign form. For example, "&aBingo" becomes "§aBingo", while an &
	 * before any other character is left unchanged.
	 */
	public void log(String message) {
		ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
		console.sendMessage(message.replaceAll("&([0-9a-fk-or])", "\u00a7$1"));
	}

	/**
	 * Loads the config and resource files and registers the listeners. plugin is assigned first so
	 * that the plugin.saveResource calls further down resolve. saveDefaultConfig runs before any
	 * getConfig read, so a first start reads the bundled defaults from the copied file.
	 */
	@SuppressWarnings("deprecation")
	public void onEnable() {
		plugin = this;
		CustomFiles.createItemsConfig();
		CustomFiles.createMessagesConfig();

		// Every enable starts with no players, counts or team choices recorded.
		this.allPlayers.clear();
		this.pickUps.clear();
		this.teampickUps.clear();
		this.teamColour.clear();

		// saveDefaultConfig copies the bundled config.yml only when the file is absent, so an
		// edited config is kept across restarts.
		File file = new File(getDataFolder() + File.separator + "config.yml");
		if (!file.exists()) {
			saveDefaultConfig();
		}
		server = this.getServer();

		// Config Setup
		announceNew = getConfig().getBoolean("announce_new_item");
		announceextraadvanceditems = getConfig().getBoolean("announce_extra_advanced_items");
		prevent_fall_damage = getConfig().getBoolean("prevent_fall_damage");
		tp_all_on_bingo = getConfig().getBoolean("tp_all_on_bingo");
		clear_inv_on_bingo = getConfig().getBoolean("clear_inv_on_bingo");
		prevent_trident_damage = getConfig().getBoolean("prevent_trident_damage");
		nightvision = getConfig().getBoolean("enable_nightvision");
		waterbreathing = getConfig().getBoolean("enable_waterbreathing");
		fireprotection = getConfig().getBoolean("enable_fireprotection");
		givehelmet = getConfig().getBoolean("give_helmet");
		giveboots = getConfig().getBoolean("give_boots");
		givetools = getConfig().getBoolean("give_tools");
		enchantgiventools = getConfig().getBoolean("enchant_given_tools");
		givefood = getConfig().getBoolean("give_food");
		givespeedcharm = getConfig().getBoolean("give_speedcharm");
		allowbeemilking = getConfig().getBoolean("allow_bee_milking");
		allowwanderingtrader = getConfig().getBoolean("allow_wanderingtrader_on_villagertrading");
		alwaysallowwanderingtrader = getConfig().getBoolean("always_allow_wanderingtrader_on_villagertrading");
		losedropsondeath = getConfig().getBoolean("lose_drops_on_death");
		resupplybuffsondeath = getConfig().getBoolean("resupply_buffs_on_death");
		resupplyarmourondeath = getConfig().getBoolean("resupply_armour_on_death");
		resupplytoolsondeath = getConfig().getBoolean("resupply_tools_on_death");
		// The mode and sound strings are taken as written. cardMode is compared exactly against
		// "simple", "advanced" and "categories", so a different spelling or case selects no
		// branch.
		bingoMode = getConfig().getString("default_game_mode");
		cardMode = getConfig().getString("default_card_mode");
		samespawn = getConfig().getBoolean("same_spawn");
		itemSound = getConfig().getString("item_got_sound_string");
		winnerSound = getConfig().getString("game_won_sound_string");
		seeotherscards = getConfig().getBoolean("see_others_card");
		announceseeothercard = getConfig().getBoolean("announce_see_others_card");
		// A missing game_time_to_start key reads as 0 through getInt, replacing the constructor's
		// default of 60.
		countDownTimeSet = getConfig().getInt("game_time_to_start");
		// This local list shadows the field. Each line is colour-translated with & codes and
		// appended to the field, whose lines are then sent on join.
		List<String> welcomemsg = getConfig().getStringList("welcomemessage");
		for (String s : welcomemsg) {
			this.welcomemsg.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		boolean PluginNeedsToDisable = false;

		if (PluginNeedsToDisable) {
			server.getPluginManager().disablePlugin(this);
		}
		else {
			log("&aBingo has successfully loaded!");
		// Commands and Listeners
		Bukkit.getPluginManager().registerEvents(this, this);}
		// The two other listeners are registered whichever branch ran above, while this instance
		// is registered inside the else branch.
		server.getPluginManager().registerEvents(new BingoListener(), this);
		server.getPluginManager().registerEvents(new ItemListener(), this);
		
		// On first run the biome file is copied out of the jar, and it is then read from the data
		// folder.
		File itemsFile = new File(getDataFolder() + File.separator + "biomesConfig.yml");
		if (!itemsFile.exists()) {
			log("&aNo biome file exists, creating from resources!");
			itemsFile.getParentFile().mkdirs();
			plugin.saveResource("biomesConfig.yml", false);
			itemsFile = new File(plugin.getDataFolder(), "biomesConfig.yml");
		}
		FileConfiguration itemsConfig = new YamlConfiguration();
		// If loading fails, the trace is printed and the bundled biomes are read instead, so
		// biomeStrings is never left empty for beginGame's biome search.
		try {
			itemsConfig.load(itemsFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
			itemsConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("biomesConfig.yml")));
		}
		// Converted to an array once here. beginGame loops over this array for every candidate
		// spawn block.
		List<String> biomeList = itemsConfig.getStringList("acceptedBiomes");
		biomeStrings = biomeList.toArray(new String[biomeList.size()] );
		
		// onEnable only copies these two resource files into the data folder when they are absent;
		// it does not load them.
		File itemsFiletips = new File(getDataFolder() + File.separator + "custom_mechanics_and_datapack.yml");
		if (!itemsFiletips.exists()){
			itemsFiletips.getParentFile().mkdirs();
			plugin.saveResource("custom_mechanics_and_datapack.yml", false);
		}
        
        File itemsFiletips2 = new File(getDataFolder() + File.separator + "signtext.yml");
        if (!itemsFiletips2.exists()) {
            itemsFiletips2.getParentFile().mkdirs();
            plugin.saveResource("signtext.yml", false);
		}
	}

	/**
	 * Clears game state only when a game was both set up and started, including teamColour, which
	 * endGame keeps. Otherwise only the disable message is logged.
	 */
	public void onDisable() {
		if (gameIsSetup && gameStarted) {
			Bingo.gameIsSetup = false;
			Bingo.gameStarted = false;
			inLobby = false;
			this.allPlayers.clear();
			this.pickUps.clear();
			this.teampickUps.clear();
			this.teamColour.clear();
			bingoItemstack.clear();
			bingoItems.clear();
		}
		log("\u00a7c[Bingo] Bingo has been disabled");
	}

	/**
	 * Handles only the bingo command: it delegates to commandProcessor and sends back any non-null
	 * reply. Returning true in every case stops Bukkit from printing the command's usage text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String c = cmd.getName().toLowerCase();
		String response = null;

		if (c.equals("bingo")) {
			response = commandProcessor(args, sender);
		}
		if (response != null) {
			sender.sendMessage(response);
		}
		return true;
	}

	/**
	 * Turns the argument array into an action plus a reply string, where null means the action
	 * already messaged the player or nothing should be sent. Help text is rebuilt from the
	 * CustomFiles lines on each call, and the admin block is added for operators. join is open to
	 * any player. Every later subcommand first requires the sender to be in allPlayers, and a
	 * non-member gets no reply at all.
	 */
	public String commandProcessor(String[] args, CommandSender s) { // process the commands
		String HelpString = prefix + ChatColor.AQUA + "Bingo Command Help";
		for (String str : CustomFiles.helpmsg) {
			HelpString += "\n" + ChatColor.translateAlternateColorCodes('&', str);
		}
		String AdminHelpString = ChatColor.AQUA + "\nAdmin Command:";
		for (String str : CustomFiles.adminhelpmsg) {
			AdminHelpString += "\n" + ChatColor.translateAlternateColorCodes('&', str);
		}
		// No arguments behaves like help.
		if (args.length < 1) {
			if (s.isOp()) {
				return HelpString + AdminHelpString;
			} else {
				return HelpString;
			}
		}
		Player p;
		// Holds the lower-cased second argument when one exists, otherwise an empty string.
		String arg = "";
		if (args.length > 1) {
			arg = args[1].toLowerCase();
		}
		// Subcommands are matched after lower-casing, so START and start are the same.
		String cmd = args[0].toLowerCase();
		if (cmd.equals("help")) {
			if (s.isOp()) {
				return HelpString + AdminHelpString;
			} else {
				return HelpString;
			}
		} else if ((cmd.equals("setup") || cmd.equals("start") || cmd.equals("end")) && !(s instanceof Player)) {
			return prefix + CustomFiles.non_player_error;
		} else if (cmd.equals("setup") && s.isOp()) {
			// setup, start and end cast the sender to Player, so they need an operator player; the
			// console is answered above. Non-operators fall through to unknown_command.
			p = (Player) s;
			setupGame(p, bingoMode);
			return null;
		} else if (cmd.equals("start") && s.isOp()) {
			p = (Player) s;
			beginGame(p);
			return null;
		} else if (cmd.equals("end") && s.isOp()) {
			p = (Player) s;
			endGame(p);
			return null;
		} else if (cmd.equals("join")) {
			if (s instanceof Player) {
				CommandJoin((Player) s);
				return null;
			} else {
				return prefix + CustomFiles.non_player_error;
			}
		} else {
			// From here on the sender must already be in the game. A non-member, including the
			// console, gets a null reply and therefore no message.
			if (!this.allPlayers.containsKey(s.getName())){
				return null;
			}
			else {
				// Places one dirt block 50 above the player and teleports them 20 above that
				// block. For example, a player standing at Y 64 gets dirt at Y 114 and is
				// teleported to Y 134, with X and Z unchanged.
				if (cmd.equals("up")) {
					p = (Player) s;
					Location oldLocation = p.getLocation();
					Location newLocation = oldLocation.clone();
					newLocation.setY(oldLocation.getY() + 50);
					newLocation.setX(oldLocation.getX() + 0);
					newLocation.setZ(oldLocation.getZ() + 0);
					newLocation.getBlock().setType(Material.DIRT);
					newLocation.setY(newLocation.getY() + 20);
					p.teleport(newLocation);
					return "giving " + p.getName() + " a birds eye view!";
				} else if (cmd.equals("ctop")) {
					// Empties inventory slots 9 to 17 one at a time; in a player inventory these
					// form the storage row just above the hotbar.
					p = (Player) s;
					for (int i = 9; i < 18; i++) {
						p.getInventory().setItem(i, null);
						p.updateInventory();
					}
					return "clearing inventory space for " + p.getName();
				} else if (cmd.equals("returncard")) {
					// Empties slot 8, removes the first other copy of the card still in the
					// inventory, then puts a card back in slot 8. Only one stray copy is removed
					// per call.
					p = (Player) s;
					p.getInventory().clear(8);
					if (p.getInventory().contains(bingoCard)) {
						int slot = p.getInventory().first(bingoCard);
						p.getInventory().clear(slot);
					}
					p.getInventory().setItem(8, bingoCard);

					return "replacing bingo card for " + p.getName();

				} else if (cmd.equals("see")) {
					// Opens the named team's shared board, matching the name case-insensitively. A
					// missing second argument leaves this branch without a return, so the reply
					// becomes unknown_command, while an unrecognised name gets the list of valid
					// colours.
					if (seeotherscards == false) {
						return prefix + CustomFiles.option_disabled;
					}
					if (s instanceof Player) {
						if (allPlayers.containsKey(s.getName())) {
							Player ply = (Player) s;
							if (args.length > 1 && args[1].length() > 0) {
								switch (args[1].toLowerCase()) {
								case "red":
									ply.openInventory(this.invTeamsRed);
									// The announcement reaches only game players, because
									// broadcast walks allPlayers.
									if (Bingo.announceseeothercard == true) {
										broadcast(CustomFiles.checked_other_card.replace("{player}", ply.getName())
												.replace("{otherplayer}", "team "+ "RED"));
									}
									return null;
								case "blue":
									ply.openInventory(this.invTeamsBlue);
									if (Bingo.announceseeothercard == true) {
										broadcast(CustomFiles.checked_other_card.replace("{player}", ply.getName())
												.replace("{otherplayer}", "team "+ "BLUE"));
									}
									return null;
								case "green":
									ply.openInventory(this.invTeamsGreen);
									if (Bingo.announceseeothercard == true) {
										broadcast(CustomFiles.checked_other_card.replace("{player}", ply.getName())
												.replace("{otherplayer}", "team "+ "GREEN"));
									}
									return null;
								case "yellow":
									ply.openInventory(this.invTeamsYellow);
									if (Bingo.announceseeothercard == true) {
										broadcast(CustomFiles.checked_other_card.replace("{player}", ply.getName())
												.replace("{otherplayer}", "team "+ "YELLOW"));
									}
									return null;
								case "black":
									ply.openInventory(this.invTeamsBlack);
									if (Bingo.announceseeothercard == true) {
										broadcast(CustomFiles.checked_other_card.replace("{player}", ply.getName())
												.replace("{otherplayer}", "team "+ "BLACK"));
									}
									return null;
								case "pink":
									ply.openInventory(this.invTeamsPink);
									if (Bingo.announceseeothercard == true) {
										broadcast(CustomFiles.checked_other_card.replace("{player}", ply.getName())
												.replace("{otherplayer}", "team "+ "PINK"));
									}
									return null;
								case "aqua":
									ply.openInventory(this.invTeamsAqua);
									if (Bingo.announceseeothercard == true) {
										broadcast(CustomFiles.checked_other_card.replace("{player}", ply.getName())
												.replace("{otherplayer}", "team "+ "AQUA"));
									}
									return null;
								case "gold":
									ply.openInventory(this.invTeamsGold);
									if (Bingo.announceseeothercard == true) {
										broadcast(CustomFiles.checked_other_card.replace("{player}", ply.getName())
												.replace("{otherplayer}", "team "+ "GOLD"));
									}
									return null;
								case "purple":
									ply.openInventory(this.invTeamsPurple);
									if (Bingo.announceseeothercard == true) {
										broadcast(CustomFiles.checked_other_card.replace("{player}", ply.getName())
												.replace("{otherplayer}", "team "+ "PURPLE"));
									}
									return null;
	
								}
								return prefix + "not a valid team colour (Red, Blue, Green, Yellow, Black, Pink, Aqua, Gold, Purple)";
							}
	
						}
					}
				} else if (cmd.equals("team")) {
					// Changes the sender's team index while the game has not started. The sender's
					// entry is found by comparing Player toString values. If no entry exists, the
					// switch breaks and the reply falls through to unknown_command.
					if (s instanceof Player) {
						if (allPlayers.containsKey(s.getName())) {
	
	
							if (gameStarted) {
								return prefix + CustomFiles.game_already_started;
							}
							if (args.length > 1 && args[1].length() > 0) {
								String target = args[1].toLowerCase();
								switch (target) {
								case "red":
									// Red is index 0, which matches teamNames[0] and the 0 stored
									// by default on join.
									for (Map.Entry<Player, Integer> teamEntry : plugin.teamColour.entrySet()) {
										if (teamEntry.getKey().toString().equals(s.toString())) {
											// The return right after replace ends the search at
											// the first matching entry.
											plugin.teamColour.replace(teamEntry.getKey(), 0);
											return prefix + s.getName().toString() + " has joined team " + teamNamesC[0];
	
										}
									}
									break;
								case "blue":
									for (Map.Entry<Player, Integer> teamEntry : plugin.teamColour.entrySet()) {
										if (teamEntry.getKey().toString().equals(s.toString())) {
											plugin.teamColour.replace(teamEntry.getKey(), 1);
											return prefix + s.getName().toString() + " has joined team " + teamNamesC[1];
	
										}
									}
									break;
								case "green":
									for (Map.Entry<Player, Integer> teamEntry : plugin.teamColour.entrySet()) {
										if (teamEntry.getKey().toString().equals(s.toString())) {
											plugin.teamColour.replace(teamEntry.getKey(), 2);
											return prefix + s.getName().toString() + " has joined team " + teamNamesC[2];
	
										}
									}
									break;
								case "yellow":
									for (Map.Entry<Player, Integer> teamEntry : plugin.teamColour.entrySet()) {
										if (teamEntry.getKey().toString().equals(s.toString())) {
											plugin.teamColour.replace(teamEntry.getKey(), 3);
											return prefix + s.getName().toString() + " has joined team " + teamNamesC[3];
	
										}
									}
									break;
								case "black":
									for (Map.Entry<Player, Integer> teamEntry : plugin.teamColour.entrySet()) {
										if (teamEntry.getKey().toString().equals(s.toString())) {
											plugin.teamColour.replace(teamEntry.getKey(), 4);
											return prefix + s.getName().toString() + " has joined team " + teamNamesC[4];
	
										}
									}
									break;
								case "pink":
									for (Map.Entry<Player, Integer> teamEntry : plugin.teamColour.entrySet()) {
										if (teamEntry.getKey().toString().equals(s.toString())) {
											plugin.teamColour.replace(teamEntry.getKey(), 5);
											return prefix + s.getName().toString() + " has joined team " + teamNamesC[5];
	
										}
									}
									break;
								case "aqua":
									for (Map.Entry<Player, Integer> teamEntry : plugin.teamColour.entrySet()) {
										if (teamEntry.getKey().toString().equals(s.toString())) {
											plugin.teamColour.replace(teamEntry.getKey(), 6);
											return prefix + s.getName().toString() + " has joined team " + teamNamesC[6];
	
										}
									}
									break;
								case "gold":
									for (Map.Entry<Player, Integer> teamEntry : plugin.teamColour.entrySet()) {
										if (teamEntry.getKey().toString().equals(s.toString())) {
											plugin.teamColour.replace(teamEntry.getKey(), 7);
											return prefix + s.getName().toString() + " has joined team " + teamNamesC[7];
	
										}
									}
									break;
								case "purple":
									for (Map.Entry<Player, Integer> teamEntry : plugin.teamColour.entrySet()) {
										if (teamEntry.getKey().toString().equals(s.toString())) {
											plugin.teamColour.replace(teamEntry.getKey(), 8);
											return prefix + s.getName().toString() + " has joined team " + teamNamesC[8];
	
										}
									}
									break;
								default:
									return prefix + "not a valid team colour (Red, Blue, Green, Yellow, Black, Pink, Aqua, Gold, Purple)";
								}
							}
	
						} else {
							return prefix + CustomFiles.not_in_game;
						}
	
					}
				}
				else if (cmd.equals("leave")) {
					if (s instanceof Player) {
						if (! allPlayers.containsKey(s.getName())){
							return prefix + CustomFiles.not_in_game;
							}
						if (! gameStarted) {
							return prefix + CustomFiles.no_permission;			
						}
						if (! gameIsSetup) {
							return prefix + CustomFiles.not_in_game;
							}
	
						// Repeats the membership check before removing the player through
						// onPlayerLeave.
						if (s instanceof Player) {
							if(allPlayers.containsKey(s.getName())){
                                onPlayerLeave((Player) s);	
								return prefix + CustomFiles.left_game;
								}
							return prefix + CustomFiles.not_in_game;
							}
						}
					
					}
			}
		}
	// Reached by every path that did not return earlier, such as an unknown subcommand or a
	// non-operator trying setup, start or end.
	return prefix + CustomFiles.unknown_command;
	}

	/**
	 * Builds the paper card item with a bold green name from CustomFiles.bingo_card and one lore
	 * line from the bingolore config string, with & colour codes translated. The result replaces
	 * bingoCard, so cards handed out before a rebuild may no longer be equal to it.
	 */
	public void initializeBingoCard() {
		ItemStack is = new ItemStack(Material.PAPER);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD)
				.append(CustomFiles.bingo_card).toString());
		String bingoLore = getConfig().getString("bingolore");
		ArrayList<String> lores = new ArrayList<String>();
		lores.add(ChatColor.translateAlternateColorCodes('&', bingoLore));
		im.setLore(lores);
		is.setItemMeta(im);
		bingoCard = is;
	}

	/**
	 * Builds the Completed nether star with one lore line from the starlore config string and
	 * stores it in starItem.
	 */
	public void initializeStarItem() {
		ItemStack is = new ItemStack(Material.NETHER_STAR);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(new StringBuilder().append(ChatColor.YELLOW).append(ChatColor.BOLD).append("Completed")
				.toString());
		String starLore = getConfig().getString("starlore");
		ArrayList<String> lores = new ArrayList<String>();
		lores.add(ChatColor.translateAlternateColorCodes('&', starLore));
		im.setLore(lores);
		is.setItemMeta(im);
		starItem = is;
	}

	/**
	 * Removes the player from allPlayers, returns them to spawn and announces it server-wide.
	 * Nothing happens for a player who is not a member. Their pickUps and teamColour entries stay.
	 */
	public void onPlayerLeave(Player p) {
		if (allPlayers.containsKey(p.getName())) {
			allPlayers.remove(p.getName());
			// spawn is assigned in beginGame, and leave via the command is only allowed once the
			// game has started.
			p.teleport(Bingo.spawn);
			serverBroadcast(CustomFiles.player_left_game.replace("{player}", p.getName()));
		}
	}
		

	/**
	 * Ends a won game for everyone in allPlayers. It announces the elapsed time since startTime,
	 * sends each player a clickable return link, then applies the optional teleport and inventory
	 * clear before playing the win sound. gameWon is set only after all of this.
	 */
	public void onGameFinish() {
		broadcast(CustomFiles.duration.replace("{time}", Tools.formatDuration(startTime, Calendar.getInstance(), true)));
		
		// Iterate though all players and prints message to click to teleport
		for (Map.Entry<String, BingoPlayer> entry : allPlayers.entrySet()) {
			Player ply = entry.getValue().getPlayer();
			int lX, lY, lZ;
			// The link uses spawn's block coordinates, which are floored. For example, X 103.7
			// becomes 103 and X -3.2 becomes -4.
			lX = spawn.getBlockX();
			lY = spawn.getBlockY();
			lZ = spawn.getBlockZ();
			TextComponent message = new TextComponent(
					net.md_5.bungee.api.ChatColor.AQUA + ply.getDisplayName() + net.md_5.bungee.api.ChatColor.DARK_PURPLE + " click here to return to the lobby");
			// The click runs a vanilla execute in the overworld, targeting the player's name and
			// the spawn block coordinates.
			message.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
					"/execute in minecraft:overworld run tp " + ply.getName() + " " + lX + " " + lY + " " + lZ));
			message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
					new ComponentBuilder("return to the lobby").create()));
			// Sent through spigot() because only that path delivers the click and hover events of
			// a TextComponent.
			ply.spigot().sendMessage(message);
		}

		// Automatically teleport players to spawn
		if (tp_all_on_bingo) {
			for (Map.Entry<String, BingoPlayer> entry : allPlayers.entrySet()) {
				Player ply = entry.getValue().getPlayer();
				ply.teleport(spawn);
			}
		}

		// Automatically clear inv
		if (clear_inv_on_bingo) {
			for (Map.Entry<String, BingoPlayer> entry : allPlayers.entrySet()) {
				Player ply = entry.getValue().getPlayer();
				// The card goes back into slot 8 so players keep it after the clear.
				ply.getInventory().clear();
				ply.getInventory().setItem(8, bingoCard);
			}
		}

		// play sounds to all players
		for (Player player : Bukkit.getOnlinePlayers()) {
			player.getWorld().playSound(player.getLocation(), Sound.valueOf(winnerSound), 1, 1);
		}
		gameWon = true;
	}

	/**
	 * Looks up by the player's name, matching how allPlayers is keyed.
	 */
	public BingoPlayer getBingoPlayer(Player p) {
		return getBingoPlayer(p.getName());
	}

	/**
	 * Returns null when no player with that name is in the game.
	 */
	public BingoPlayer getBingoPlayer(String name) {
		return this.allPlayers.get(name);
	}

	/**
	 * Reaches every online player.
	 */
	public void serverBroadcast(String msg) {
		this.server.broadcastMessage(prefix + msg);
	}

	/**
	 * Reaches only players in allPlayers.
	 */
	public void broadcast(String msg) {
		for (Map.Entry<String, BingoPlayer> entry : this.allPlayers.entrySet()) {
			Player ply = entry.getValue().getPlayer();
			ply.sendMessage(prefix + msg);
		}
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		if (allPlayers.containsKey(event.getPlayer().getName()) && inLobby) {
		}
	}

	/**
	 * Adds Speed when the player switches to hotbar slot 8, where the card is kept, and removes it
	 * on any other slot, so the boost lasts only while the card is held. Switching away also
	 * removes any other Speed effect the player had.
	 */
	@EventHandler
	public void onHoldBingoCard(PlayerItemHeldEvent e) {
		Player p = e.getPlayer();
		if (allPlayers.containsKey(p.getName())) {
			if (givespeedcharm) {
				if (e.getNewSlot() == 8) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,999999999, 2));
				} else {
					p.removePotionEffect(PotionEffectType.SPEED);
				}
			}
		}

	}

	/**
	 * Cancels trident hits on game players when prevent_trident_damage is on. A hit counts only
	 * when the damage cause is PROJECTILE and the damager's type is TRIDENT.
	 */
	@EventHandler
	public void onPlayerTakeDamage(EntityDamageByEntityEvent event) {

		Entity p = event.getEntity();
		if (allPlayers.containsKey(p.getName())) {
			if (prevent_trident_damage) {
				if (event.getCause() == EntityDamageEvent.DamageCause.PROJECTILE) {
					if (event.getDamager().getType() == EntityType.TRIDENT) {
						event.setCancelled(true);
					}
				}
			}

		}
	}

	/**
	 * Cancels fall damage for game players when prevent_fall_damage is on, and also whenever
	 * inLobby is true. For example, with prevent_fall_damage false and inLobby true the damage is
	 * cancelled; with both false it goes through.
	 */
	@EventHandler
	public void onPlayerTakeDamage(EntityDamageEvent event) { // Primarily for fall damage
		Entity p = event.getEntity();
		if (allPlayers.containsKey(p.getName())) {
			if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
				if (prevent_fall_damage) {
					event.setCancelled(true);
				}
				if (!prevent_fall_damage && inLobby) {
					event.setCancelled(true);
				}
			}

		}
	}  

	/**
	 * Operator-only reset that makes a new setup possible. It clears every phase flag, stops the
	 * sidebar task and empties the player, count and card lists. The team boards and teamColour
	 * are left as they are, and setupGame creates new boards next time.
	 */
	public void endGame(Player p) { // End the game and reset everything
		if (p.isOp() == false) {
			p.sendMessage(prefix + CustomFiles.no_permission);
		} else {
			gameIsSetup = false;
			gameStarted = false;
			gameWon = false;
			inLobby = false;
			// The task is null before any player has joined, hence the check.
			if (scoreboardTask != null) {
				scoreboardTask.cancel();
			}
			this.allPlayers.clear();
			this.pickUps.clear();
			this.teampickUps.clear();
			bingoItemstack.clear();
			bingoItems.clear();
			serverBroadcast(CustomFiles.can_setup);
		}
	}

	// Setup method over here
	public void setupGame(Player ply, String mode) { // sets up the game properties, the card and the team boards
		// Draws a new card and prepares the lobby, refusing non-operators and a second setup while
		// gameIsSetup is true. It builds a candidate name list for cardMode, checks that every
		// name is a known Material, keeps the first 25, tags them with itemlore, builds the card
		// and star items, then creates the nine team boards and zeroes the team counts. If the
		// list is short or a name is unknown, the plugin disables itself and gameIsSetup stays
		// false.
		if (ply.isOp() == false) {
			ply.sendMessage(prefix + "Must be admin to set up a new game!");
			return;
		}
		if (gameIsSetup) {
			ply.sendMessage(prefix + "You can't start a game! A game has already been set up!");
			return;
		} else {
			// allPlayers is emptied, so players from an earlier game must join again.
			allPlayers.clear();
			bingoItemstack.clear();
			bingoItems.clear();
			
			List<String> totalItemlist = new ArrayList<String> (); // items collected for the card
			
			// getStringList returns an empty list for a missing key, so an absent tier contributes
			// nothing to draw from.
			List<String> simpleList = CustomFiles.getItemsConfig().getStringList("simple-items"); //BASIC LIST
			
			List<String> adoneList = CustomFiles.getItemsConfig().getStringList("advanced-one-items"); //ADVANCED L1-L25
			List<String> adtwoList = CustomFiles.getItemsConfig().getStringList("advanced-two-items");
			List<String> adthreeList = CustomFiles.getItemsConfig().getStringList("advanced-three-items");
			List<String> adfourList = CustomFiles.getItemsConfig().getStringList("advanced-four-items");
			List<String> adfiveList = CustomFiles.getItemsConfig().getStringList("advanced-five-items");
			List<String> adsixList = CustomFiles.getItemsConfig().getStringList("advanced-six-items");
			List<String> adsevenList = CustomFiles.getItemsConfig().getStringList("advanced-seven-items");
			List<String> adeightList = CustomFiles.getItemsConfig().getStringList("advanced-eight-items");
			List<String> adnineList = CustomFiles.getItemsConfig().getStringList("advanced-nine-items");
			List<String> adtenList = CustomFiles.getItemsConfig().getStringList("advanced-ten-items");
			List<String> adelevenList = CustomFiles.getItemsConfig().getStringList("advanced-eleven-items");
			List<String> adtwelveList = CustomFiles.getItemsConfig().getStringList("advanced-twelve-items");
			List<String> adthirteenList = CustomFiles.getItemsConfig().getStringList("advanced-thirteen-items");
			List<String> adfourteenList = CustomFiles.getItemsConfig().getStringList("advanced-fourteen-items");
			List<String> adfifteenList = CustomFiles.getItemsConfig().getStringList("advanced-fifteen-items");
			List<String> adsixteenList = CustomFiles.getItemsConfig().getStringList("advanced-sixteen-items");
			List<String> adseventeenList = CustomFiles.getItemsConfig().getStringList("advanced-seventeen-items");
			List<String> adeighteenList = CustomFiles.getItemsConfig().getStringList("advanced-eighteen-items");
			List<String> adnineteenList = CustomFiles.getItemsConfig().getStringList("advanced-nineteen-items");
			// advanced-extra-items is not drawn as a tier. It is only used to top up the card
			// after all 25 tiers.
			List<String> adextraList = CustomFiles.getItemsConfig().getStringList("advanced-extra-items");
			List<String> adtwentyList = CustomFiles.getItemsConfig().getStringList("advanced-twenty-items");
			List<String> adtwentyoneList = CustomFiles.getItemsConfig().getStringList("advanced-twentyone-items");
			List<String> adtwentytwoList = CustomFiles.getItemsConfig().getStringList("advanced-twentytwo-items");
			List<String> adtwentythreeList = CustomFiles.getItemsConfig().getStringList("advanced-twentythree-items");
			List<String> adtwentyfourList = CustomFiles.getItemsConfig().getStringList("advanced-twentyfour-items");
			List<String> adtwentyfiveList = CustomFiles.getItemsConfig().getStringList("advanced-twentyfive-items");
			
			// Each tier's bounds come from keys named after the tier, and a missing key reads as 0
			// through getInt.
			this.adonemin = CustomFiles.getItemsConfig().getInt("advanced-one-minimum");
			this.adonemax = CustomFiles.getItemsConfig().getInt("advanced-one-maximum");
			this.adtwomin = CustomFiles.getItemsConfig().getInt("advanced-two-minimum");
			this.adtwomax = CustomFiles.getItemsConfig().getInt("advanced-two-maximum");
			this.adthreemin = CustomFiles.getItemsConfig().getInt("advanced-three-minimum");
			this.adthreemax = CustomFiles.getItemsConfig().getInt("advanced-three-maximum");
			this.adfourmin = CustomFiles.getItemsConfig().getInt("advanced-four-minimum");
			this.adfourmax = CustomFiles.getItemsConfig().getInt("advanced-four-maximum");
			this.adfivemin = CustomFiles.getItemsConfig().getInt("advanced-five-minimum");
			this.adfivemax = CustomFiles.getItemsConfig().getInt("advanced-five-maximum");
			this.adsixmin = CustomFiles.getItemsConfig().getInt("advanced-six-minimum");
			this.adsixmax = CustomFiles.getItemsConfig().getInt("advanced-six-maximum");
			this.adsevenmin = CustomFiles.getItemsConfig().getInt("advanced-seven-minimum");
			this.adsevenmax = CustomFiles.getItemsConfig().getInt("advanced-seven-maximum");
			this.adeightmin = CustomFiles.getItemsConfig().getInt("advanced-eight-minimum");
			this.adeightmax = CustomFiles.getItemsConfig().getInt("advanced-eight-maximum");
			this.adninemin = CustomFiles.getItemsConfig().getInt("advanced-nine-minimum");
			this.adninemax = CustomFiles.getItemsConfig().getInt("advanced-nine-maximum");
			this.adtenmin = CustomFiles.getItemsConfig().getInt("advanced-ten-minimum");
			this.adtenmax = CustomFiles.getItemsConfig().getInt("advanced-ten-maximum");
			this.adelevenmin = CustomFiles.getItemsConfig().getInt("advanced-eleven-minimum");
			this.adelevenmax = CustomFiles.getItemsConfig().getInt("advanced-eleven-maximum");
			this.adtwelvemin = CustomFiles.getItemsConfig().getInt("advanced-twelve-minimum");
			this.adtwelvemax = CustomFiles.getItemsConfig().getInt("advanced-twelve-maximum");
			this.adthirteenmin = CustomFiles.getItemsConfig().getInt("advanced-thirteen-minimum");
			this.adthirteenmax = CustomFiles.getItemsConfig().getInt("advanced-thirteen-maximum");
			this.adfourteenmin = CustomFiles.getItemsConfig().getInt("advanced-fourteen-minimum");
			this.adfourteenmax = CustomFiles.getItemsConfig().getInt("advanced-fourteen-maximum");
			this.adfifteenmin = CustomFiles.getItemsConfig().getInt("advanced-fifteen-minimum");
			this.adfifteenmax = CustomFiles.getItemsConfig().getInt("advanced-fifteen-maximum");
			this.adsixteenmin = CustomFiles.getItemsConfig().getInt("advanced-sixteen-minimum");
			this.adsixteenmax = CustomFiles.getItemsConfig().getInt("advanced-sixteen-maximum");
			this.adseventeenmin = CustomFiles.getItemsConfig().getInt("advanced-seventeen-minimum");
			this.adseventeenmax = CustomFiles.getItemsConfig().getInt("advanced-seventeen-maximum");
			this.adeighteenmin = CustomFiles.getItemsConfig().getInt("advanced-eighteen-minimum");
			this.adeighteenmax = CustomFiles.getItemsConfig().getInt("advanced-eighteen-maximum");
			this.adnineteenmin = CustomFiles.getItemsConfig().getInt("advanced-nineteen-minimum");
			this.adnineteenmax = CustomFiles.getItemsConfig().getInt("advanced-nineteen-maximum");
			this.adtwentymin = CustomFiles.getItemsConfig().getInt("advanced-twenty-minimum");
			this.adtwentymax = CustomFiles.getItemsConfig().getInt("advanced-twenty-maximum");
			this.adtwentyonemin = CustomFiles.getItemsConfig().getInt("advanced-twentyone-minimum");
			this.adtwentyonemax = CustomFiles.getItemsConfig().getInt("advanced-twentyone-maximum");
			this.adtwentytwomin = CustomFiles.getItemsConfig().getInt("advanced-twentytwo-minimum");
			this.adtwentytwomax = CustomFiles.getItemsConfig().getInt("advanced-twentytwo-maximum");
			this.adtwentythreemin = CustomFiles.getItemsConfig().getInt("advanced-twentythree-minimum");
			this.adtwentythreemax = CustomFiles.getItemsConfig().getInt("advanced-twentythree-maximum");
			this.adtwentyfourmin = CustomFiles.getItemsConfig().getInt("advanced-twentyfour-minimum");
			this.adtwentyfourmax = CustomFiles.getItemsConfig().getInt("advanced-twentyfour-maximum");
			this.adtwentyfivemin = CustomFiles.getItemsConfig().getInt("advanced-twentyfive-minimum");
			this.adtwentyfivemax = CustomFiles.getItemsConfig().getInt("advanced-twentyfive-maximum");
			
			
			// Simple mode uses every entry in simple-items. The list is shuffled r+4 times, where
			// r = nextInt(15), so between 4 and 18 times; for example, r = 0 runs the loop with i
			// from 1 to 4.
			if (cardMode.equals("simple")) {
				Random shufflesimple = new Random();
				int randomIntsimple = shufflesimple.nextInt(15);
				for (int i = 1; i < randomIntsimple + 5; i++) {

					ShuffleList.shuffleList(simpleList);
				}
				// Every simple name is kept here, and the cut to 25 happens later, so a list
				// shorter than 25 fails the size check.
				totalItemlist.addAll(simpleList);
				ShuffleList.shuffleList(totalItemlist);
			}

			else if (cardMode.equals("advanced")) {
				
				// each list gives a fixed count when min equals max, otherwise a random count in the range
				if(adonemax-adonemin == 0) {
					// Shuffling before taking the first entries picks that many distinct positions
					// from the tier. The tier must hold at least as many entries, or get throws
					// IndexOutOfBoundsException. For example, min = max = 2 on a six-item tier
					// adds two different entries.
					ShuffleList.shuffleList(adoneList);
					for (int i = 0; i < adonemin; i++) {
					totalItemlist.add(adoneList.get(i));
					}
					// totalItemlist is reshuffled after each tier, so entries from earlier tiers
					// do not stay grouped at the front.
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adoneList);
					// The count comes from Tools.getRandomitemsnumber for this tier's bounds and
					// is used directly as the number of shuffled entries to take.
					randomad = Tools.getRandomitemsnumber(adonemin,adonemax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adoneList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				// Every tier appends to the same totalItemlist, so before the top-up the total is
				// the sum of the counts of all 25 tiers.
				if(adtwomax-adtwomin == 0) {
					ShuffleList.shuffleList(adtwoList);
					for (int i = 0; i < adtwomin; i++) {
					totalItemlist.add(adtwoList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adtwoList);
					randomad = Tools.getRandomitemsnumber(adtwomin,adtwomax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adtwoList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				
				if(adthreemax-adthreemin == 0) {
					ShuffleList.shuffleList(adthreeList);
					for (int i = 0; i < adthreemin; i++) {
					totalItemlist.add(adthreeList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adthreeList);
					randomad = Tools.getRandomitemsnumber(adthreemin,adthreemax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adthreeList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adfourmax-adfourmin == 0) {
					ShuffleList.shuffleList(adfourList);
					for (int i = 0; i < adfourmin; i++) {
					totalItemlist.add(adfourList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adfourList);
					randomad = Tools.getRandomitemsnumber(adfourmin,adfourmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adfourList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				// When both bounds of a tier are 0, the equal branch runs and the tier adds
				// nothing.
				if(adfivemax-adfivemin == 0) {
					ShuffleList.shuffleList(adfiveList);
					for (int i = 0; i < adfivemin; i++) {
					totalItemlist.add(adfiveList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adfiveList);
					randomad = Tools.getRandomitemsnumber(adfivemin,adfivemax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adfiveList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adsixmax-adsixmin == 0) {
					ShuffleList.shuffleList(adsixList);
					for (int i = 0; i < adsixmin; i++) {
					totalItemlist.add(adsixList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adsixList);
					randomad = Tools.getRandomitemsnumber(adsixmin,adsixmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adsixList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adsevenmax-adsevenmin == 0) {
					ShuffleList.shuffleList(adsevenList);
					for (int i = 0; i < adsevenmin; i++) {
					totalItemlist.add(adsevenList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adsevenList);
					randomad = Tools.getRandomitemsnumber(adsevenmin,adsevenmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adsevenList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adeightmax-adeightmin == 0) {
					ShuffleList.shuffleList(adeightList);
					for (int i = 0; i < adeightmin; i++) {
					totalItemlist.add(adeightList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adeightList);
					randomad = Tools.getRandomitemsnumber(adeightmin,adeightmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adeightList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				
				if(adninemax-adninemin == 0) {
					ShuffleList.shuffleList(adnineList);
					for (int i = 0; i < adninemin; i++) {
					totalItemlist.add(adnineList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adnineList);
					randomad = Tools.getRandomitemsnumber(adninemin,adninemax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adnineList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adtenmax-adtenmin == 0) {
					ShuffleList.shuffleList(adtenList);
					for (int i = 0; i < adtenmin; i++) {
					totalItemlist.add(adtenList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adtenList);
					randomad = Tools.getRandomitemsnumber(adtenmin,adtenmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adtenList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adelevenmax-adelevenmin == 0) {
					ShuffleList.shuffleList(adelevenList);
					for (int i = 0; i < adelevenmin; i++) {
					totalItemlist.add(adelevenList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adelevenList);
					randomad = Tools.getRandomitemsnumber(adelevenmin,adelevenmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adelevenList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adtwelvemax-adtwelvemin == 0) {
					ShuffleList.shuffleList(adtwelveList);
					for (int i = 0; i < adtwelvemin; i++) {
					totalItemlist.add(adtwelveList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adtwelveList);
					randomad = Tools.getRandomitemsnumber(adtwelvemin,adtwelvemax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adtwelveList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adthirteenmax-adthirteenmin == 0) {
					ShuffleList.shuffleList(adthirteenList);
					for (int i = 0; i < adthirteenmin; i++) {
					totalItemlist.add(adthirteenList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adthirteenList);
					randomad = Tools.getRandomitemsnumber(adthirteenmin,adthirteenmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adthirteenList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adfourteenmax-adfourteenmin == 0) {
					ShuffleList.shuffleList(adfourteenList);
					for (int i = 0; i < adfourteenmin; i++) {
					totalItemlist.add(adfourteenList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adfourteenList);
					randomad = Tools.getRandomitemsnumber(adfourteenmin,adfourteenmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adfourteenList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adfifteenmax-adfifteenmin == 0) {
					ShuffleList.shuffleList(adfifteenList);
					for (int i = 0; i < adfifteenmin; i++) {
					totalItemlist.add(adfifteenList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adfifteenList);
					randomad = Tools.getRandomitemsnumber(adfifteenmin,adfifteenmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adfifteenList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adsixteenmax-adsixteenmin == 0) {
					ShuffleList.shuffleList(adsixteenList);
					for (int i = 0; i < adsixteenmin; i++) {
					totalItemlist.add(adsixteenList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adsixteenList);
					randomad = Tools.getRandomitemsnumber(adsixteenmin,adsixteenmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adsixteenList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adseventeenmax-adseventeenmin == 0) {
					ShuffleList.shuffleList(adseventeenList);
					for (int i = 0; i < adseventeenmin; i++) {
					totalItemlist.add(adseventeenList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adseventeenList);
					randomad = Tools.getRandomitemsnumber(adseventeenmin,adseventeenmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adseventeenList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adeighteenmax-adeighteenmin == 0) {
					ShuffleList.shuffleList(adeighteenList);
					for (int i = 0; i < adeighteenmin; i++) {
					totalItemlist.add(adeighteenList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adeighteenList);
					randomad = Tools.getRandomitemsnumber(adeighteenmin,adeighteenmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adeighteenList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adnineteenmax-adnineteenmin == 0) {
					ShuffleList.shuffleList(adnineteenList);
					for (int i = 0; i < adnineteenmin; i++) {
					totalItemlist.add(adnineteenList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adnineteenList);
					randomad = Tools.getRandomitemsnumber(adnineteenmin,adnineteenmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adnineteenList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				

				if(adtwentymax-adtwentymin == 0) {
					ShuffleList.shuffleList(adtwentyList);
					for (int i = 0; i < adtwentymin; i++) {
					totalItemlist.add(adtwentyList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adtwentyList);
					randomad = Tools.getRandomitemsnumber(adtwentymin,adtwentymax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adtwentyList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adtwentyonemax-adtwentyonemin == 0) {
					ShuffleList.shuffleList(adtwentyoneList);
					for (int i = 0; i < adtwentyonemin; i++) {
					totalItemlist.add(adtwentyoneList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adtwentyoneList);
					randomad = Tools.getRandomitemsnumber(adtwentyonemin,adtwentyonemax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adtwentyoneList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adtwentytwomax-adtwentytwomin == 0) {
					ShuffleList.shuffleList(adtwentytwoList);
					for (int i = 0; i < adtwentytwomin; i++) {
					totalItemlist.add(adtwentytwoList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adtwentytwoList);
					randomad = Tools.getRandomitemsnumber(adtwentytwomin,adtwentytwomax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adtwentytwoList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adtwentythreemax-adtwentythreemin == 0) {
					ShuffleList.shuffleList(adtwentythreeList);
					for (int i = 0; i < adtwentythreemin; i++) {
					totalItemlist.add(adtwentythreeList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adtwentythreeList);
					randomad = Tools.getRandomitemsnumber(adtwentythreemin,adtwentythreemax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adtwentythreeList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adtwentyfourmax-adtwentyfourmin == 0) {
					ShuffleList.shuffleList(adtwentyfourList);
					for (int i = 0; i < adtwentyfourmin; i++) {
					totalItemlist.add(adtwentyfourList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adtwentyfourList);
					randomad = Tools.getRandomitemsnumber(adtwentyfourmin,adtwentyfourmax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adtwentyfourList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				if(adtwentyfivemax-adtwentyfivemin == 0) {
					ShuffleList.shuffleList(adtwentyfiveList);
					for (int i = 0; i < adtwentyfivemin; i++) {
					totalItemlist.add(adtwentyfiveList.get(i));
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				else {
					int randomad;
					ShuffleList.shuffleList(adtwentyfiveList);
					randomad = Tools.getRandomitemsnumber(adtwentyfivemin,adtwentyfivemax);
					for (int i = 0; i < randomad; i++) {
					totalItemlist.add(adtwentyfiveList.get(i));					
					}
					ShuffleList.shuffleList(totalItemlist);
				}
				
				// fill the card up to 25 from the extras list
				int hardsneeded = (25-totalItemlist.size());
				// For example, tiers contributing 22 names give hardsneeded = 3, so three extras
				// are appended. A sum of 25 or more makes hardsneeded 0 or less and skips this
				// block. The extras list must hold at least hardsneeded entries.
				if (hardsneeded > 0) {
					ShuffleList.shuffleList(adextraList);
					for (int i = 0; i < hardsneeded; i++) {
					totalItemlist.add(adextraList.get(i));
					}
					if (announceextraadvanceditems == true)
					serverBroadcast(hardsneeded +" items used from the advanced extras list.");
				}


				// Five final shuffles mix the tier and extra entries before the first 25 are
				// taken.
				ShuffleList.shuffleList(totalItemlist);
				ShuffleList.shuffleList(totalItemlist);
				ShuffleList.shuffleList(totalItemlist);
				ShuffleList.shuffleList(totalItemlist);
				ShuffleList.shuffleList(totalItemlist);
	
			} else if (cardMode.equals("categories")) {
				// this mode collects no items yet
			}
	
			// Validation runs before anything new is stored. One unknown name broadcasts a
			// warning, disables the whole plugin and returns with gameIsSetup still false.
			for (String item : totalItemlist) {
				if (Material.matchMaterial(item) == null) {
					server.broadcastMessage(
							"An item: " + item + " :specified in the items.yml file is not supported, please remove all instances of it! the plugin will now be disabled");
					server.getPluginManager().disablePlugin(this);
					return;
				}
			}
	
			// Now takes the first 25 of the shuffled items
			if (totalItemlist.size() >= 25) {
				// Only the first 25 names are used, so any surplus from tiers summing past 25 is
				// dropped. NameToItem.fromName turns each name into an ItemStack.
				Iterator<String> it = totalItemlist.iterator();
				for (int i = 0; i < 25; i++) {

					String item = it.next();
					bingoItems.add(NameToItem.fromName(item));
				}
				// One shared lore list built from itemlore is applied to each of the 25 items, and
				// the same ItemStack objects are then added to bingoItemstack.
				String itemLore = plugin.getConfig().getString("itemlore");
				ArrayList<String> itemlores = new ArrayList<String>();
				itemlores.add(ChatColor.translateAlternateColorCodes('&', itemLore));

				for (ItemStack is : bingoItems) {
					ItemMeta im = is.getItemMeta();
					im.setLore(itemlores);
					is.setItemMeta(im);
					bingoItemstack.add(is);
				}
				// The card and star are rebuilt only on success, and gameIsSetup is set last, so
				// join and start stay blocked after any failure above.
				plugin.initializeBingoCard();
				plugin.initializeStarItem();
				this.gameIsSetup = true;
			} else {
				// Reached when there are too few names, including in categories mode, which
				// collects none.
				serverBroadcast("Not enough items in this category!");
				System.out.println("[Bingo] Bingo cannot be enabled because the compilation of the card failed!");
				plugin.server.getPluginManager().disablePlugin(this);
				return;
			}
			inLobby = true; // re-enables the lobby system
			
			// Announced to every online player, because allPlayers was emptied above and nobody
			// has joined yet.
			serverBroadcast(CustomFiles.game_has_started);
			
			
			serverBroadcast(CustomFiles.inventory_will_clear);
		
			
			
			//=================================================
			//===============================Team boards here
			//=================================================
			
			//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~Red
			
			this.invTeamsRed = Bukkit.createInventory(null, 45,  ChatColor.DARK_RED + "Team Red " + ChatColor.WHITE + CustomFiles.bingo_board);
			// Each team gets a fresh 45-slot inventory titled in its colour. The loop then places
			// bingoItemstack[i] at boardPosition[i], leaving the other 20 slots empty.
			this.invTeamsRed.clear();
			
			// Indexing boardPosition by i is valid because bingoItemstack holds exactly 25 items
			// after the cut above.
			for (int i = 0; i < bingoItemstack.size(); i++) {
				invTeamsRed.setItem(boardPosition[i], bingoItemstack.get(i));
			}
			
			
			//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~Blue
			
			this.invTeamsBlue = Bukkit.createInventory(null, 45,  ChatColor.BLUE + "Team Blue " + ChatColor.WHITE + CustomFiles.bingo_board);
			this.invTeamsBlue.clear();
			
			for (int i = 0; i < bingoItemstack.size(); i++) {
				invTeamsBlue.setItem(boardPosition[i], bingoItemstack.get(i));
			}
			
			//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~Green
			
			this.invTeamsGreen = Bukkit.createInventory(null, 45,  ChatColor.DARK_GREEN + "Team Green " + ChatColor.WHITE + CustomFiles.bingo_board);
			// The board title uses DARK_GREEN while teamNamesC uses GREEN, so the title colour and
			// the chat colour differ; Red likewise uses DARK_RED here.
			this.invTeamsGreen.clear();
			
			for (int i = 0; i < bingoItemstack.size(); i++) {
				invTeamsGreen.setItem(boardPosition[i], bingoItemstack.get(i));
			}
			
			//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~Yellow
			
			this.invTeamsYellow = Bukkit.createInventory(null, 45,  ChatColor.YELLOW + "Team Yellow " + ChatColor.WHITE + CustomFiles.bingo_board);
			this.invTeamsYellow.clear();
			
			for (int i = 0; i < bingoItemstack.size(); i++) {
				invTeamsYellow.setItem(boardPosition[i], bingoItemstack.get(i));
			}
			
			//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~Black
			
			this.invTeamsBlack = Bukkit.createInventory(null, 45,  ChatColor.BLACK + "Team Black " + ChatColor.WHITE + CustomFiles.bingo_board);
			this.invTeamsBlack.clear();
			
			for (int i = 0; i < bingoItemstack.size(); i++) {
				invTeamsBlack.setItem(boardPosition[i], bingoItemstack.get(i));
			}
			
			//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~Pink
			
			this.invTeamsPink = Bukkit.createInventory(null, 45,  ChatColor.LIGHT_PURPLE + "Team Pink " + ChatColor.WHITE + CustomFiles.bingo_board);
			this.invTeamsPink.clear();
			
			for (int i = 0; i < bingoItemstack.size(); i++) {
				invTeamsPink.setItem(boardPosition[i], bingoItemstack.get(i));
			}
			
			//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~Aqua
			
			this.invTeamsAqua = Bukkit.createInventory(null, 45,  ChatColor.AQUA + "Team Aqua " + ChatColor.WHITE + CustomFiles.bingo_board);
			this.invTeamsAqua.clear();
			
			for (int i = 0; i < bingoItemstack.size(); i++) {
				invTeamsAqua.setItem(boardPosition[i], bingoItemstack.get(i));
			}
			
			//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~Gold
			
			this.invTeamsGold = Bukkit.createInventory(null, 45,  ChatColor.GOLD + "Team Gold " + ChatColor.WHITE + CustomFiles.bingo_board);
			this.invTeamsGold.clear();
			
			for (int i = 0; i < bingoItemstack.size(); i++) {
				invTeamsGold.setItem(boardPosition[i], bingoItemstack.get(i));
			}
			
			//~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~Purple
			
			this.invTeamsPurple = Bukkit.createInventory(null, 45,  ChatColor.DARK_PURPLE + "Team Purple " + ChatColor.WHITE + CustomFiles.bingo_board);
			this.invTeamsPurple.clear();
			
			for (int i = 0; i < bingoItemstack.size(); i++) {
				invTeamsPurple.setItem(boardPosition[i], bingoItemstack.get(i));
			}
			
			// Resets the nine counts to 0 using the teamNames spellings, and the sidebar prints
			// one line per key.
			teampickUps.put("Red", 0);
			teampickUps.put("Blue", 0);
			teampickUps.put("Green", 0);
			teampickUps.put("Yellow", 0);
			teampickUps.put("Black", 0);
			teampickUps.put("Pink", 0);
			teampickUps.put("Aqua", 0);
			teampickUps.put("Gold", 0);
			teampickUps.put("Purple", 0);
			
			
		}
	}

	/**
	 * Checks, in order, that a game is set up, that the player is not already in it, that the
	 * player is in survival mode and that the game has not started. The first failing check sends
	 * its message and stops.
	 */
	public void CommandJoin(Player p) {//command to join game.
		if (!this.gameIsSetup) {
			p.sendMessage(prefix + CustomFiles.no_game_found);
			return;
		}
		if(this.allPlayers.containsKey(p.getName())){
			p.sendMessage(prefix + CustomFiles.already_in_game);
			return;
		}
		// The game mode's enum name is compared with "survival", ignoring case.
		if (p.getGameMode().name().equalsIgnoreCase("survival") == false) {
			p.sendMessage(prefix + CustomFiles.need_survivalmode);
			return;
		}
		if (gameStarted){
			p.sendMessage(prefix + CustomFiles.game_already_started);
			return;
		}
		else {
			onPlayerJoin(p);
		}	
	}
	
	/**
	 * Enrols and equips a player. It sends the welcome lines, records a BingoPlayer and a zero
	 * count, defaults the team to Red and restarts the shared sidebar task. It then hands out the
	 * card, the optional tools and food, full health and hunger, and the optional potion effects.
	 */
	public void onPlayerJoin(Player p){
		for (String message: welcomemsg){
			p.sendMessage(message);
		}
		// put replaces any existing BingoPlayer with the same name; CommandJoin rejects repeat
		// joins before this point.
		allPlayers.put(p.getName(), new BingoPlayer(p, this,false));
		pickUps.put(p,0);
		// An existing team choice, including one kept from an earlier game, is not overwritten.
		if (!teamColour.containsKey(p)){
			teamColour.put(p, 0);
		}
		
        // One repeating task serves every player: a join replaces the one running, and endGame
        // cancels it. It starts after 0 ticks and repeats every 20 ticks, which is once per second.
        // Each run builds a fresh sidebar for every player in allPlayers.
        if (scoreboardTask != null) {
            scoreboardTask.cancel();
        }
        scoreboardTask = new BukkitRunnable(){

            @Override
            public void run() {

                // A new scoreboard is built on every run, so team lines whose text changed with a
                // new count do not linger from the previous second.
                Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
                // The objective uses the dummy criterion, so its scores change only through the
                // setScore calls below.
                Objective obj = board.registerNewObjective("Minecraft Bingo", "dummy",
                        "Test Server");
                obj.setDisplayName("Minecraft Bingo");
                obj.setDisplaySlot(DisplaySlot.SIDEBAR);

			for (Map.Entry<String, BingoPlayer> entry : allPlayers.entrySet()) {
				Player ply = entry.getValue().getPlayer();
				// Team lines get scores from 2 upward in HashMap iteration order, not in teamNames
				// order, so nine teams get 2 through 10. The sidebar sorts by score with the
				// highest at the top.
				int counter = 2;
				for (Map.Entry<String, Integer> teamEntry : plugin.teampickUps.entrySet()) {
					String tname = teamEntry.getKey().toString();
					int sc = teamEntry.getValue();
					// The team name picks its colour from the nine names, and any other name is
					// shown in white.
					if (tname == "Red"){
						tname = ChatColor.RED + tname;
					}
					else if (tname == "Blue"){
						tname = ChatColor.BLUE + tname;
					}
					else if (tname == "Green"){
						tname = ChatColor.GREEN + tname;
					}
					else if (tname == "Yellow"){
						tname = ChatColor.YELLOW + tname;
					}
					else if (tname == "Black"){
						tname = ChatColor.BLACK + tname;
					}
					else if (tname == "Pink"){
						tname = ChatColor.LIGHT_PURPLE + tname;
					}
					else if (tname == "Aqua"){
						tname = ChatColor.AQUA + tname;
					}
					else if (tname == "Gold"){
						tname = ChatColor.GOLD + tname;
					}
					else if (tname == "Purple"){
						tname = ChatColor.DARK_PURPLE + tname;
					}
					else {
						tname = ChatColor.WHITE + tname;
					}
					// The count is part of the line text, for example Red: 3, so each count value
					// is its own score entry.
					Score score = obj.getScore(tname + ": "
							+ ChatColor.GOLD + sc);
					score.setScore(counter);
					counter ++;
					}
					
					// The Time line has score 1, below every team line, and appears only once
					// gameStarted is true.
					if (gameStarted) {
					Score score = obj.getScore("Time: "
						+ Tools.formatDuration(startTime, Calendar.getInstance(), true));
						score.setScore(1);}
				// Every game player is given the same board object built in this run.
				ply.setScoreboard(board);
			}
		}
	}.runTaskTimer(this, 0, 20);
		
		// The card goes into hotbar slot 8, replacing whatever was there; the Speed charm handler
		// keys on this slot.
		p.getInventory().setItem(8, bingoCard);
		
		// Tools go into hotbar slots 0, 1 and 2, overwriting existing items. With the third
		// addEnchant argument false, each level must be within the enchantment's normal maximum,
		// and Efficiency 5, Sharpness 5, Looting 3, Fortune 3 and Silk Touch 1 all are.
		if (givetools) {
			if (enchantgiventools) {
				ItemStack axe = new ItemStack(Material.NETHERITE_AXE);
				ItemMeta axeMeta = axe.getItemMeta();
				axeMeta.addEnchant(Enchantment.DIG_SPEED, 5, false);
				axeMeta.addEnchant(Enchantment.DAMAGE_ALL, 5, false);
				axeMeta.addEnchant(Enchantment.LOOT_BONUS_MOBS, 3, false);
				axe.setItemMeta(axeMeta);
				p.getInventory().setItem(0, axe);
				ItemStack pickaxe = new ItemStack(Material.NETHERITE_PICKAXE);
				ItemMeta pickaxeMeta = pickaxe.getItemMeta();
				pickaxeMeta.addEnchant(Enchantment.DIG_SPEED, 5, false);
				pickaxeMeta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 3, false);
				pickaxe.setItemMeta(pickaxeMeta);
				p.getInventory().setItem(1, pickaxe);
				ItemStack shovel = new ItemStack(Material.NETHERITE_SHOVEL);
				ItemMeta shovelMeta = shovel.getItemMeta();
				shovelMeta.addEnchant(Enchantment.DIG_SPEED, 5, false);
				shovelMeta.addEnchant(Enchantment.SILK_TOUCH, 1, false);
				shovel.setItemMeta(shovelMeta);
				p.getInventory().setItem(2, shovel);
			} else {
				ItemStack axe = new ItemStack(Material.NETHERITE_AXE);
				p.getInventory().setItem(0, axe);
				ItemStack pickaxe = new ItemStack(Material.NETHERITE_PICKAXE);
				p.getInventory().setItem(1, pickaxe);
				ItemStack shovel = new ItemStack(Material.NETHERITE_SHOVEL);
				p.getInventory().setItem(2, shovel);
			}
		}
		if (givefood) {
			// One stack of 64 cooked beef, placed in slot 3.
			ItemStack beef = new ItemStack(Material.COOKED_BEEF, 64);
			p.getInventory().setItem(3, beef);
		}
		
		// Health 20 and food 20 are the full values for a player with the default maximum health.
		p.setHealth(20);
		p.setFoodLevel(20);
		if (nightvision) {
			// Amplifier 0 gives the first level of each effect.
			p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,999999999, 0));
		}
		if (waterbreathing) {
			p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,999999999, 0));
		}
		if (fireprotection) {
			p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,999999999, 0));
		}
	}
	
	/**
	 * Redraws the card during a game without setupGame's operator or phase checks. It repeats
	 * setupGame's draw and 25-name cut, then overwrites the 25 card slots on all nine existing
	 * team boards, so setupGame must have created them first. bingoCard, starItem, gameIsSetup and
	 * the team counts are left unchanged.
	 */
	public void setNewCard() {
				// Clearing first means a failed draw leaves both card lists empty.
				bingoItemstack.clear();
				bingoItems.clear();
				
				List<String> totalItemlist = new ArrayList<String> (); // items collected for the card
				
				List<String> simpleList = CustomFiles.getItemsConfig().getStringList("simple-items"); //BASIC LIST
				
				List<String> adoneList = CustomFiles.getItemsConfig().getStringList("advanced-one-items"); //ADVANCED L1-L25
				List<String> adtwoList = CustomFiles.getItemsConfig().getStringList("advanced-two-items");
				List<String> adthreeList = CustomFiles.getItemsConfig().getStringList("advanced-three-items");
				List<String> adfourList = CustomFiles.getItemsConfig().getStringList("advanced-four-items");
				List<String> adfiveList = CustomFiles.getItemsConfig().getStringList("advanced-five-items");
				List<String> adsixList = CustomFiles.getItemsConfig().getStringList("advanced-six-items");
				List<String> adsevenList = CustomFiles.getItemsConfig().getStringList("advanced-seven-items");
				List<String> adeightList = CustomFiles.getItemsConfig().getStringList("advanced-eight-items");
				List<String> adnineList = CustomFiles.getItemsConfig().getStringList("advanced-nine-items");
				List<String> adtenList = CustomFiles.getItemsConfig().getStringList("advanced-ten-items");
				List<String> adelevenList = CustomFiles.getItemsConfig().getStringList("advanced-eleven-items");
				List<String> adtwelveList = CustomFiles.getItemsConfig().getStringList("advanced-twelve-items");
				List<String> adthirteenList = CustomFiles.getItemsConfig().getStringList("advanced-thirteen-items");
				List<String> adfourteenList = CustomFiles.getItemsConfig().getStringList("advanced-fourteen-items");
				List<String> adfifteenList = CustomFiles.getItemsConfig().getStringList("advanced-fifteen-items");
				List<String> adsixteenList = CustomFiles.getItemsConfig().getStringList("advanced-sixteen-items");
				List<String> adseventeenList = CustomFiles.getItemsConfig().getStringList("advanced-seventeen-items");
				List<String> adeighteenList = CustomFiles.getItemsConfig().getStringList("advanced-eighteen-items");
				List<String> adnineteenList = CustomFiles.getItemsConfig().getStringList("advanced-nineteen-items");
				List<String> adtwentyList = CustomFiles.getItemsConfig().getStringList("advanced-twenty-items");
				List<String> adtwentyoneList = CustomFiles.getItemsConfig().getStringList("advanced-twentyone-items");
				List<String> adtwentytwoList = CustomFiles.getItemsConfig().getStringList("advanced-twentytwo-items");
				List<String> adtwentythreeList = CustomFiles.getItemsConfig().getStringList("advanced-twentythree-items");
				List<String> adtwentyfourList = CustomFiles.getItemsConfig().getStringList("advanced-twentyfour-items");
				List<String> adtwentyfiveList = CustomFiles.getItemsConfig().getStringList("advanced-twentyfive-items");
				List<String> adextraList = CustomFiles.getItemsConfig().getStringList("advanced-extra-items");
			
				
				this.adonemin = CustomFiles.getItemsConfig().getInt("advanced-one-minimum");
				this.adonemax = CustomFiles.getItemsConfig().getInt("advanced-one-maximum");
				this.adtwomin = CustomFiles.getItemsConfig().getInt("advanced-two-minimum");
				this.adtwomax = CustomFiles.getItemsConfig().getInt("advanced-two-maximum");
				this.adthreemin = CustomFiles.getItemsConfig().getInt("advanced-three-minimum");
				this.adthreemax = CustomFiles.getItemsConfig().getInt("advanced-three-maximum");
				this.adfourmin = CustomFiles.getItemsConfig().getInt("advanced-four-minimum");
				this.adfourmax = CustomFiles.getItemsConfig().getInt("advanced-four-maximum");
				this.adfivemin = CustomFiles.getItemsConfig().getInt("advanced-five-minimum");
				this.adfivemax = CustomFiles.getItemsConfig().getInt("advanced-five-maximum");
				this.adsixmin = CustomFiles.getItemsConfig().getInt("advanced-six-minimum");
				this.adsixmax = CustomFiles.getItemsConfig().getInt("advanced-six-maximum");
				this.adsevenmin = CustomFiles.getItemsConfig().getInt("advanced-seven-minimum");
				this.adsevenmax = CustomFiles.getItemsConfig().getInt("advanced-seven-maximum");
				this.adeightmin = CustomFiles.getItemsConfig().getInt("advanced-eight-minimum");
				this.adeightmax = CustomFiles.getItemsConfig().getInt("advanced-eight-maximum");
				this.adninemin = CustomFiles.getItemsConfig().getInt("advanced-nine-minimum");
				this.adninemax = CustomFiles.getItemsConfig().getInt("advanced-nine-maximum");
				this.adtenmin = CustomFiles.getItemsConfig().getInt("advanced-ten-minimum");
				this.adtenmax = CustomFiles.getItemsConfig().getInt("advanced-ten-maximum");
				this.adelevenmin = CustomFiles.getItemsConfig().getInt("advanced-eleven-minimum");
				this.adelevenmax = CustomFiles.getItemsConfig().getInt("advanced-eleven-maximum");
				this.adtwelvemin = CustomFiles.getItemsConfig().getInt("advanced-twelve-minimum");
				this.adtwelvemax = CustomFiles.getItemsConfig().getInt("advanced-twelve-maximum");
				this.adthirteenmin = CustomFiles.getItemsConfig().getInt("advanced-thirteen-minimum");
				this.adthirteenmax = CustomFiles.getItemsConfig().getInt("advanced-thirteen-maximum");
				this.adfourteenmin = CustomFiles.getItemsConfig().getInt("advanced-fourteen-minimum");
				this.adfourteenmax = CustomFiles.getItemsConfig().getInt("advanced-fourteen-maximum");
				this.adfifteenmin = CustomFiles.getItemsConfig().getInt("advanced-fifteen-minimum");
				this.adfifteenmax = CustomFiles.getItemsConfig().getInt("advanced-fifteen-maximum");
				this.adsixteenmin = CustomFiles.getItemsConfig().getInt("advanced-sixteen-minimum");
				this.adsixteenmax = CustomFiles.getItemsConfig().getInt("advanced-sixteen-maximum");
				this.adseventeenmin = CustomFiles.getItemsConfig().getInt("advanced-seventeen-minimum");
				this.adseventeenmax = CustomFiles.getItemsConfig().getInt("advanced-seventeen-maximum");
				this.adeighteenmin = CustomFiles.getItemsConfig().getInt("advanced-eighteen-minimum");
				this.adeighteenmax = CustomFiles.getItemsConfig().getInt("advanced-eighteen-maximum");
				this.adnineteenmin = CustomFiles.getItemsConfig().getInt("advanced-nineteen-minimum");
				this.adnineteenmax = CustomFiles.getItemsConfig().getInt("advanced-nineteen-maximum");
				this.adtwentymin = CustomFiles.getItemsConfig().getInt("advanced-twenty-minimum");
				this.adtwentymax = CustomFiles.getItemsConfig().getInt("advanced-twenty-maximum");
				this.adtwentyonemin = CustomFiles.getItemsConfig().getInt("advanced-twentyone-minimum");
				this.adtwentyonemax = CustomFiles.getItemsConfig().getInt("advanced-twentyone-maximum");
				this.adtwentytwomin = CustomFiles.getItemsConfig().getInt("advanced-twentytwo-minimum");
				this.adtwentytwomax = CustomFiles.getItemsConfig().getInt("advanced-twentytwo-maximum");
				this.adtwentythreemin = CustomFiles.getItemsConfig().getInt("advanced-twentythree-minimum");
				this.adtwentythreemax = CustomFiles.getItemsConfig().getInt("advanced-twentythree-maximum");
				this.adtwentyfourmin = CustomFiles.getItemsConfig().getInt("advanced-twentyfour-minimum");
				this.adtwentyfourmax = CustomFiles.getItemsConfig().getInt("advanced-twentyfour-maximum");
				this.adtwentyfivemin = CustomFiles.getItemsConfig().getInt("advanced-twentyfive-minimum");
				this.adtwentyfivemax = CustomFiles.getItemsConfig().getInt("advanced-twentyfive-maximum");
				
				
				// Simple mode shuffles here between 4 and 18 times, the same as in setupGame; for
				// example, r = 14 gives i from 1 to 18.
				if (cardMode.equals("simple")) {
					Random shufflesimple = new Random();
					int randomIntsimple = shufflesimple.nextInt(15);
					for (int i = 1; i < randomIntsimple + 5; i++) {

						ShuffleList.shuffleList(simpleList);
					}
					totalItemlist.addAll(simpleList);
					ShuffleList.shuffleList(totalItemlist);
				}

				else if (cardMode.equals("advanced")) {
					
					// each list gives a fixed count when min equals max, otherwise a random count in the range
					if(adonemax-adonemin == 0) {
						// Same tier rule as setupGame: take the first min entries of the shuffled
						// tier when the bounds match, otherwise a random count. Either way the
						// tier must be at least that long.
						ShuffleList.shuffleList(adoneList);
						for (int i = 0; i < adonemin; i++) {
						totalItemlist.add(adoneList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adoneList);
						randomad = Tools.getRandomitemsnumber(adonemin,adonemax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adoneList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adtwomax-adtwomin == 0) {
						ShuffleList.shuffleList(adtwoList);
						for (int i = 0; i < adtwomin; i++) {
						totalItemlist.add(adtwoList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adtwoList);
						randomad = Tools.getRandomitemsnumber(adtwomin,adtwomax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adtwoList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adthreemax-adthreemin == 0) {
						ShuffleList.shuffleList(adthreeList);
						for (int i = 0; i < adthreemin; i++) {
						totalItemlist.add(adthreeList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adthreeList);
						randomad = Tools.getRandomitemsnumber(adthreemin,adthreemax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adthreeList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adfourmax-adfourmin == 0) {
						ShuffleList.shuffleList(adfourList);
						for (int i = 0; i < adfourmin; i++) {
						totalItemlist.add(adfourList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adfourList);
						randomad = Tools.getRandomitemsnumber(adfourmin,adfourmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adfourList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adfivemax-adfivemin == 0) {
						ShuffleList.shuffleList(adfiveList);
						for (int i = 0; i < adfivemin; i++) {
						totalItemlist.add(adfiveList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adfiveList);
						randomad = Tools.getRandomitemsnumber(adfivemin,adfivemax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adfiveList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adsixmax-adsixmin == 0) {
						ShuffleList.shuffleList(adsixList);
						for (int i = 0; i < adsixmin; i++) {
						totalItemlist.add(adsixList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adsixList);
						randomad = Tools.getRandomitemsnumber(adsixmin,adsixmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adsixList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adsevenmax-adsevenmin == 0) {
						ShuffleList.shuffleList(adsevenList);
						for (int i = 0; i < adsevenmin; i++) {
						totalItemlist.add(adsevenList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adsevenList);
						randomad = Tools.getRandomitemsnumber(adsevenmin,adsevenmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adsevenList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adeightmax-adeightmin == 0) {
						ShuffleList.shuffleList(adeightList);
						for (int i = 0; i < adeightmin; i++) {
						totalItemlist.add(adeightList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adeightList);
						randomad = Tools.getRandomitemsnumber(adeightmin,adeightmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adeightList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					
					if(adninemax-adninemin == 0) {
						ShuffleList.shuffleList(adnineList);
						for (int i = 0; i < adninemin; i++) {
						totalItemlist.add(adnineList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adnineList);
						randomad = Tools.getRandomitemsnumber(adninemin,adninemax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adnineList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adtenmax-adtenmin == 0) {
						ShuffleList.shuffleList(adtenList);
						for (int i = 0; i < adtenmin; i++) {
						totalItemlist.add(adtenList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adtenList);
						randomad = Tools.getRandomitemsnumber(adtenmin,adtenmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adtenList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adelevenmax-adelevenmin == 0) {
						ShuffleList.shuffleList(adelevenList);
						for (int i = 0; i < adelevenmin; i++) {
						totalItemlist.add(adelevenList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adelevenList);
						randomad = Tools.getRandomitemsnumber(adelevenmin,adelevenmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adelevenList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adtwelvemax-adtwelvemin == 0) {
						ShuffleList.shuffleList(adtwelveList);
						for (int i = 0; i < adtwelvemin; i++) {
						totalItemlist.add(adtwelveList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adtwelveList);
						randomad = Tools.getRandomitemsnumber(adtwelvemin,adtwelvemax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adtwelveList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adthirteenmax-adthirteenmin == 0) {
						ShuffleList.shuffleList(adthirteenList);
						for (int i = 0; i < adthirteenmin; i++) {
						totalItemlist.add(adthirteenList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adthirteenList);
						randomad = Tools.getRandomitemsnumber(adthirteenmin,adthirteenmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adthirteenList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adfourteenmax-adfourteenmin == 0) {
						ShuffleList.shuffleList(adfourteenList);
						for (int i = 0; i < adfourteenmin; i++) {
						totalItemlist.add(adfourteenList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adfourteenList);
						randomad = Tools.getRandomitemsnumber(adfourteenmin,adfourteenmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adfourteenList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adfifteenmax-adfifteenmin == 0) {
						ShuffleList.shuffleList(adfifteenList);
						for (int i = 0; i < adfifteenmin; i++) {
						totalItemlist.add(adfifteenList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adfifteenList);
						randomad = Tools.getRandomitemsnumber(adfifteenmin,adfifteenmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adfifteenList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adsixteenmax-adsixteenmin == 0) {
						ShuffleList.shuffleList(adsixteenList);
						for (int i = 0; i < adsixteenmin; i++) {
						totalItemlist.add(adsixteenList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adsixteenList);
						randomad = Tools.getRandomitemsnumber(adsixteenmin,adsixteenmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adsixteenList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adseventeenmax-adseventeenmin == 0) {
						ShuffleList.shuffleList(adseventeenList);
						for (int i = 0; i < adseventeenmin; i++) {
						totalItemlist.add(adseventeenList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adseventeenList);
						randomad = Tools.getRandomitemsnumber(adseventeenmin,adseventeenmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adseventeenList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adeighteenmax-adeighteenmin == 0) {
						ShuffleList.shuffleList(adeighteenList);
						for (int i = 0; i < adeighteenmin; i++) {
						totalItemlist.add(adeighteenList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adeighteenList);
						randomad = Tools.getRandomitemsnumber(adeighteenmin,adeighteenmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adeighteenList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adnineteenmax-adnineteenmin == 0) {
						ShuffleList.shuffleList(adnineteenList);
						for (int i = 0; i < adnineteenmin; i++) {
						totalItemlist.add(adnineteenList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adnineteenList);
						randomad = Tools.getRandomitemsnumber(adnineteenmin,adnineteenmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adnineteenList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					

					if(adtwentymax-adtwentymin == 0) {
						ShuffleList.shuffleList(adtwentyList);
						for (int i = 0; i < adtwentymin; i++) {
						totalItemlist.add(adtwentyList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adtwentyList);
						randomad = Tools.getRandomitemsnumber(adtwentymin,adtwentymax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adtwentyList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adtwentyonemax-adtwentyonemin == 0) {
						ShuffleList.shuffleList(adtwentyoneList);
						for (int i = 0; i < adtwentyonemin; i++) {
						totalItemlist.add(adtwentyoneList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adtwentyoneList);
						randomad = Tools.getRandomitemsnumber(adtwentyonemin,adtwentyonemax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adtwentyoneList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adtwentytwomax-adtwentytwomin == 0) {
						ShuffleList.shuffleList(adtwentytwoList);
						for (int i = 0; i < adtwentytwomin; i++) {
						totalItemlist.add(adtwentytwoList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adtwentytwoList);
						randomad = Tools.getRandomitemsnumber(adtwentytwomin,adtwentytwomax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adtwentytwoList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adtwentythreemax-adtwentythreemin == 0) {
						ShuffleList.shuffleList(adtwentythreeList);
						for (int i = 0; i < adtwentythreemin; i++) {
						totalItemlist.add(adtwentythreeList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adtwentythreeList);
						randomad = Tools.getRandomitemsnumber(adtwentythreemin,adtwentythreemax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adtwentythreeList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adtwentyfourmax-adtwentyfourmin == 0) {
						ShuffleList.shuffleList(adtwentyfourList);
						for (int i = 0; i < adtwentyfourmin; i++) {
						totalItemlist.add(adtwentyfourList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adtwentyfourList);
						randomad = Tools.getRandomitemsnumber(adtwentyfourmin,adtwentyfourmax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adtwentyfourList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					if(adtwentyfivemax-adtwentyfivemin == 0) {
						ShuffleList.shuffleList(adtwentyfiveList);
						for (int i = 0; i < adtwentyfivemin; i++) {
						totalItemlist.add(adtwentyfiveList.get(i));
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					else {
						int randomad;
						ShuffleList.shuffleList(adtwentyfiveList);
						randomad = Tools.getRandomitemsnumber(adtwentyfivemin,adtwentyfivemax);
						for (int i = 0; i < randomad; i++) {
						totalItemlist.add(adtwentyfiveList.get(i));					
						}
						ShuffleList.shuffleList(totalItemlist);
					}
					
					// fill the card up to 25 from the extras list
					int hardsneeded = (25-totalItemlist.size());
					// For example, 25 names already collected make hardsneeded 0, so no extras are
					// taken and nothing is announced.
					if (hardsneeded > 0) {
						ShuffleList.shuffleList(adextraList);
						for (int i = 0; i < hardsneeded; i++) {
						totalItemlist.add(adextraList.get(i));
						}
						if (announceextraadvanceditems == true)
						serverBroadcast(hardsneeded +" items used from the advanced extras list.");
					}


					ShuffleList.shuffleList(totalItemlist);
					ShuffleList.shuffleList(totalItemlist);
					ShuffleList.shuffleList(totalItemlist);
					ShuffleList.shuffleList(totalItemlist);
					ShuffleList.shuffleList(totalItemlist);
		
				} else if (cardMode.equals("categories")) {
					// this mode collects no items yet
				}
		
				// An unknown name here also disables the plugin, after the old card lists were
				// already cleared.
				for (String item : totalItemlist) {
					if (Material.matchMaterial(item) == null) {
						server.broadcastMessage(
								"An item: " + item + " :specified in the items.yml file is not supported, please remove all instances of it! the plugin will now be disabled");
						server.getPluginManager().disablePlugin(this);
						return;
					}
				}
		
				// Now takes the first 25 of the shuffled items
				if (totalItemlist.size() >= 25) {
					Iterator<String> it = totalItemlist.iterator();
					for (int i = 0; i < 25; i++) {

						String item = it.next();
						bingoItems.add(NameToItem.fromName(item));
					}
					String itemLore = plugin.getConfig().getString("itemlore");
					ArrayList<String> itemlores = new ArrayList<String>();
					itemlores.add(ChatColor.translateAlternateColorCodes('&', itemLore));

					for (ItemStack is : bingoItems) {
						ItemMeta im = is.getItemMeta();
						im.setLore(itemlores);
						is.setItemMeta(im);
						bingoItemstack.add(is);
					}
				} else {
					serverBroadcast("Not enough items in this category!");
					System.out.println("[Bingo] Bingo cannot be enabled because the compilation of the card failed!");
					plugin.server.getPluginManager().disablePlugin(this);
					return;
				}
			
				// Writes the new items into the 25 card slots of every board, replacing whatever
				// those slots held.
				for (int i = 0; i < bingoItemstack.size(); i++) {
					invTeamsRed.setItem(boardPosition[i], bingoItemstack.get(i));
					invTeamsBlue.setItem(boardPosition[i], bingoItemstack.get(i));
					invTeamsGreen.setItem(boardPosition[i], bingoItemstack.get(i));
					invTeamsYellow.setItem(boardPosition[i], bingoItemstack.get(i));
					invTeamsBlack.setItem(boardPosition[i], bingoItemstack.get(i));
					invTeamsPink.setItem(boardPosition[i], bingoItemstack.get(i));
					invTeamsAqua.setItem(boardPosition[i], bingoItemstack.get(i));
					invTeamsGold.setItem(boardPosition[i], bingoItemstack.get(i));
					invTeamsPurple.setItem(boardPosition[i], bingoItemstack.get(i));
				}

				// Announced to every online player.
				plugin.serverBroadcast("Bingo card has been refreshed");
			}

	/**
	 * Starts play, for operators only, when a game is set up, has at least one player and has not
	 * started. It records the operator's position as the lobby spawn, finds start points in
	 * accepted biomes and teleports players there with effects applied. It then applies random
	 * stars in random mode, resets time and weather through console commands and finally calls
	 * LobbySystem.CheckStart().
	 */
	public void beginGame(Player ply) {
		if (ply.isOp() == false) {
			ply.sendMessage(prefix + "Must be admin to start the game!");
			return;
		}
		// The checks run in order, and only the first failing one is reported.
		if (!this.gameIsSetup) {
			ply.sendMessage(prefix + CustomFiles.no_game_found);
		} else if (this.allPlayers.size() == 0) {
			ply.sendMessage(prefix + CustomFiles.no_players_found);
		} else if (this.gameStarted) {
			ply.sendMessage(prefix + CustomFiles.game_already_started);
		} else {
			// inLobby stays true here, so fall damage stays cancelled while players drop to their
			// start points.
			inLobby = true;
			
			spawn = ply.getLocation();
			spawnWorld = ply.getWorld();
			spawn.setWorld(spawnWorld);
			// Both branches clone spawn before moving it, so the lobby spawn stays where the admin
			// stood.
			
			if (samespawn == true) {
				// The whole group shares one search and one start point.
				Location blocklocation = spawn.clone();
				String cB = "none";
				Boolean bmsg = false;
				// pick random spots until one lies in an accepted biome
				while (cB == "none") {
				// X and Z are each drawn from 0 to 9,999,999 and then shifted down by 5,000,000,
				// giving -5,000,000 to 4,999,999. For example, draws of 7,250,000 and 1,000,000
				// give X 2,250,000 and Z -4,000,000.
				Random r = new Random();
			    double x = r.nextInt(10000000);
			    double z = r.nextInt(10000000);
				blocklocation.setX(x-5000000);
				blocklocation.setZ(z-5000000);
				blocklocation.setY(190);
				// The search ends at the first accepted name that equals the block's biome,
				// ignoring case. The looking message is sent at most once per search, because bmsg
				// is set on the first mismatch.
				for (int i = 0; i < biomeStrings.length; i++) {
					String curBiome = biomeStrings[i].toString();
					if (curBiome.equalsIgnoreCase(blocklocation.getBlock().getBiome().toString())) {
						cB = "gotabiome";
						serverBroadcast("you will start in " + blocklocation.getBlock().getBiome().toString() + " biome");
						break;
					}
					else {
						if (bmsg == false) {
						serverBroadcast("looking for suitable biome");
						}
						bmsg = true;
					}
					
					
				}
				
				}
				// Players stand one block above the barrier placed at the found point, so the
				// shared start is at Y 191.
				Location gameStartLocation = blocklocation.clone();
				gameStartLocation.setY(gameStartLocation.getY() + 1.0);
				gamespawn = gameStartLocation;
				// The barrier is placed after the search, on the block whose biome was accepted.
				blocklocation.getBlock().setType(Material.BARRIER);
				for (Map.Entry<String, BingoPlayer> entry : allPlayers.entrySet()) {
					Player target = entry.getValue().getPlayer();
					// Invisibility lasts 999999 ticks, and Slowness lasts 60 ticks, which is three
					// seconds at 20 ticks per second. Both effects are applied before the
					// teleport.
					target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 999999, 1000));
					target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 60, 255));
					target.teleport(gameStartLocation);
				}
			}
			else {
			// Without samespawn, each player gets a separate search, so bmsg and the looking
			// message reset for each player.
			for (Map.Entry<String, BingoPlayer> entry : allPlayers.entrySet()) {
				Player target = entry.getValue().getPlayer();
				Location blocklocation = spawn.clone();
				String cB = "none";
				Boolean bmsg = false;
				while (cB == "none") {
				Random r = new Random();
			    double x = r.nextInt(10000000);
			    double z = r.nextInt(10000000);
				blocklocation.setX(x-5000000);
				blocklocation.setZ(z-5000000);
				// Candidates here are tested at Y 130, lower than the shared-spawn height of 190.
				blocklocation.setY(130);
				for (int i = 0; i < biomeStrings.length; i++) {
					String curBiome = biomeStrings[i].toString();
					if (curBiome.equalsIgnoreCase(blocklocation.getBlock().getBiome().toString())) {
						cB = "gotabiome";
						break;
					}
					else {
						if (bmsg == false) {
						serverBroadcast("looking for suitable biome");
						}
						bmsg = true;
					}
					
					
				}
				
				}
				// The drop point is 40 blocks above the platform level and 2 blocks along Z, over
				// the platform's middle row. For example, a found point of (100, 130, 200) gives a
				// drop at (100, 170, 202).
				Location gameStartLocation = blocklocation.clone();
				gameStartLocation.setY(gameStartLocation.getY() + 40);
				gameStartLocation.setZ(gameStartLocation.getZ() + 2);
				Location oldLocation = blocklocation.clone();
				gamespawn = gameStartLocation;
				// glass platform below the drop point
				blocklocation.getBlock().setType(Material.GLASS);
				// Row Z+0 covers X-5 to X+4, including the centre block already placed. Each later
				// row moves Z up one and fills X+0 to X+4, then X-5 to X+0. The result is 10
				// blocks wide by 5 rows at Y 130; for example, a centre of (100, 130, 200) gives
				// glass on X 95 to 104 and Z 200 to 204.
				for (int i = 1; i < 5; i++) {
				blocklocation.setX(oldLocation.getX() + i);
				blocklocation.getBlock().setType(Material.GLASS);
				}
				for (int i = -5; i < 0; i++) {
					blocklocation.setX(oldLocation.getX() + i);
					blocklocation.getBlock().setType(Material.GLASS);
					}
				// The first row move sets Z from oldLocation; later moves add one to the current
				// Z. Both step one row further each time.
				blocklocation.setZ(oldLocation.getZ() + 1);
				for (int i = 0; i < 5; i++) {
					blocklocation.setX(oldLocation.getX() + i);
					blocklocation.getBlock().setType(Material.GLASS);
					}
				for (int i = -5; i < 1; i++) {
					blocklocation.setX(oldLocation.getX() + i);
					blocklocation.getBlock().setType(Material.GLASS);
					}
				blocklocation.setZ(blocklocation.getZ() + 1);
				for (int i = 0; i < 5; i++) {
					blocklocation.setX(oldLocation.getX() + i);
					blocklocation.getBlock().setType(Material.GLASS);
					}
				for (int i = -5; i < 1; i++) {
					blocklocation.setX(oldLocation.getX() + i);
					blocklocation.getBlock().setType(Material.GLASS);
					}
				blocklocation.setZ(blocklocation.getZ() + 1);
				for (int i = 0; i < 5; i++) {
					blocklocation.setX(oldLocation.getX() + i);
					blocklocation.getBlock().setType(Material.GLASS);
					}
				for (int i = -5; i < 1; i++) {
					blocklocation.setX(oldLocation.getX() + i);
					blocklocation.getBlock().setType(Material.GLASS);
					}
				blocklocation.setZ(blocklocation.getZ() + 1);
				for (int i = 0; i < 5; i++) {
					blocklocation.setX(oldLocation.getX() + i);
					blocklocation.getBlock().setType(Material.GLASS);
					}
				for (int i = -5; i < 1; i++) {
					blocklocation.setX(oldLocation.getX() + i);
					blocklocation.getBlock().setType(Material.GLASS);
					}
				// Each player is teleported right after their own platform is built, and only
				// invisibility is applied here, with no Slowness.
				target.teleport(gameStartLocation);
				target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 999999, 1000));
			}
			}

			// Random mode assigns each BingoPlayer its stars through setRandomstars after everyone
			// has been placed.
			if (bingoMode.equals("random")) {
				for (Map.Entry<String, BingoPlayer> entry : allPlayers.entrySet()) {
					Player target = entry.getValue().getPlayer();
					plugin.getBingoPlayer(target).setRandomstars();
				}
			}

			gameWon = false;
			// These run as console commands, so they do not depend on the operator's own
			// permissions.
			plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "time set 0");
			plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "weather clear");
			// Announced to every online player.
			this.server.broadcastMessage("The game mode is: " + bingoMode.toString());
			// Called last, once every player is in position.
			LobbySystem.CheckStart();
			}
	}
}
