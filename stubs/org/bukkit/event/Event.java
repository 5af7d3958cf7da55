// Stand-in for the Bukkit API of a Minecraft server: an event; in this stand-in every event can be cancelled.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
