// Stand-in for the Bukkit API of a Minecraft server: an inventory that holds its slots. A slot keeps a
// copy of the stack put in it and hands out that copy itself, so a change to it changes the slot,
// as the host's item mirrors do; an empty, air or zero-amount slot reads as null.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private static final int MAX_STACK = 64;
    private final ItemStack[] slots;
    private final InventoryType type;
    private final String title;

    public Inventory(InventoryType type, int size, String title) {
        this.slots = new ItemStack[size];
        this.type = type;
        this.title = title;
    }

    public InventoryType getType() {
        return type;
    }

    public int getSize() {
        return slots.length;
    }

    public String getTitle() {
        return title;
    }

    /** How many slots, from 0, addItem fills. */
    protected int storageSize() {
        return slots.length;
    }

    public ItemStack getItem(int index) {
        ItemStack s = slots[index];
        return s == null || s.getType() == Material.AIR || s.getAmount() <= 0 ? null : s;
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item == null ? null : item.clone();
    }

    public void clear(int index) {
        slots[index] = null;
    }

    public void clear() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = null;
        }
    }

    /** Adds the stacks, topping up similar ones first; what does not fit comes back by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int amount = items[n].getType() == Material.AIR ? 0 : items[n].getAmount();
            for (int pass = 0; pass < 2 && amount > 0; pass++) {
                for (int i = 0; i < storageSize() && amount > 0; i++) {
                    ItemStack s = getItem(i);
                    if (pass == 0 && s != null && s.isSimilar(items[n])) {
                        int put = Math.min(amount, MAX_STACK - s.getAmount());
                        s.setAmount(s.getAmount() + Math.max(put, 0));
                        amount -= Math.max(put, 0);
                    } else if (pass == 1 && s == null) {
                        ItemStack put = items[n].clone();
                        put.setAmount(Math.min(amount, MAX_STACK));
                        slots[i] = put;
                        amount -= put.getAmount();
                    }
                }
            }
            if (amount > 0) {
                ItemStack rest = items[n].clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }

    /** Takes away as many of each stack as there are; what could not be taken comes back by argument index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int amount = items[n].getAmount();
            for (int i = 0; i < slots.length && amount > 0; i++) {
                ItemStack s = getItem(i);
                if (s != null && s.isSimilar(items[n])) {
                    int take = Math.min(amount, s.getAmount());
                    s.setAmount(s.getAmount() - take);
                    amount -= take;
                }
            }
            if (amount > 0) {
                ItemStack rest = items[n].clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }

    /** Whether a slot holds a stack equal to this one, amount included. */
    public boolean contains(ItemStack item) {
        return first(item) >= 0;
    }

    public int first(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (item.equals(getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Host side: the non-empty slots, for the console. */
    public String describe() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < slots.length; i++) {
            if (getItem(i) != null) {
                b.append(b.length() == 0 ? "" : ", ").append(i).append('=').append(getItem(i));
            }
        }
        return b.toString();
    }
}
