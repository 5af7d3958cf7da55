// Stand-in for the Bukkit API of a Minecraft server: a wandering trader, a merchant.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Merchant;

public class WanderingTrader extends Mob implements Merchant {
    public WanderingTrader(Location location) {
        super(location, EntityType.WANDERING_TRADER);
    }
}
