// Stand-in for the Bukkit API of a Minecraft server: anything with a place in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final EntityType type;
    protected Location location;

    public Entity(Location location, EntityType type) {
        this.location = location.clone();
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    public String getName() {
        return type.name();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /** A copy, as the host gives. */
    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public void remove() {
        getWorld().removeEntity(this);
    }
}
