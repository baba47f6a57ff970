// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs the task on a background thread after delay ticks, then every period ticks (a tick is 50 ms). */
    int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
}
