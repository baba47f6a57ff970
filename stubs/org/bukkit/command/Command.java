// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.command;

public abstract class Command {
    private final String usage;

    protected Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}
