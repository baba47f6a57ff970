package me.calterix.quickstore.Commands;

import java.io.IOException;
import java.util.Set;

import me.calterix.quickstore.ChestCreator;
import me.calterix.quickstore.ItemSerialization;
import me.calterix.quickstore.Misc.ChatUtil;
import me.calterix.quickstore.Misc.GUIHelp;
import me.calterix.quickstore.QuickStore;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class QSMainCommands implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a player can store an inventory, so the console is turned away before the cast.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatUtil.prefix() + "Only players can use this command!");
            return true;
        }
        Player p = (Player) sender;
        if (args.length == 0) {
            if (!p.hasPermission("quickstore.help")) {
                ChatUtil.sendNoPerms(p);
                return false;
            }
            p.sendMessage(ChatColor.AQUA + ""+ ChatColor.BOLD + "-> Quick"+ ChatColor.WHITE + ""+ ChatColor.BOLD +"Store Help" + ChatColor.AQUA + ""+ ChatColor.BOLD + " <-");
            p.sendMessage(ChatColor.GRAY + ""+ ChatColor.BOLD +""+ ChatColor.ITALIC + "Quickly store your inventory in a big chest!");
            p.sendMessage(ChatColor.WHITE + ""+ ChatColor.BOLD +"Please use the command " + ChatColor.AQUA + ""+ ChatColor.BOLD +"/" + label +" help" + ChatColor.WHITE + ""+ ChatColor.BOLD + " instead!");
        } else if (args.length == 1) {
            // Saving the inventory
            if (args[0].equalsIgnoreCase("save")) {
                // Check for perms first
                if (!p.hasPermission("quickstore.save")) {
                    ChatUtil.sendNoPerms(p);
                    return false;
                }
                // Check if player already has a chest
                if (!ChestCreator.hasChest(p)) {
                    // The 20-block ray only finds the target here. createChest casts its own
                    // 12-block ray for placement.
                    Block targetBlock = p.getTargetBlock((Set) null, 20);
                    // Compares the squared distance, so 35 means about 5.9 blocks (the square root
                    // of 35). A block within that range is also inside createChest's 12-block
                    // reach.
                    if (targetBlock.getLocation().distanceSquared(p.getLocation()) > 35) {
                        p.sendMessage(ChatUtil.prefix() + "You have to get "+ ChatColor.AQUA + "closer"+ ChatColor.WHITE + " to the targeted block!");
                        return false;
                    }
                    // The player goes into chests before createChest runs. hasChest blocks a
                    // second save, and the failure path in createChest removes the entry again.
                    ChestCreator playerChest = new ChestCreator(p);
                    // Add the player to the hashmap, then create the chest
                    ChestCreator.chests.put(p.getUniqueId(), playerChest);
                    // Saving inventory
                    try {
                        // Must run before createChest, which clears the player's inventory. On an
                        // IOException no chest is created and the inventory stays with the player.
                        ItemSerialization.saveInventory(p);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ChestCreator.chests.remove(p.getUniqueId());
                        p.sendMessage(ChatUtil.prefix() + ChatColor.RED + "" + ChatColor.BOLD + "ERROR: " + ChatColor.WHITE + "Your inventory could not be saved! Please try again.");
                        return false;
                    }
                    // Create the chests
                    playerChest.createChest();

                    return true;
                }
                p.sendMessage(ChatUtil.prefix() + ChatColor.DARK_RED + "You already have a chest spawned!");
            } else if (args[0].equalsIgnoreCase("load")) { //Otherwise to load...
                if (!p.hasPermission("quickstore.load")) {
                    ChatUtil.sendNoPerms(p);
                    return false;
                }
                // Check if the player even has a chest to load...
                if (!ChestCreator.hasChest(p)) {
                    p.sendMessage(ChatUtil.prefix() + "You have no saved inventory to "+ ChatColor.AQUA + "load"+ ChatColor.WHITE + "!");
                    return false;
                }
                // hasChest passed above, so c is expected non-null. The assert only fires when
                // assertions are enabled.
                ChestCreator c = ChestCreator.getChest(p);
                assert c != null;

                    // check if recalling hashmap has the uuid still
                    if (ChestCreator.chests.containsKey(p.getUniqueId())) {
                        // With the check on, the player must be within Options.Distance (default
                        // 12) blocks of the chest's first remaining block.
                        if (QuickStore.distanceCheck) {
                            // Check if the player is NOT within distance of their chest
                            if (c.getChestLocation().distance(p.getLocation()) > QuickStore.distance) {
                                p.sendMessage(ChatUtil.prefix() + ChatColor.GRAY + "You have to be " + ChatColor.DARK_RED + "closer" + ChatColor.GRAY + " to your chest to be able to load it back!");
                                return false;
                            }
                            // Restoring the inventory
                            try {
                                // Restoration comes from ItemSerialization, not from the chest
                                // contents. The chest is emptied and removed only once the restore
                                // has worked; on an IOException it stays, items and all.
                                ItemSerialization.restoreInventory(p);
                            } catch (IOException e) {
                                e.printStackTrace();
                                p.sendMessage(ChatUtil.prefix() + ChatColor.RED + "" + ChatColor.BOLD + "ERROR: " + ChatColor.WHITE + "Your inventory could not be loaded back! Please try again.");
                                return false;
                            }
                            ChestCreator.chests.remove(p.getUniqueId());
                            // clearChests and removeChests must come before delete(), which nulls
                            // the location list they iterate.
                            c.clearChests();
                            c.removeChests();
                            c.delete();
                            p.sendMessage(ChatUtil.prefix() + ChatColor.GREEN + "Inventory has been loaded back!");

                            return true;

                        }
                        // If not enabled then simply do this
                        // Restoring the inventory
                        try {
                            ItemSerialization.restoreInventory(p);
                        } catch (IOException e) {
                            e.printStackTrace();
                            p.sendMessage(ChatUtil.prefix() + ChatColor.RED + "" + ChatColor.BOLD + "ERROR: " + ChatColor.WHITE + "Your inventory could not be loaded back! Please try again.");
                            return false;
                        }
                        ChestCreator.chests.remove(p.getUniqueId());
                        c.clearChests();
                        c.removeChests();
                        c.delete();
                        p.sendMessage(ChatUtil.prefix() + ChatColor.GREEN + "Inventory has been loaded back!");

                        return true;
                    }

            } else if (args[0].equalsIgnoreCase("help")) {
                // Call help menu.
                GUIHelp.openHelpMenu(p);
                return true;
            } else if (args[0].equalsIgnoreCase("ping")) { // Ping the chest's location
                if (!p.hasPermission("quickstore.ping")) {
                    ChatUtil.sendNoPerms(p);
                    return false;
                }
                // Check if the player even has a chest to ping...
                if (!ChestCreator.hasChest(p)) {
                    p.sendMessage(ChatUtil.prefix() + "You have no saved "+ ChatColor.AQUA + "chest"+ ChatColor.WHITE + " to ping!");
                    return false;
                }
                ChestCreator c = ChestCreator.getChest(p);
                if (c != null) {
                    if (c.getChestLocation() != null) {
                        // Prints block coordinates of the first chest block that still exists.
                        p.sendMessage(ChatUtil.prefix() + "Chest location: " + ChatColor.GREEN + "X:" + c.getChestLocation().getBlock().getLocation().getBlockX() + " Y:" + c.getChestLocation().getBlock().getLocation().getBlockY()+ " Z:" + c.getChestLocation().getBlock().getLocation().getBlockZ());

                        return true;
                    }
                }
            }
        }

        return false;
    }
}
