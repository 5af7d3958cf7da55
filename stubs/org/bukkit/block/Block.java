// Stand-in for the Bukkit API of a Minecraft server: one block of a world, with its type, a sign's
// lines and a bee nest's honey level.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Beehive;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    final String[] lines = {"", "", "", ""};
    private int honeyLevel;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public Biome getBiome() {
        return world.getBiome(x, z);
    }

    /** A sign block gives a Sign whose lines are this block's own. */
    public BlockState getState() {
        return type.name().endsWith("SIGN") ? new Sign(this) : new BlockState(this);
    }

    /** A copy of the block's data; a bee nest's is a Beehive with its honey level. */
    public BlockData getBlockData() {
        if (type != Material.BEE_NEST) {
            Material t = type;
            return () -> t;
        }
        return new Beehive() {
            private int level = honeyLevel;

            public Material getMaterial() {
                return Material.BEE_NEST;
            }

            public int getHoneyLevel() {
                return level;
            }

            public void setHoneyLevel(int honeyLevel) {
                level = honeyLevel;
            }

            public int getMaximumHoneyLevel() {
                return 5;
            }
        };
    }

    public void setBlockData(BlockData data) {
        type = data.getMaterial();
        if (data instanceof Beehive) {
            honeyLevel = ((Beehive) data).getHoneyLevel();
        }
    }
}
