// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);

    boolean hasPermission(String name);
}
