package me.evnobex.bingo;

import org.bukkit.block.data.Directional;

/**
 * Block data for a beehive that adds a honey level on top of the facing direction from
 * Directional.
 */
public interface Beehive extends Directional {

    /**
     * Gets the honey level of this block.
     *
     * @return the current honey level.
     */
    int getHoneyLevel();

    /**
     * Set the honey level of this block.
     *
     * @param honeyLevel the new honey level
     */
    void setHoneyLevel(int honeyLevel);

    /**
     * Gets the maximum allowed honey level for this block.
     *
     * @return the allowed maximum for this block
     */
    int getMaximumHoneyLevel();
}
