// Stand-in for a Minecraft server and the Bukkit API it gives plug-ins. It is not the game: it keeps
// two worlds of blocks, the players, the plug-in loaded from plugin.yml, its listeners and tasks, and
// does the host's part in plain steps (players join, type commands, pick up items, click, time passes).
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final Set<String> ops = new HashSet<>();
    /** Where what the console and the players receive is printed, when set. */
    public PrintStream echo;

    /** Starts a server in the folder; plug-ins get their data folders under its plugins/. */
    public Server(File folder) {
        this.folder = folder;
        worlds.put("world", new World("world"));
        worlds.put("world_nether", new World("world_nether"));
        Bukkit.setServer(this);
    }

    /**
     * Loads the plug-in that plugin.yml on the class path names, enables it and routes its commands.
     * Its classes get a loader of their own, as on a real server, so each server has them afresh.
     */
    public JavaPlugin loadPlugin() {
        ClassLoader parent = getClass().getClassLoader();
        try (InputStream in = parent.getResourceAsStream("plugin.yml")) {
            Map<String, Object> description = new Yaml().load(in);
            String main = (String) description.get("main");
            String name = (String) description.get("name");
            String prefix = main.substring(0, main.lastIndexOf('.') + 1);
            ClassLoader loader = new ClassLoader(parent) {
                @Override
                protected Class<?> loadClass(String cls, boolean resolve) throws ClassNotFoundException {
                    synchronized (getClassLoadingLock(cls)) {
                        Class<?> c = findLoadedClass(cls);
                        if (c == null && cls.startsWith(prefix)) {
                            try (InputStream bytes = parent.getResourceAsStream(cls.replace('.', '/') + ".class")) {
                                if (bytes != null) {
                                    byte[] b = bytes.readAllBytes();
                                    c = defineClass(cls, b, 0, b.length);
                                }
                            } catch (IOException e) {
                                throw new ClassNotFoundException(cls, e);
                            }
                        }
                        return c != null ? c : super.loadClass(cls, resolve);
                    }
                }
            };
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
            plugin.init(this, name, new File(new File(folder, "plugins"), name));
            @SuppressWarnings("unchecked")
            Map<String, Object> declared = (Map<String, Object>) description.get("commands");
            declared.keySet().forEach(c -> commands.put(c.toLowerCase(), plugin));
            plugin.setEnabled(true);
            plugin.onEnable();
            return plugin;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the plug-in", e);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public List<Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    public Player getPlayer(String name) {
        return players.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    /** Sends the message to every player and the console. */
    public int broadcastMessage(String message) {
        players.forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }

    /** Runs a command line: the vanilla time set and weather clear, or the command of a plug-in. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String[] args = java.util.Arrays.copyOfRange(words, 1, words.length);
        String label = words[0].toLowerCase();
        if (label.equals("time") && args.length == 2 && args[0].equals("set")) {
            worlds.values().forEach(w -> w.setTime(Long.parseLong(args[1])));
            return true;
        }
        if (label.equals("weather") && args.length == 1 && args[0].equals("clear")) {
            worlds.values().forEach(w -> w.setStorm(false));
            return true;
        }
        JavaPlugin plugin = commands.get(label);
        if (plugin == null || !plugin.isEnabled()) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return plugin.onCommand(sender, new Command(label), label, args);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    /** Host side: prints what someone receives, when echo is set. */
    public void tell(String who, String message) {
        if (echo != null) {
            echo.println("[" + who + "] " + message);
        }
    }

    /** Host side: the clock advances this many ticks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    /** Host side: the name becomes an operator's, online or not. */
    public void op(String name) {
        ops.add(name);
        players.stream().filter(p -> p.getName().equals(name)).forEach(p -> p.setOp(true));
    }

    /** Host side: a player connects at the spawn of the overworld. */
    public Player join(String name) {
        Player player = new Player(new Location(worlds.get("world"), 0.5, 64, 0.5), name);
        player.setOp(ops.contains(name));
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Host side: a player disconnects. */
    public void quit(Player player) {
        players.remove(player);
    }

    /** Host side: the player picks up a stack lying at their feet; it goes into the inventory unless cancelled. */
    public void pickup(Player player, ItemStack stack) {
        Item item = player.getWorld().dropItem(player.getLocation(), stack);
        EntityPickupItemEvent event = new EntityPickupItemEvent(player, item);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            player.getInventory().addItem(item.getItemStack());
            item.remove();
        }
    }

    /** Host side: the player selects a hotbar slot, unless a handler cancels it. */
    public void selectSlot(Player player, int slot) {
        PlayerItemHeldEvent event = new PlayerItemHeldEvent(player, slot);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            player.getInventory().setHeldItemSlot(slot);
        }
    }

    /** Host side: the player right-clicks with the main hand, at the block or, when null, the air. */
    public PlayerInteractEvent rightClick(Player player, Block block) {
        ItemStack hand = player.getInventory().getItem(player.getInventory().getHeldItemSlot());
        PlayerInteractEvent event = new PlayerInteractEvent(player,
                block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, hand, block, EquipmentSlot.HAND);
        pluginManager.callEvent(event);
        return event;
    }

    /** Host side: a sign beside the player whose second line is the text; the player right-clicks it. */
    public void clickSign(Player player, String text) {
        Location at = player.getLocation();
        Block block = at.getWorld().getBlockAt(at.getBlockX() + 1, at.getBlockY(), at.getBlockZ());
        block.setType(Material.OAK_SIGN);
        ((Sign) block.getState()).setLine(1, text);
        rightClick(player, block);
    }
}
