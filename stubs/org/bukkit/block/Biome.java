// Stand-in for the Bukkit API of a Minecraft server: the biomes the stand-in worlds produce.
package org.bukkit.block;

public enum Biome {
    PLAINS, FOREST, BIRCH_FOREST, TAIGA, SAVANNA, DESERT, SWAMP, JUNGLE, OCEAN, DEEP_OCEAN, RIVER,
    BADLANDS, SNOWY_PLAINS, MUSHROOM_FIELDS
}
