// Stand-in for the Bukkit API of a Minecraft server: the enchantments the plug-in gives.
package org.bukkit.enchantments;

/**
 * Only nine constants exist, each holding just the key that toString returns, while Bukkit's class
 * has far more.
 */
public final class Enchantment {
    public static final Enchantment DIG_SPEED = new Enchantment("efficiency");
    public static final Enchantment DAMAGE_ALL = new Enchantment("sharpness");
    public static final Enchantment LOOT_BONUS_MOBS = new Enchantment("looting");
    public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("fortune");
    public static final Enchantment SILK_TOUCH = new Enchantment("silk_touch");
    public static final Enchantment DEPTH_STRIDER = new Enchantment("depth_strider");
    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("protection");
    public static final Enchantment DURABILITY = new Enchantment("unbreaking");
    public static final Enchantment WATER_WORKER = new Enchantment("aqua_affinity");

    private final String key;

    private Enchantment(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
