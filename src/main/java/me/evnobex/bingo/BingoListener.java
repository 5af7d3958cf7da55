/*
 * Hooks Bukkit events to run a bingo game for the players registered in the plugin's allPlayers
 * map, which is keyed by player name. Most handlers first check that map, then read the static
 * settings and state on Bingo, such as gameStarted, gameIsSetup, bingoCard, bingoItems and the
 * resupply flags. The card item is held in place by cancelling clicks, drops, hand swaps and
 * merges that involve it. Crafting, furnace extraction and honey collection report card items
 * through checkItem and then gotItem, and adjust the player's stacks. Right-clicked signs act as a
 * control panel keyed on their second line.
 */
package me.evnobex.bingo;

import java.util.Map;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Merchant;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Registered as a Bukkit listener, so each handler runs on the server thread as its event fires;
 * handlers share state only through the plugin and the Bingo statics.
 */
public class BingoListener implements Listener {
    public ItemStack[] inventoryContents;
    /**
     * Captured once when the listener is built, so Bingo.plugin must be assigned before
     * construction; every allPlayers lookup and game call below goes through it.
     */
    public Bingo plugin = Bingo.plugin;
    public Inventory inv;

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        if (plugin.allPlayers.containsKey(event.getPlayer().getName())) {
            plugin.allPlayers.put(p.getName(), new BingoPlayer(p, plugin, true));
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
            if (plugin.allPlayers.containsKey(event.getEntity().getName())) {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // Each player hears the sound at their own location in their own world, so
                    // everyone online gets it whatever dimension they are in.
                    player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITCH_CELEBRATE, 1F, 1F);
                }
                Player ply = event.getEntity();
                if (Bingo.losedropsondeath) {
                    // Emptying the drop list means nothing from the death is spawned on the
                    // ground.
                    event.getDrops().clear();
                }
                World deathWorld = ply.getWorld();
                String dm = event.getDeathMessage();
                Location deathLocation = ply.getLocation();
                Location deathLocation2 = ply.getLocation();
                // deathLocation2 is raised one block above the death point; it is the block that
                // turns to water in the burn case below.
                deathLocation2.setY(deathLocation.getY() + 1);
                int lX = deathLocation.getBlockX();
                int lY = deathLocation.getBlockY();
                int lZ = deathLocation.getBlockZ();
                int lX2 = Bingo.gamespawn.getBlockX();
                int lY2 = Bingo.gamespawn.getBlockY() - 110;
                int lZ2 = Bingo.gamespawn.getBlockZ();
                // A burn death is detected only by substrings of the death message. For example,
                // dying in lava at y 64.3 gives a return point of block y 65, and the block at y
                // 65 becomes water.
                if (dm.contains("lava") || dm.contains("burned") || dm.contains("flames") || dm.contains("fire")) {
                    lY = lY + 1;
                    deathLocation2.getBlock().setType(Material.WATER);
                }
                // Only a world named world_nether gets the dimension prefix, because a plain tp
                // uses the coordinates in whatever world the command runs in; any other world, the
                // end included, uses a plain tp.
                if (deathWorld.getName().equals("world_nether")) {
                    TextComponent message = new TextComponent(ChatColor.AQUA + ply.getDisplayName()
                            + ChatColor.DARK_PURPLE + " click here to return to where you died");
                    // RUN_COMMAND runs the text as the clicking player, so the click only works if
                    // that player may use execute or tp.
                    message.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/execute in minecraft:the_nether run tp "
                            + ply.getName() + " " + lX + " " + lY + " " + lZ));
                    message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("return to where you died").create()));
                    ply.spigot().sendMessage(message);

                } else {
                    TextComponent message = new TextComponent(ChatColor.AQUA + ply.getDisplayName()
                            + ChatColor.DARK_PURPLE + " click here to return to where you died");
                    message.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tp "
                            + ply.getName() + " " + lX + " " + lY + " " + lZ));
                    message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("return to where you died").create()));
                    ply.spigot().sendMessage(message);
                }
            }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        if (plugin.allPlayers.containsKey(event.getPlayer().getName())) {
            Player ply = event.getPlayer();
            if (Bingo.gameStarted) {

                // Slot 8 is the rightmost hotbar slot, and writing it overwrites what was there.
                // The stack used is bingoCard, so the equals checks in the other handlers
                // recognise it.
                ply.getInventory().setItem(8, Bingo.bingoCard);

                if (Bingo.resupplyarmourondeath) {
                    if (Bingo.giveboots) {
                        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
                        ItemMeta bootsMeta = boots.getItemMeta();
                        // Passing false keeps vanilla level limits; every level used here is
                        // within the maximum for its enchantment.
                        bootsMeta.addEnchant(Enchantment.DEPTH_STRIDER, 3, false);
                        bootsMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, false);
                        bootsMeta.addEnchant(Enchantment.DURABILITY, 3, false);
                        boots.setItemMeta(bootsMeta);
                        // In Bukkit's player inventory numbering, slot 36 is boots and slot 39 is
                        // helmet, so both pieces are worn at once rather than stored.
                        ply.getInventory().setItem(36, boots);
                    }
                    if (Bingo.givehelmet) {
                        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
                        ItemMeta helmetMeta = helmet.getItemMeta();
                        helmetMeta.addEnchant(Enchantment.WATER_WORKER, 1, false);
                        helmetMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, false);
                        helmetMeta.addEnchant(Enchantment.DURABILITY, 3, false);
                        helmet.setItemMeta(helmetMeta);
                        ply.getInventory().setItem(39, helmet);
                    }
                }
                if (Bingo.resupplytoolsondeath) {
                    if (Bingo.givetools) {
                        // With enchanting on, the three netherite tools are enchanted; otherwise
                        // they are plain. Either way they overwrite hotbar slots 0, 1 and 2.
                        if (Bingo.enchantgiventools) {
                            ItemStack axe = new ItemStack(Material.NETHERITE_AXE);
                            ItemMeta axeMeta = axe.getItemMeta();
                            axeMeta.addEnchant(Enchantment.DIG_SPEED, 5, false);
                            axeMeta.addEnchant(Enchantment.DAMAGE_ALL, 5, false);
                            axeMeta.addEnchant(Enchantment.LOOT_BONUS_MOBS, 3, false);
                            axe.setItemMeta(axeMeta);
                            ply.getInventory().setItem(0, axe);

                            ItemStack pickaxe = new ItemStack(Material.NETHERITE_PICKAXE);
                            ItemMeta pickaxeMeta = pickaxe.getItemMeta();
                            pickaxeMeta.addEnchant(Enchantment.DIG_SPEED, 5, false);
                            pickaxeMeta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 3, false);
                            pickaxe.setItemMeta(pickaxeMeta);
                            ply.getInventory().setItem(1, pickaxe);

                            ItemStack shovel = new ItemStack(Material.NETHERITE_SHOVEL);
                            ItemMeta shovelMeta = shovel.getItemMeta();
                            shovelMeta.addEnchant(Enchantment.DIG_SPEED, 5, false);
                            shovelMeta.addEnchant(Enchantment.SILK_TOUCH, 1, false);
                            shovel.setItemMeta(shovelMeta);
                            ply.getInventory().setItem(2, shovel);


                        } else {
                            ItemStack axe = new ItemStack(Material.NETHERITE_AXE);
                            ply.getInventory().setItem(0, axe);
                            ItemStack pickaxe = new ItemStack(Material.NETHERITE_PICKAXE);
                            ply.getInventory().setItem(1, pickaxe);
                            ItemStack shovel = new ItemStack(Material.NETHERITE_SHOVEL);
                            ply.getInventory().setItem(2, shovel);
                        }
                    }
                }


                // The server places the player at the respawn location after this event returns,
                // so an immediate teleport would not hold. A 5-tick delay makes the move to
                // gamespawn, and the effects, apply after that.
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    @Override
                    public void run() {
                        ply.teleport(Bingo.gamespawn);
                        if (Bingo.resupplybuffsondeath) {
                            if (Bingo.nightvision) {
                                // 999999999 ticks lasts far beyond any game, and amplifier 0 is
                                // effect level one.
                                ply.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 999999999, 0));
                            }
                            if (Bingo.waterbreathing) {
                                ply.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 999999999, 0));
                            }
                            if (Bingo.fireprotection) {
                                ply.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 999999999, 0));
                            }
                        }
                        // Resistance is given when prevent_fall_damage is false; 700 ticks at 20
                        // ticks per second is 35 seconds.
                        if (!Bingo.prevent_fall_damage) {
                            ply.sendMessage("You have 30 seconds of damage resistance");
                            ply.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 700, 10000000));
                        }
                    }
                }, 5L);
            }
        }
    }

    @EventHandler( priority = EventPriority.MONITOR)
    public void onPlayerRightCLick(PlayerInteractEvent e) {
        if (plugin.allPlayers.containsKey(e.getPlayer().getName())) {
            if (e.getItem() == null) {
                return;
            }
            // ItemStack.equals compares type, amount and meta, so a renamed or otherwise altered
            // copy of the card does not open the view.
            if (e.getItem().equals(Bingo.bingoCard)) {
                BingoPlayer p = plugin.allPlayers.get(e.getPlayer().getName());
                p.showCard();
                e.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR) // cancels any interacting with the bingo inventory
    public void onPlayerInventoryClick(InventoryClickEvent e) {
        if (e.getWhoClicked() instanceof Player) {
            if (plugin.allPlayers.containsKey(e.getWhoClicked().getName())) {
                // disables interacting with the bingo inv
                if (e.getView().getTitle().contains(CustomFiles.bingo_board)) {
                    if (e.getClickedInventory() != null && e.getClickedInventory().getType().toString() == "CHEST") {
                        e.setCancelled(true);
                    }
                }
                // A click on an empty slot or outside the window has no current item, so there is
                // nothing left to protect.
                if (e.getCurrentItem() == null) {
                    return;
                }
                //disable movement of a custom bingo card
                if (e.getCurrentItem().equals(Bingo.bingoCard)) {
                    e.setCancelled(true);
                }
            }
        }

    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onDrop(PlayerDropItemEvent e) {
        if (plugin.allPlayers.containsKey(e.getPlayer().getName())) {
            // Dropping the card is refused, so it stays in the inventory.
            if (e.getItemDrop().getItemStack().equals(Bingo.bingoCard)) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler(priority=EventPriority.MONITOR)
    public void onPlayerInteract(PlayerInteractEvent event){
        String s = event.getPlayer().getName();
        Player p = event.getPlayer();
        // A copy of the main-hand stack is taken before anything changes the inventory; only its
        // type is read below.
        ItemStack mainHandItem = new ItemStack(p.getInventory().getItemInMainHand());
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {

        } else {
            return;
        }
        // Interaction events fire once per hand, so skipping the off-hand call keeps each nest or
        // sign action to one run per click.
        if (event.getHand() == EquipmentSlot.OFF_HAND) {
            return;
        }

        if (plugin.allPlayers.containsKey(p.getPlayer().getName())) {
            if (Bingo.allowbeemilking) {
                if (Bingo.gameStarted) {
                    // Shears set the nest's honey level to 5 and write it back, so the block is
                    // full when the click carries on.
                    if (event.getClickedBlock().getType().toString().equals("BEE_NEST")) {
                        if (mainHandItem.getType() == Material.SHEARS) {
                            org.bukkit.block.data.type.Beehive beehive = (org.bukkit.block.data.type.Beehive) event.getClickedBlock().getBlockData();
                            beehive.setHoneyLevel(5);
                            event.getClickedBlock().setBlockData(beehive);
                        }

                        if (mainHandItem.getType() == Material.GLASS_BOTTLE) {
                            org.bukkit.block.data.type.Beehive beehive = (org.bukkit.block.data.type.Beehive) event.getClickedBlock().getBlockData();
                            ItemStack LoseBottle = new ItemStack(Material.GLASS_BOTTLE, 1);
                            int hl = beehive.getHoneyLevel();
                            // Only a full nest counts. For each card item of type HONEY_BOTTLE
                            // that checkItem accepts, gotItem records it, one glass bottle is
                            // removed, and the event is cancelled so the normal fill does not run.
                            if (hl == 5) {
                                for (ItemStack is : Bingo.bingoItems) {
                                    if (is.getType().equals(Material.HONEY_BOTTLE)) {
                                        if ((plugin.getBingoPlayer(event.getPlayer())).checkItem(is)) {
                                            plugin.getBingoPlayer(event.getPlayer()).gotItem(is);
                                            event.getPlayer().getInventory().removeItem(LoseBottle);
                                            event.getPlayer().updateInventory();
                                            event.setCancelled(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        // The clicked block is never null here, since only RIGHT_CLICK_BLOCK gets this far.
        // getState gives the sign, and index 1 of its lines is the second line.
        if (event.getClickedBlock().getState() instanceof  Sign) {
            Sign sign = (Sign) event.getClickedBlock().getState();
            String[] lines = sign.getLines();

            // Check if a human right-clicked the block
            if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {

            } else {
                return;
            }

            // Ops and registered players may use any sign. Others may only use signs whose second
            // line contains "join" or is exactly "setup new game" or "end game". For example, an
            // unregistered non-op clicking "start the game" just gets the refusal message.
            if (!(p.isOp()) && !plugin.allPlayers.containsKey(s)) {
                if (!lines[1].contains("join")) {
                    if (!lines[1].equals("setup new game")) {
                        if (!lines[1].equals("end game")) {
                            p.sendMessage(Bingo.prefix + "You cannot do this right now!");
                            return;
                        }
                    }
                }
            }

            // The text must match exactly, case included; an unknown second line falls to the
            // empty default and does nothing.
            switch (lines[1]) {
                case "setup new game":
                    plugin.setupGame(event.getPlayer(), Bingo.bingoMode);
                    break;
                case "end game":
                    plugin.endGame(event.getPlayer());
                    break;
                case "join bingoPlayers":
                    plugin.CommandJoin(event.getPlayer());
                    break;
                case "start the game":
                    plugin.beginGame(event.getPlayer());
                    break;
                case "blackout mode":
                    // Mode signs only work when the game is neither in the lobby nor started. The
                    // chosen bingoMode is what the setup sign later passes to setupGame.
                    if (!Bingo.inLobby && !Bingo.gameStarted) {
                        Bingo.bingoMode = "blackout";
                        plugin.serverBroadcast("blackout game mode has been turned on");
                    }
                    break;
                case "random mode":
                    if (!Bingo.inLobby && !Bingo.gameStarted) {
                        Bingo.bingoMode = "random";
                        plugin.serverBroadcast("random game mode has been turned on");
                    }
                    break;
                case "normal mode":
                    if (!Bingo.inLobby && !Bingo.gameStarted) {
                        Bingo.bingoMode = "normal";
                        plugin.serverBroadcast("normal game mode has been turned on");
                    }
                    break;
                case "simple mode":
                    if (!Bingo.inLobby && !Bingo.gameStarted) {
                        // cardMode is separate from bingoMode. Nothing here rebuilds the current
                        // card, which is why the broadcast asks players to refresh it.
                        Bingo.cardMode = "simple";
                        plugin.serverBroadcast("simple card mode has been turned on, please refresh the card");
                    }
                    break;
                case "advanced mode":
                    if (!Bingo.inLobby && !Bingo.gameStarted) {
                        Bingo.cardMode = "advanced";
                        plugin.serverBroadcast("advanced card mode has been turned on, please refresh the card");
                    }
                    break;
                case "get new card":
                    // A new card can still be drawn in the lobby, but not once the game has
                    // started.
                    if (!Bingo.gameStarted) {
                        plugin.setNewCard();
                    }
                    break;
                case "join red team":
                    // Players are matched to map keys by comparing toString text. The index
                    // written, 0 to 8, also picks the team name from teamNamesC. A player with no
                    // entry in teamColour is not added, so for them the sign does nothing.
                    for (Map.Entry<Player, Integer> entry : plugin.teamColour.entrySet()) {
                        if (entry.getKey().toString().equals(p.toString())) {
                            plugin.teamColour.replace(entry.getKey(), 0);
                            plugin.serverBroadcast(s + " has joined team " + Bingo.teamNamesC[0]);
                        }
                    }
                    break;
                case "join blue team":
                    for (Map.Entry<Player, Integer> entry : plugin.teamColour.entrySet()) {
                        if (entry.getKey().toString().equals(p.toString())) {
                            plugin.teamColour.replace(entry.getKey(), 1);
                            plugin.serverBroadcast(s + " has joined team " + Bingo.teamNamesC[1]);
                        }
                    }
                    break;
                case "join green team":
                    for (Map.Entry<Player, Integer> entry : plugin.teamColour.entrySet()) {
                        if (entry.getKey().toString().equals(p.toString())) {
                            plugin.teamColour.replace(entry.getKey(), 2);
                            plugin.serverBroadcast(s + " has joined team " + Bingo.teamNamesC[2]);
                        }
                    }
                    break;
                case "join yellow team":
                    for (Map.Entry<Player, Integer> entry : plugin.teamColour.entrySet()) {
                        if (entry.getKey().toString().equals(p.toString())) {
                            plugin.teamColour.replace(entry.getKey(), 3);
                            plugin.serverBroadcast(s + " has joined team " + Bingo.teamNamesC[3]);
                        }
                    }
                    break;
                case "join black team":
                    for (Map.Entry<Player, Integer> entry : plugin.teamColour.entrySet()) {
                        if (entry.getKey().toString().equals(p.toString())) {
                            plugin.teamColour.replace(entry.getKey(), 4);
                            plugin.serverBroadcast(s + " has joined team " + Bingo.teamNamesC[4]);
                        }
                    }
                    break;
                case "join pink team":
                    for (Map.Entry<Player, Integer> entry : plugin.teamColour.entrySet()) {
                        if (entry.getKey().toString().equals(p.toString())) {
                            plugin.teamColour.replace(entry.getKey(), 5);
                            plugin.serverBroadcast(s + " has joined team " + Bingo.teamNamesC[5]);
                        }
                    }
                    break;
                case "join aqua team":
                    for (Map.Entry<Player, Integer> entry : plugin.teamColour.entrySet()) {
                        if (entry.getKey().toString().equals(p.toString())) {
                            plugin.teamColour.replace(entry.getKey(), 6);
                            plugin.serverBroadcast(s + " has joined team " + Bingo.teamNamesC[6]);
                        }
                    }
                    break;
                case "join gold team":
                    for (Map.Entry<Player, Integer> entry : plugin.teamColour.entrySet()) {
                        if (entry.getKey().toString().equals(p.toString())) {
                            plugin.teamColour.replace(entry.getKey(), 7);
                            plugin.serverBroadcast(s + " has joined team " + Bingo.teamNamesC[7]);
                        }
                    }
                    break;
                case "join purple team":
                    for (Map.Entry<Player, Integer> entry : plugin.teamColour.entrySet()) {
                        if (entry.getKey().toString().equals(p.toString())) {
                            plugin.teamColour.replace(entry.getKey(), 8);
                            plugin.serverBroadcast(s + " has joined team " + Bingo.teamNamesC[8]);
                        }
                    }
                    break;
                case "kill all mobs":
                    if (!Bingo.inLobby && !Bingo.gameStarted) {
                        // Removes every Mob in the clicker's world except those that are also a
                        // Merchant. It then runs weather clear and time set 0 as the console, so
                        // the clicker's own permissions do not matter.
                        for (Entity en : event.getPlayer().getWorld().getEntities()) {
                            if (en instanceof Mob) {
                                if (!(en instanceof Merchant)) {
                                    en.remove();
                                }
                            }
                        }
                        plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "weather clear");
                        plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "time set 0");
                    }
                    break;
                default:
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onSwitchItem(PlayerSwapHandItemsEvent e) {
        if (plugin.allPlayers.containsKey(e.getPlayer().getName())) {
            if (e.getMainHandItem().equals(Bingo.bingoCard)
                    || e.getOffHandItem().equals(Bingo.bingoCard)) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onItemMerge(ItemMergeEvent e) {
        if (Bingo.gameIsSetup) {
            if (e.getTarget().getItemStack().equals(Bingo.bingoCard)) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onCraftItem(CraftItemEvent e) {
        if (plugin.allPlayers.containsKey(e.getWhoClicked().getName())) {
            for (ItemStack is : Bingo.bingoItems) {
                if (is.getType().equals(e.getCurrentItem().getType())) {
                    if ((plugin.getBingoPlayer((Player) e.getWhoClicked())).checkItem(is)) {
                        plugin.getBingoPlayer((Player) e.getWhoClicked()).gotItem(is);

                        // Slots 1 to 9 of the crafting inventory are the grid, and slot 0 is the
                        // result. A single item is replaced with air, while larger stacks lose
                        // one.
                        for (int i = 1; i < 10; i++) {
                            if (e.getInventory().getItem(i)!=null) {
                                int slotAmount = e.getInventory().getItem(i).getAmount();
                                if (slotAmount == 1) {
                                    e.getInventory().setItem(i, new ItemStack(Material.AIR));
                                }   else if (e.getInventory().getItem(i)!=null) {
                                        e.getInventory().getItem(i).setAmount((slotAmount - 1));
                                    }
                            }




                        }

                        // The count comes from the recipe's result, so each event handles one
                        // craft's worth; a recipe yielding 1 gives an amount of 0 here.
                        int oneless = e.getRecipe().getResult().getAmount() - 1;
                        ItemStack newcrafted = new ItemStack(is.getType(), oneless);
                        e.getWhoClicked().getInventory().addItem(newcrafted);
                        ( (Player) e.getWhoClicked()).updateInventory();
                        e.setCurrentItem(new ItemStack(Material.AIR));

                    }
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onFurnaceItem(FurnaceExtractEvent e) {
        if (plugin.allPlayers.containsKey(e.getPlayer().getName())) {
            for (ItemStack is : Bingo.bingoItems) {
                if (is.getType().equals(e.getItemType())) {
                    if ((plugin.getBingoPlayer(e.getPlayer())).checkItem(is)) {
                        plugin.getBingoPlayer(e.getPlayer()).gotItem(is);
                        ItemStack furntaken = new ItemStack(e.getItemType(), e.getItemAmount());
                        ItemStack furntakeninhand = new ItemStack(plugin.getBingoPlayer(e.getPlayer()).getPlayer().getItemOnCursor());
                        // equals compares type and amount, so the cursor is emptied only when it
                        // holds exactly the extracted stack; otherwise removeItem takes that many
                        // of the type from the inventory.
                        if (furntakeninhand.equals(furntaken)) {
                            e.getPlayer().getItemOnCursor().setAmount(0);
                        } else {
                            e.getPlayer().getInventory().removeItem(furntaken);
                        }
                        ItemStack furntaken2 = new ItemStack(e.getItemType(), (e.getItemAmount()) - 1);
                        e.getPlayer().updateInventory();
                        e.getPlayer().getInventory().addItem(furntaken2);
                        e.getPlayer().updateInventory();
                    }
                }
            }
        }
    }
}
