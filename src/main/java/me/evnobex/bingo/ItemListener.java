/*
 * Credits bingo items to players when they obtain them: by picking items up, by clicking items in
 * stonecutter, brewing, grindstone, enchanting, chest and merchant inventories, by filling
 * buckets, and by catching fish or axolotls in a water bucket. Each path compares the item's
 * material with every entry of plugin.bingoItems and, when the player's BingoPlayer returns true
 * from checkItem, calls gotItem to credit it. Most paths then take the credited item away: one
 * unit, the whole stack or the bucket used. The static flags Bingo.gameIsSetup and
 * Bingo.gameStarted decide whether pickups and clicks by players in plugin.allPlayers are blocked
 * or credited.
 */
package me.evnobex.bingo;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.WanderingTrader;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantInventory;
import org.bukkit.inventory.MerchantRecipe;

public class ItemListener implements Listener {
    /**
     * Read from the static Bingo.plugin when the listener is constructed, so Bingo.plugin has to
     * be set before the listener is created.
     */
    private Bingo plugin = Bingo.plugin;

    @EventHandler
    public void onPickUp(EntityPickupItemEvent e) {
        // Only pickups by players are handled; items picked up by mobs pass through untouched.
        if (EntityType.PLAYER == e.getEntityType()) {
            Player p = (Player) e.getEntity();
            // Between setup and the start of the game, registered players cannot pick anything up.
            if (plugin.allPlayers.containsKey(p.getName()) && Bingo.gameIsSetup && !Bingo.gameStarted) {
                e.setCancelled(true);
            }

            if (plugin.allPlayers.containsKey(p.getName()) && Bingo.gameStarted) {
                // Every bingo item with the picked-up material is tried; a true checkItem result
                // makes gotItem credit it to the player.
                for (ItemStack is : plugin.bingoItems) {
                    if (is.getType().equals(e.getItem().getItemStack().getType())) {
                        if (plugin.getBingoPlayer(p).checkItem(is)) {
                            plugin.getBingoPlayer(p).gotItem(is);
                            Item item = e.getItem();
                            // One item is spent on the credit: for a dropped stack of 3, the
                            // entity is removed and 2 are put into the inventory.
                            int oneless = item.getItemStack().getAmount() - 1;
                            ItemStack newpickedup = item.getItemStack().clone();
                            newpickedup.setAmount(oneless);
                            // Cancelling stops the normal pickup, so the full stack is not also
                            // added. Removing the entity keeps the original stack from staying on
                            // the ground.
                            e.setCancelled(true);
                            item.remove();
                            p.getInventory().addItem(newpickedup);
                            p.updateInventory();
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Clicks on a slot with no item (null) are ignored before any cast or lookup.
        if (event.getCurrentItem() == null) {
            return;
        }
        ItemStack clicked = event.getCurrentItem();
        Inventory clickedinventory = event.getClickedInventory();
        // The clicker is cast to Player without a check.
        Player p = (Player) event.getWhoClicked();
        // While the game is set up but not started, every click by a registered player is
        // cancelled and no crediting runs.
        if (plugin.allPlayers.containsKey(p.getName()) && Bingo.gameIsSetup && !Bingo.gameStarted) {
            event.setCancelled(true);
            return;
        }

        // From here on, registered players are handled both before setup and after the start,
        // because only the setup-but-not-started case returned above.
        if (plugin.allPlayers.containsKey(p.getName())) {
            // In a stonecutter, clicking any slot whose item matches a bingo item credits it, and
            // the item stays where it is.
            if (clickedinventory.getType() == InventoryType.STONECUTTER) {
                for (ItemStack is : plugin.bingoItems) {
                    if (is.getType().equals(clicked.getType())) {
                        if (plugin.getBingoPlayer(p).checkItem(is)) {
                            plugin.getBingoPlayer(p).gotItem(is);
                        }
                    }
                }
            }

            // Brewing stands follow the stonecutter rule: the item is credited and left in place.
            if (clickedinventory.getType() == InventoryType.BREWING) {
                for (ItemStack is : plugin.bingoItems) {
                    if (is.getType().equals(clicked.getType())) {

                        if (plugin.getBingoPlayer(p).checkItem(is)) {
                            plugin.getBingoPlayer(p).gotItem(is);
                        }
                    }
                }
            }

            // Grindstones also credit the item without taking it.
            if (clickedinventory.getType() == InventoryType.GRINDSTONE) {
                for (ItemStack is : plugin.bingoItems) {
                    if (is.getType().equals(clicked.getType())) {

                        if (plugin.getBingoPlayer(p).checkItem(is)) {
                            plugin.getBingoPlayer(p).gotItem(is);
                        }
                    }
                }
            }

            //ENCHANTING
            if (clickedinventory.getType() == InventoryType.ENCHANTING) {
                // In an enchanting table, a credited item's whole clicked stack is set to zero, so
                // it is used up by the credit.
                for (ItemStack is : plugin.bingoItems) {
                    if (is.getType().equals(clicked.getType())) {

                        if (plugin.getBingoPlayer(p).checkItem(is)) {
                            plugin.getBingoPlayer(p).gotItem(is);
                            event.getCurrentItem().setAmount(0);
                        }
                    }
                }
            }

            // Only chest inventories whose size is not 45 slots are handled here.
            if (clickedinventory.getType() == InventoryType.CHEST && clickedinventory.getSize() != 45) {
                // The material name is compared as a string, and a clicked enchanted golden apple
                // has its type changed to golden apple.
                if (clicked.getType().toString().equals("ENCHANTED_GOLDEN_APPLE")) {
                    event.getCurrentItem().setType(Material.GOLDEN_APPLE);
                }

                for (ItemStack is : plugin.bingoItems) {
                    if (is.getType().equals(clicked.getType())) {

                        if (plugin.getBingoPlayer(p).checkItem(is)) {
                            plugin.getBingoPlayer(p).gotItem(is);
                            int amttaken = event.getCurrentItem().getAmount();
                            // The clicked chest slot is emptied and the click is cancelled; one item
                            // is spent on the credit.
                            event.getCurrentItem().setAmount(0);
                            event.setCancelled(true);
                            // The rest go to the player; with 5 taken, the player gets 4.
                            if (amttaken > 1) {
                                // The returned stack is built new from the bingo item's material
                                // and amount only, so any meta on the clicked chest stack is not
                                // carried over.
                                ItemStack invtaken = new ItemStack(is.getType(), amttaken - 1);
                                p.getInventory().addItem(invtaken);
                                p.updateInventory();
                            }
                        }
                    }
                }
            }

            // In a merchant window only the result slot, index 2, leads to crediting. An empty
            // result slot, or a click on any other slot, cancels the click and closes the window.
            if (clickedinventory.getType() == InventoryType.MERCHANT) {
                int slot = event.getSlot();
                if (slot == 2) {
                    if (event.getCurrentItem().getType() == Material.AIR) {
                        event.setCancelled(true);
                        p.closeInventory();
                    } else {
                        if (event.getCurrentItem().getType() != Material.AIR) {

                            for (ItemStack is : plugin.bingoItems) {
                                if (is.getType().equals(clicked.getType())) {

                                    if (plugin.getBingoPlayer(p).checkItem(is)) {
                                        plugin.getBingoPlayer(p).gotItem(is);
                                        // The recipe selected in the open merchant inventory gives
                                        // the price that the refund below is measured against.
                                        MerchantRecipe merchantRecipe = ((MerchantInventory) event.getInventory()).getSelectedRecipe();
                                        int ingredientsSeen = 0;
                                        // ingredientsSeen makes the refund run once, for the first
                                        // ingredient; later ingredients are counted but ignored.
                                        for (ItemStack item : merchantRecipe.getIngredients()) { //Only the first ingredient is handled: refund what was paid beyond its price and cancel the trade
                                            if (ingredientsSeen == 0) {
                                                // Extra result units beyond the one used for the
                                                // credit go to the player, so a result of 3 gives 2.
                                                if (event.getCurrentItem().getAmount() > 1) {
                                                    ItemStack invtaken = new ItemStack(clicked.getType(), event.getCurrentItem().getAmount() - 1);
                                                    p.getInventory().addItem(invtaken);
                                                    p.updateInventory();
                                                }
                                                // The refund is the amount in input slot 0 minus the
                                                // first ingredient's price: paying 10 for a price of
                                                // 6 returns 4. Slot 0 is then emptied and the trade
                                                // cancelled, so the price is used up and the result
                                                // is not handed out.
                                                int price = item.getAmount();
                                                Inventory inv = event.getClickedInventory();
                                                int paidamt = inv.getItem(0).getAmount();
                                                ItemStack refund = new ItemStack(inv.getItem(0).getType(), paidamt - price);
                                                p.getInventory().addItem(refund);
                                                p.updateInventory();
                                                event.getClickedInventory().getItem(0).setAmount(0);
                                                event.setCancelled(true);
                                            }
                                            ingredientsSeen++;
                                        }

                                        //Spawn one wandering trader
                                        if (Bingo.alwaysallowwanderingtrader == false && Bingo.allowwanderingtrader == true) {
                                            // The trader spawns at the player's own location.
                                            WanderingTrader wt = (WanderingTrader) p.getWorld().spawnEntity(p.getLocation(),
                                                    EntityType.WANDERING_TRADER);
                                            wt.setHealth(1.0);
                                        }

                                    }
                                }
                            }

                            //Spawn a wandering trader on every trade
                            if (Bingo.alwaysallowwanderingtrader == true) {
                                WanderingTrader wt = (WanderingTrader) p.getWorld().spawnEntity(p.getLocation(),
                                        EntityType.WANDERING_TRADER);
                                wt.setHealth(1.0);
                            }
                        }
                    }
                } else {
                    event.setCancelled(true);
                    p.closeInventory();
                }
            }

        }
    }

    @EventHandler //Buckets
    public void onPlayerBucketFill(PlayerBucketFillEvent event) {
        // This handler has no allPlayers or game-state check, so it runs for any bucket fill. One
        // empty bucket is taken as the price of a credit.
        ItemStack LoseBucket = new ItemStack(Material.BUCKET, 1);

        for (ItemStack is : plugin.bingoItems) {
            // The event's item stack is the filled bucket. A matching credit cancels the fill, so
            // the liquid stays in the world and no filled bucket is kept.
            if (is.getType().equals(event.getItemStack().getType())) {

                if (plugin.getBingoPlayer(event.getPlayer()).checkItem(is)) {
                    plugin.getBingoPlayer(event.getPlayer()).gotItem(is);
                    event.setCancelled(true);
                    event.getPlayer().getInventory().removeItem(LoseBucket);
                    event.getPlayer().updateInventory();
                }
            }
        }
    }

    @EventHandler
    public void onEntityInteract(PlayerInteractEntityEvent event) {
        Player p = event.getPlayer();
        // Only right-clicks made while holding a water bucket in the main hand are considered.
        if (p.getInventory().getItemInMainHand().getType() == Material.WATER_BUCKET && event.getRightClicked() instanceof Entity) {

            // Catching a cod credits COD_BUCKET if it is a bingo item, and the held water bucket
            // is set to zero, so it is used up.
            if (event.getRightClicked().getType() == EntityType.COD) {
                for (ItemStack is : plugin.bingoItems) {
                    if (is.getType().equals(Material.COD_BUCKET)) {

                        if (plugin.getBingoPlayer(event.getPlayer()).checkItem(is)) {
                            plugin.getBingoPlayer(event.getPlayer()).gotItem(is);
                            event.getPlayer().getInventory().getItemInMainHand().setAmount(0);
                        }
                    }
                }
            }

            // Tropical fish follow the cod rule and credit TROPICAL_FISH_BUCKET.
            if (event.getRightClicked().getType() == EntityType.TROPICAL_FISH) {
                for (ItemStack is : plugin.bingoItems) {
                    if (is.getType().equals(Material.TROPICAL_FISH_BUCKET)) {

                        if (plugin.getBingoPlayer(event.getPlayer()).checkItem(is)) {
                            plugin.getBingoPlayer(event.getPlayer()).gotItem(is);
                            event.getPlayer().getInventory().getItemInMainHand().setAmount(0);
                        }
                    }
                }
            }

            // Salmon credit SALMON_BUCKET the same way.
            if (event.getRightClicked().getType() == EntityType.SALMON) {
                for (ItemStack is : plugin.bingoItems) {
                    if (is.getType().equals(Material.SALMON_BUCKET)) {

                        if (plugin.getBingoPlayer(event.getPlayer()).checkItem(is)) {
                            plugin.getBingoPlayer(event.getPlayer()).gotItem(is);
                            event.getPlayer().getInventory().getItemInMainHand().setAmount(0);
                        }
                    }
                }
            }

            // Pufferfish credit PUFFERFISH_BUCKET the same way.
            if (event.getRightClicked().getType() == EntityType.PUFFERFISH) {
                for (ItemStack is : plugin.bingoItems) {
                    if (is.getType().equals(Material.PUFFERFISH_BUCKET)) {

                        if (plugin.getBingoPlayer(event.getPlayer()).checkItem(is)) {
                            plugin.getBingoPlayer(event.getPlayer()).gotItem(is);
                            event.getPlayer().getInventory().getItemInMainHand().setAmount(0);
                        }
                    }
                }
            }

            // Axolotls credit AXOLOTL_BUCKET the same way, using up the held water bucket.
            if (event.getRightClicked().getType() == EntityType.AXOLOTL) {
                for (ItemStack is : plugin.bingoItems) {
                    if (is.getType().equals(Material.AXOLOTL_BUCKET)) {

                        if (plugin.getBingoPlayer(event.getPlayer()).checkItem(is)) {
                            plugin.getBingoPlayer(event.getPlayer()).gotItem(is);
                            event.getPlayer().getInventory().getItemInMainHand().setAmount(0);
                        }
                    }
                }
            }
        }
    }


}
