// Stand-in for the Bukkit API of a Minecraft server: a trade window, slots 0 and 1 the payment, 2 the result.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class MerchantInventory extends Inventory {
    private MerchantRecipe selected;

    public MerchantInventory() {
        super(InventoryType.MERCHANT, 3, "Villager");
    }

    public MerchantRecipe getSelectedRecipe() {
        return selected;
    }

    /** Host side: the player picks a trade. */
    public void setSelectedRecipe(MerchantRecipe recipe) {
        selected = recipe;
    }
}
