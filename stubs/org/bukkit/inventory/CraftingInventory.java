// Stand-in for the Bukkit API of a Minecraft server: a crafting table, slot 0 the result, 1-9 the grid.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class CraftingInventory extends Inventory {
    public CraftingInventory() {
        super(InventoryType.WORKBENCH, 10, "Crafting");
    }

    public void setMatrix(ItemStack[] contents) {
        for (int i = 0; i < 9; i++) {
            setItem(i + 1, contents[i]);
        }
    }
}
