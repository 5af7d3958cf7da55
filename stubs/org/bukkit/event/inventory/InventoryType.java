// Stand-in for the Bukkit API of a Minecraft server: kinds of inventory.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER, CRAFTING, WORKBENCH, FURNACE, STONECUTTER, BREWING, GRINDSTONE, ENCHANTING, MERCHANT
}
