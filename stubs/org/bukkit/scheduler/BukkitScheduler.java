// Stand-in for the Bukkit API of a Minecraft server: tasks run only when the host advances the clock,
// 20 ticks a second; a delay of 0 runs on the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final class Task implements BukkitTask {
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long next;
        boolean cancelled;

        Task(Plugin plugin, Runnable runnable, long delay, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.period = period;
            this.next = currentTick + Math.max(delay, 1);
        }

        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Task t = new Task(plugin, task, delay, Math.max(period, 1));
        tasks.add(t);
        return t;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(plugin, task, delay, -1));
        return tasks.size();
    }

    public void cancelTasks(Plugin plugin) {
        tasks.forEach(t -> t.cancelled |= t.plugin == plugin);
    }

    /** Host side: one tick passes and the tasks due run, in the order they were scheduled. */
    public void tick() {
        currentTick++;
        for (Task t : new ArrayList<>(tasks)) {
            if (!t.cancelled && t.next <= currentTick) {
                t.next = t.period > 0 ? currentTick + t.period : Long.MAX_VALUE;
                t.cancelled |= t.period < 0;
                try {
                    t.runnable.run();
                } catch (RuntimeException e) {
                    System.err.println("Task of " + t.plugin.getName() + " threw an exception");
                    e.printStackTrace();
                }
            }
        }
        tasks.removeIf(t -> t.cancelled);
    }
}
