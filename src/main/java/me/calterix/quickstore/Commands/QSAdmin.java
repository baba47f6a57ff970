/*
 * Lets a player holding quickstore.admin open another online player's QuickStore chest, teleport
 * to it, or confirm that it exists. The argument count picks the path: none shows the admin help
 * list, one prints a usage line for a known subcommand, and two runs view, tp or check on the
 * named player. The three two-argument paths pass the same gates in the same order: permission,
 * then an online player found by name, then ChestCreator.hasChest, then ChestCreator.getChest for
 * the instance whose blocks are read. All lookups go through ChestCreator's static chests map,
 * keyed by the target's UUID.
 */
package me.calterix.quickstore.Commands;

import me.calterix.quickstore.ChestCreator;
import me.calterix.quickstore.Misc.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class QSAdmin implements CommandExecutor {
    // Do admin stuff here

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The console is turned away before the cast, as in QSMainCommands.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatUtil.prefix() + "Only players can use this command!");
            return true;
        }
        Player p = (Player) sender;
        // With no arguments, the subcommand list is shown only to holders of quickstore.admin.
        if (args.length == 0) {
            if (!p.hasPermission("quickstore.admin")) {
                ChatUtil.sendNoPerms(p);
                // Returning false after the no-permission message also makes Bukkit print the
                // command's usage text from plugin.yml; the same holds for the other early false
                // returns.
                return false;
            }
            p.sendMessage(ChatColor.AQUA + ""+ ChatColor.BOLD + "-> Quick"+ ChatColor.WHITE + ""+ ChatColor.BOLD +"Store Admin Help" + ChatColor.AQUA + ""+ ChatColor.BOLD + " <-");
            p.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "Available Admin Commands:");
            p.sendMessage(ChatColor.DARK_GRAY + "-/-/-/-/-/-/-/-/-/-/-/-/-");
            p.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "/qsa view "+ ChatColor.WHITE + ""+ ChatColor.BOLD + "<user>" + ChatColor.WHITE + ": View someones "+ ChatColor.AQUA + "Quick" + ChatColor.WHITE + "Store inventory!");
            p.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "/qsa tp "+ ChatColor.WHITE + ""+ ChatColor.BOLD + "<user>" + ChatColor.WHITE + ": Teleport to a players "+ ChatColor.AQUA + "Quick" + ChatColor.WHITE + "Store chest!");
            p.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "/qsa check "+ ChatColor.WHITE + ""+ ChatColor.BOLD + "<user>" + ChatColor.WHITE + ": Check if the player has a spawned "+ ChatColor.AQUA + "Quick" + ChatColor.WHITE + "Store chest!");
            p.sendMessage(ChatColor.DARK_GRAY + "-/-/-/-/-/-/-/-/-/-/-/-/-");
            return true;
        } else if (args.length == 1) {
            if (args[0].equalsIgnoreCase("view")) {
                p.sendMessage(ChatUtil.prefix() + "Command usage: " + ChatColor.AQUA + "" + ChatColor.BOLD + "/" + label + " view " + ChatColor.WHITE + "" + ChatColor.BOLD+ "<user>");
            } else if (args[0].equalsIgnoreCase("tp")) {
                p.sendMessage(ChatUtil.prefix() + "Command usage: " + ChatColor.AQUA + "" + ChatColor.BOLD + "/" + label + " tp " + ChatColor.WHITE + "" + ChatColor.BOLD+ "<user>");
            } else if (args[0].equalsIgnoreCase("check")) {
                p.sendMessage(ChatUtil.prefix() + "Command usage: " + ChatColor.AQUA + "" + ChatColor.BOLD + "/" + label + " check " + ChatColor.WHITE + "" + ChatColor.BOLD+ "<user>");
            }
        } else if (args.length == 2) {
            if (args[0].equalsIgnoreCase("view")) {
                // check for permission
                if (!p.hasPermission("quickstore.admin")) {
                    ChatUtil.sendNoPerms(p);
                    return false;
                }
                // get the player
                String pName = args[1];
                // Bukkit.getPlayer finds only players who are currently online and returns null
                // for an unknown name, so a null result covers both cases in the message below.
                Player player = Bukkit.getPlayer(pName);
                if (player == null || !player.isOnline()) {
                    p.sendMessage(ChatUtil.prefix() + "This player does not exist or isn't online!");
                    return false;
                }
                // Check if player has a chest
                if (!ChestCreator.hasChest(player)) {
                    p.sendMessage(ChatUtil.prefix() + "This player does not have a "+ ChatColor.AQUA + "Quick" + ChatColor.WHITE + "Store chest!");
                    return false;
                }
                // getChest scans the same map that hasChest just checked, so it returns the
                // instance stored under this player's UUID.
                ChestCreator c = ChestCreator.getChest(player);
                // After a passing hasChest check, c is non-null unless chests maps the UUID to
                // null. Its inventory is null once both chest blocks are gone.
                if (c != null && c.getChestInventory() != null) {
                    // Open the player's chest inventory
                    p.openInventory(c.getChestInventory());
                    // The opened inventory belongs to the first recorded location still holding a
                    // chest. That is normally the block above the target, where createChest copied
                    // the contents. If no chest block is left, nothing is sent and the call ends
                    // in return false.
                    p.sendMessage(ChatUtil.prefix() + "Opened " + ChatColor.YELLOW + player.getName() + "'s "+ ChatColor.AQUA + "Quick" + ChatColor.WHITE + "Store inventory!!");
                    return true;
                }

            } else if (args[0].equalsIgnoreCase("tp")) {
                // Check for permission
                if (!p.hasPermission("quickstore.admin")) {
                    ChatUtil.sendNoPerms(p);
                    return false;
                }
                // Get the player
                String pName = args[1];
                // The lookup and checks repeat the view branch exactly; only the action at the end
                // differs.
                Player player = Bukkit.getPlayer(pName);
                if (player == null || !player.isOnline()) {
                    p.sendMessage(ChatUtil.prefix() + "This player does not exist or isn't online!");
                    return false;
                }
                // Check if player has a chest
                if (!ChestCreator.hasChest(player)) {
                    p.sendMessage(ChatUtil.prefix() + "This player does not have a "+ ChatColor.AQUA + "Quick" + ChatColor.WHITE + "Store chest!");
                    return false;
                }
                ChestCreator c = ChestCreator.getChest(player);
                // getChestLocation returns whole-block coordinates with zero yaw and pitch, so the
                // admin is moved to the chest block's own position. With no chest block left, no
                // message is sent and the call falls through to return false.
                if (c != null && c.getChestLocation() != null) {
                    // Teleport to the player's chest
                    p.teleport(c.getChestLocation());
                    p.sendMessage(ChatUtil.prefix() + "Teleported to " + ChatColor.YELLOW + player.getName() + "'s "+ ChatColor.AQUA + "Quick" + ChatColor.WHITE + "Store chest!");
                    return true;
                }
            } else if (args[0].equalsIgnoreCase("check")) {
                if (!p.hasPermission("quickstore.admin")) {
                    ChatUtil.sendNoPerms(p);
                    return false;
                }
                // Get the player
                String pName = args[1];
                Player player = Bukkit.getPlayer(pName);
                if (player == null || !player.isOnline()) {
                    p.sendMessage(ChatUtil.prefix() + "This player does not exist or isn't online!");
                    return false;
                }
                // Check if player has a chest
                if (!ChestCreator.hasChest(player)) {
                    p.sendMessage(ChatUtil.prefix() + "This player does not have a "+ ChatColor.AQUA + "Quick" + ChatColor.WHITE + "Store chest!");
                    return false;
                }
                // check answers from the map entry alone and does not look at the chest blocks
                // themselves.
                ChestCreator c = ChestCreator.getChest(player);
                if (c != null) {
                    p.sendMessage(ChatUtil.prefix() + ChatColor.YELLOW + player.getName() + ChatColor.WHITE + " does have a "+ ChatColor.AQUA + "Quick" + ChatColor.WHITE + "Store chest!");
                    return true;
                }
            }

        }
        // Failures and unknown subcommands end here, so Bukkit also shows the command's usage
        // text from plugin.yml.
        return false;
    }
}
