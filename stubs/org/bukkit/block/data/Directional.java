// Stand-in for the Bukkit API of a Minecraft server: block data that faces a direction (no member is called).
package org.bukkit.block.data;

public interface Directional extends BlockData {
}
