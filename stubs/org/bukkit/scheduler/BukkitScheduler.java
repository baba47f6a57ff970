// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs the task with the server's own work, after delay ticks, then every period ticks (a tick is 50 ms). */
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
}
