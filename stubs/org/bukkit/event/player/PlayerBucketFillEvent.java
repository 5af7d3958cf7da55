// Stand-in for the Bukkit API of a Minecraft server: a player fills a bucket; the stack is the filled bucket.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerBucketFillEvent extends PlayerEvent {
    private final ItemStack itemStack;

    public PlayerBucketFillEvent(Player player, ItemStack itemStack) {
        super(player);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}
