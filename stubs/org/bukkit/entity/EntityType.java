// Stand-in for the Bukkit API of a Minecraft server: kinds of entity.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, DROPPED_ITEM, TRIDENT, ARROW, ZOMBIE, COW, VILLAGER, WANDERING_TRADER, COD, SALMON,
    PUFFERFISH, TROPICAL_FISH, AXOLOTL
}
