// Stand-in for the Bukkit API of a Minecraft server: the data of a block.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {
    Material getMaterial();
}
