// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.command;

public interface CommandExecutor {
    /** False sends the command's usage line to the sender. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
