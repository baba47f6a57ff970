/*
 * Chat helpers: a coloured plugin prefix that is put in front of player messages, and a fixed
 * permission-denied message.
 */
package me.calterix.quickstore.Misc;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatUtil {

    public static String prefix() {
        // Ends with WHITE and a space, so any text appended after the prefix starts in white.
        return ChatColor.GRAY + "" + ChatColor.BOLD + "[" + ChatColor.AQUA + "" + ChatColor.BOLD + "Quick" + ChatColor.WHITE + "" + ChatColor.BOLD + "Store" + ChatColor.GRAY + "" + ChatColor.BOLD + "]" + ChatColor.WHITE + " ";
    }

    public static void sendNoPerms(final Player player) {
        player.sendMessage(ChatColor.DARK_RED + "You don't have permissions to do this!");
    }

}
