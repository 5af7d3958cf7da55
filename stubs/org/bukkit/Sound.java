// Stand-in for the Bukkit API of a Minecraft server: the sounds the plug-in and its config name.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, ENTITY_WITCH_CELEBRATE, ENTITY_WOLF_AMBIENT, BLOCK_BELL_USE
}
