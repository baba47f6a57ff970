// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.plugin;

public interface Plugin {
    void onEnable();

    void onDisable();
}
