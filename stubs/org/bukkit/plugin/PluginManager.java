// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Each @EventHandler method of the listener then gets every event its parameter type fits. */
    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);
}
