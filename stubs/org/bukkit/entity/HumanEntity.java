// Stand-in for the Bukkit API of a Minecraft server: a human, with a 41-slot inventory, a game mode,
// the item on the cursor and the inventory view open.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private ItemStack cursor = new ItemStack(org.bukkit.Material.AIR);
    private InventoryView openView;

    public HumanEntity(Location location, EntityType type, String name) {
        super(location, type);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item == null ? new ItemStack(org.bukkit.Material.AIR) : item;
    }

    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(inventory, this, inventory.getTitle());
        return openView;
    }

    /** The view open, or the player's own inventory when none is. */
    public InventoryView getOpenInventory() {
        return openView != null ? openView : new InventoryView(inventory, this, "Crafting");
    }

    public void closeInventory() {
        openView = null;
    }
}
