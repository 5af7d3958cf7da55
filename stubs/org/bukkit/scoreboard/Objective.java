// Stand-in for the Bukkit API of a Minecraft server: an objective with its lines, shown in a display slot.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private String displayName;
    private DisplaySlot slot;
    final Map<String, Score> scores = new LinkedHashMap<>();

    Objective(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return slot;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, k -> new Score());
    }
}
