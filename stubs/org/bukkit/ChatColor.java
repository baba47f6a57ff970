// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit;

public enum ChatColor {
    DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'),
    RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), BOLD('l'), ITALIC('o');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** The section sign and the code, as chat text carries it. */
    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
