// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.event;

public interface Listener {
}
