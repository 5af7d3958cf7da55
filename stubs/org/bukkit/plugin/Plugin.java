// Stand-in for the Bukkit API of a Minecraft server: a loaded plug-in.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
    String getName();

    File getDataFolder();

    Server getServer();

    boolean isEnabled();

    void onEnable();

    void onDisable();
}
