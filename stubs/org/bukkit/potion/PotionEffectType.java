// Stand-in for the Bukkit API of a Minecraft server: kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, JUMP, NIGHT_VISION, WATER_BREATHING, FIRE_RESISTANCE, INVISIBILITY, DAMAGE_RESISTANCE
}
