// Stand-in for the Bukkit API of a Minecraft server: a bee nest's or hive's honey level.
package org.bukkit.block.data.type;

import org.bukkit.block.data.Directional;

public interface Beehive extends Directional {
    int getHoneyLevel();

    void setHoneyLevel(int honeyLevel);

    int getMaximumHoneyLevel();
}
