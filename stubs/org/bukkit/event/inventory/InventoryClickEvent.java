// Stand-in for the Bukkit API of a Minecraft server: a click on a slot of an inventory in an open view.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final Inventory clicked;
    private final int slot;

    public InventoryClickEvent(InventoryView view, Inventory clicked, int slot) {
        this.view = view;
        this.clicked = clicked;
        this.slot = slot;
    }

    public InventoryView getView() {
        return view;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    /** The top inventory of the view. */
    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public int getSlot() {
        return slot;
    }

    /** An empty slot gives an air stack, as the host does. */
    public ItemStack getCurrentItem() {
        ItemStack item = clicked.getItem(slot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setCurrentItem(ItemStack item) {
        clicked.setItem(slot, item);
    }
}
