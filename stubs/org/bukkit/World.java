// Stand-in for the Bukkit API of a Minecraft server: a world of blocks kept by coordinates, its
// entities, the sounds played in it, its time and weather.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Mob;
import org.bukkit.entity.WanderingTrader;
import org.bukkit.inventory.ItemStack;

public class World {
    /** Biomes come in square regions of this many blocks a side. */
    private static final int REGION = 512;
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Every sound played here, by name, in order. */
    public final List<Sound> sounds = new ArrayList<>();
    private long time = 6000;
    private boolean storm = true;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
    }

    /** The biome of a column: each region of the world has one of the biomes, mixed by its coordinates. */
    public Biome getBiome(int x, int z) {
        long rx = Math.floorDiv(x, REGION);
        long rz = Math.floorDiv(z, REGION);
        long h = rx * 73856093L ^ rz * 19349663L;
        h ^= h >>> 13;
        return Biome.values()[(int) Math.floorMod(h * 0x9E3779B97F4A7C15L >>> 32, (long) Biome.values().length)];
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type == EntityType.WANDERING_TRADER ? new WanderingTrader(location)
                : new Mob(location, type);
        entities.add(entity);
        return entity;
    }

    public Item dropItem(Location location, ItemStack item) {
        Item entity = new Item(location, item);
        entities.add(entity);
        return entity;
    }

    /** Host side: takes an entity out of the world. */
    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }
}
