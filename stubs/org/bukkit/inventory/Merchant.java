// Stand-in for the Bukkit API of a Minecraft server: an entity that trades.
package org.bukkit.inventory;

public interface Merchant {
}
