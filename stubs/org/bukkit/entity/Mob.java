// Stand-in for the Bukkit API of a Minecraft server: a living entity with simple AI, a mob.
package org.bukkit.entity;

import org.bukkit.Location;

public class Mob extends LivingEntity {
    public Mob(Location location, EntityType type) {
        super(location, type);
    }
}
