/*
 * Builds five shared 36-slot chest menus: a main help menu and four sub-menus for permissions,
 * commands, usage and questions. setupItems must run before the menus are shown, or openHelpMenu
 * opens an empty one. onItemClick handles clicks made inside these menus. It blocks moving items
 * in or out, and it switches the viewer to the sub-menu or back to the main menu based on the
 * clicked item's display name or material. Each player sees the same static inventories, so a
 * change to one menu shows for every viewer.
 */
package me.calterix.quickstore.Misc;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIHelp implements Listener {

    /**
     * These inventories are created once, when the class is initialised, with no holder. Their
     * titles are what onItemClick later uses to recognise the main menu.
     */
    private static Inventory helpMenu = Bukkit.createInventory(null, 36, ChatColor.AQUA + "" + ChatColor.BOLD + "Quick" + ChatColor.WHITE + "" + ChatColor.BOLD + "Store " + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Help Menu");
    private static Inventory permissionsInv = Bukkit.createInventory(null, 36, ChatColor.AQUA + "" + ChatColor.BOLD + "Quick" + ChatColor.WHITE + "" + ChatColor.BOLD + "Store " + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Permissions Menu");
    private static Inventory commandsInv = Bukkit.createInventory(null, 36, ChatColor.AQUA + "" + ChatColor.BOLD + "Quick" + ChatColor.WHITE + "" + ChatColor.BOLD + "Store " + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Commands Menu");
    private static Inventory usageInv = Bukkit.createInventory(null, 36, ChatColor.AQUA + "" + ChatColor.BOLD + "Quick" + ChatColor.WHITE + "" + ChatColor.BOLD + "Store " + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Usage Menu");
    private static Inventory questionsInv = Bukkit.createInventory(null, 36, ChatColor.AQUA + "" + ChatColor.BOLD + "Quick" + ChatColor.WHITE + "" + ChatColor.BOLD + "Store " + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Questions Menu");

    /**
     * Fills fixed slots by writing each item straight into its inventory. Running it again
     * overwrites the same slots with equal items. With 9 slots per row, slot 13 is row 1, column
     * 4, the centre of the second row.
     */
    public static void setupItems() {
        // main help menu
        addItem(new ItemStack(Material.BOOK, 1), 13, ChatColor.AQUA + "Help me!", Arrays.asList(ChatColor.WHITE + "In here, you will find several answers to", ChatColor.WHITE + "questions that you might be asking right now."), helpMenu);
        // These display names, colour codes included, must stay exactly equal to the strings
        // onItemClick compares against. Otherwise the item stops opening its sub-menu.
        addItem(new ItemStack(Material.IRON_SWORD, 1), 19, ChatColor.BLUE + "What are the permissions?", Arrays.asList(ChatColor.WHITE + "Click me to find more about the permissions!"), helpMenu);
        addItem(new ItemStack(Material.STRING, 1), 21, ChatColor.DARK_AQUA + "What are the commands for this plugin?", Arrays.asList(ChatColor.WHITE + "Click me to find more about the commands!"), helpMenu);
        addItem(new ItemStack(Material.COMPASS, 1), 23, ChatColor.GOLD + "How can the players use this plugin?", Arrays.asList(ChatColor.WHITE + "Click me to find more about the usages this plugin offers!"), helpMenu);
        addItem(new ItemStack(Material.NAME_TAG, 1), 25, ChatColor.RED + "Some questions answered", Arrays.asList(ChatColor.WHITE + "Click me to see commonly asked questions answered!"), helpMenu);

        // go back button
        addItem(new ItemStack(Material.SHIELD, 1), 27, "§2Back", Arrays.asList("§6Return to main help menu."), permissionsInv);
        addItem(new ItemStack(Material.SHIELD, 1), 27, "§2Back", Arrays.asList("§6Return to main help menu."), commandsInv);
        addItem(new ItemStack(Material.SHIELD, 1), 27, "§2Back", Arrays.asList("§6Return to main help menu."), usageInv);
        addItem(new ItemStack(Material.SHIELD, 1), 27, "§2Back", Arrays.asList("§6Return to main help menu."), questionsInv);

        // permission menu
        addItem(new ItemStack(Material.BOOK_AND_QUILL, 1), 11, ChatColor.LIGHT_PURPLE + "QuickStore.help", Arrays.asList(ChatColor.WHITE + "Allows a player to display the help information about the commands."), permissionsInv);
        addItem(new ItemStack(Material.BOOK_AND_QUILL, 1), 15, ChatColor.LIGHT_PURPLE + "QuickStore.save", Arrays.asList(ChatColor.WHITE + "Allows the player to create a QuickStore chest!"), permissionsInv);
        addItem(new ItemStack(Material.BOOK_AND_QUILL, 1), 21, ChatColor.LIGHT_PURPLE + "QuickStore.load", Arrays.asList(ChatColor.WHITE + "Allows the player to load back the saved items!"), permissionsInv);
        addItem(new ItemStack(Material.BOOK_AND_QUILL, 1), 23, ChatColor.LIGHT_PURPLE + "QuickStore.default", Arrays.asList(ChatColor.WHITE + "Access to both §bsave§f and §bload§f commands."), permissionsInv);
        // Slot 31 is 27 + 4, the middle of the bottom row, next to the back button at 27.
        addItem(new ItemStack(Material.BOOK_AND_QUILL, 1), 31, ChatColor.LIGHT_PURPLE + "QuickStore.ping", Arrays.asList(ChatColor.WHITE + "Allows the player to ping the players QuickStore chest location!"), permissionsInv);

        // commands menu
        addItem(new ItemStack(Material.COMPASS, 1), 10, ChatColor.DARK_AQUA + "/QS Save", Arrays.asList(ChatColor.WHITE + "This will create a double chest at the targeted", ChatColor.WHITE + "block and store all of your items in it."), commandsInv);
        addItem(new ItemStack(Material.COMPASS, 1), 13, ChatColor.DARK_AQUA + "/QS Load", Arrays.asList(ChatColor.WHITE + "If you already have a §bQuick§fStore chest created, use this command", ChatColor.WHITE + "to load your inventory back to the way it was saved.", ChatColor.GRAY + "" + ChatColor.ITALIC + "IMPORTANT: Remember to save any new items that you have ", ChatColor.GRAY + "" + ChatColor.ITALIC + "received before you load your inventory back,", ChatColor.GRAY + "" + ChatColor.ITALIC + "because it will erase all of the items in your inventory before reverting back."), commandsInv);
        addItem(new ItemStack(Material.COMPASS, 1), 16, ChatColor.DARK_AQUA + "/QS Help", Arrays.asList(ChatColor.WHITE + "This will bring you to the main help menu."), commandsInv);
        addItem(new ItemStack(Material.COMPASS, 1), 22, ChatColor.DARK_AQUA + "/QS Ping", Arrays.asList(ChatColor.WHITE + "Pings the location of your QuickStore chest."), commandsInv);

        // usage menu
        addItem(new ItemStack(Material.ANVIL, 1), 4, ChatColor.YELLOW + "Great for survivors!", Arrays.asList(ChatColor.WHITE + "Ever had to go mining but don't want to bring the goodies down to the mines?", ChatColor.WHITE + "Or go fighting other players with all of your valuables?", ChatColor.WHITE + "This plugin will fix just that! Just save your stuff and go explore!"), usageInv);
        addItem(new ItemStack(Material.ANVIL, 1), 11, ChatColor.YELLOW + "It's protected from everyone!", Arrays.asList(ChatColor.WHITE + "Once a §bQuick§fStore has been created, no one can destroy or edit the contents!", ChatColor.WHITE + "Not even the owner can edit the contents of the chest!", ChatColor.WHITE + "This is so we can stop any duplication glitches!"), usageInv);
        addItem(new ItemStack(Material.ANVIL, 1), 15, ChatColor.YELLOW + "It's almost §areload/restart§f-§eproof!", Arrays.asList(ChatColor.WHITE + "If a reload/restart were to happen, and your items are locked in a §bQuick§fStore chest,", ChatColor.WHITE + "you can just pick them up with no problems afterwards!", ChatColor.GRAY + "IMPORTANT: Every chest will be unlocked after a reload, so you better secure them again ASAP!"), usageInv);
        addItem(new ItemStack(Material.ANVIL, 1), 22, ChatColor.YELLOW + "It's §b§lunbreakable§e!", Arrays.asList(ChatColor.WHITE + "No one can destroy the §bQuick§fStore chests!", ChatColor.WHITE + "They're unbreakable!"), usageInv);

        // questions menu
        addItem(new ItemStack(Material.NAME_TAG, 1), 10, ChatColor.GREEN + "Who can access my QuickStore chest?", Arrays.asList(ChatColor.WHITE + "Only you and other can see the contents, but not edit it in any way."), questionsInv);
        addItem(new ItemStack(Material.NAME_TAG, 1), 13, ChatColor.GREEN + "Can a griefer come and destroy my QuickStore chest?", Arrays.asList(ChatColor.WHITE + "No one can destroy a placed QuickStore chest :)"), questionsInv);
        addItem(new ItemStack(Material.NAME_TAG, 1), 16, ChatColor.GREEN + "What happens if I relog while my inventory is still saved?", Arrays.asList(ChatColor.WHITE + "If a server §breload§f or §brestart§f didn't happen in the meantime", ChatColor.WHITE + "it should still be saved for you to claim back!"), questionsInv);
        addItem(new ItemStack(Material.NAME_TAG, 1), 20, ChatColor.GREEN + "Please send in your questions!", Arrays.asList(ChatColor.WHITE + "--"), questionsInv);
        addItem(new ItemStack(Material.NAME_TAG, 1), 22, ChatColor.GREEN + "Please send in your questions!", Arrays.asList(ChatColor.WHITE + "--"), questionsInv);
        addItem(new ItemStack(Material.NAME_TAG, 1), 24, ChatColor.GREEN + "Please send in your questions!", Arrays.asList(ChatColor.WHITE + "--"), questionsInv);
    }

    /**
     * Places the stack only if it is not AIR and has a name or lore to apply. Otherwise it places
     * nothing and returns null. setupItems does not use the returned stack.
     */
    private static ItemStack addItem(ItemStack material, int spot, String name, List<String> lore, Inventory inventory) {
        if (material.getType() != Material.AIR && (name != null || lore != null)) {
            // The AIR check above matters here, because Bukkit gives no item meta for AIR.
            ItemMeta im = material.getItemMeta();
            if(name != null) {
                im.setDisplayName(name);
            }
            if(lore != null) {
                im.setLore(lore);
            }
            // Changes made to the meta take effect on the stack only once it is set back. That is
            // why the meta is stored before the item is placed.
            material.setItemMeta(im);
            inventory.setItem(spot, material);
            return material;
        } else {
            return null;
        }
    }

    /**
     * Opens the shared main menu. Its items are only there if setupItems has already run.
     */
    public static void openHelpMenu(Player player) {
        player.openInventory(helpMenu);
    }

    @EventHandler
    public void onItemClick(InventoryClickEvent e) {

        // The clicker is cast to Player without a type check.
        Player p = (Player) e.getWhoClicked();
        ItemStack clicked = e.getCurrentItem();
        // While a menu is open no click may put an item in it or take one out, whichever slot it is on.
        if (e.getInventory().getName().equalsIgnoreCase(helpMenu.getName()) || Arrays.asList(permissionsInv, commandsInv, usageInv, questionsInv).contains(e.getInventory())) {
            // The main menu is recognised by a case-insensitive title match, and the sub-menus by
            // List.contains, which uses equals. Any inventory with the same title as the help menu
            // is therefore cancelled too.
            e.setCancelled(true);
        }
        // Past that, clicks on empty slots carry no item and are ignored.
        if(clicked != null) {
            // Routing uses the same test as above: the main menu by title, each sub-menu by equals
            // against its stored instance.
            if(e.getInventory().getName().equalsIgnoreCase(helpMenu.getName())) {
                if(clicked.hasItemMeta()) {
                    // Names are compared exactly, colour code included. "What are the
                    // permissions?" only opens permissionsInv when it carries the BLUE prefix that
                    // setupItems gave it.
                    if(clicked.getItemMeta().getDisplayName().equals(ChatColor.BLUE + "What are the permissions?")) {
                        e.setCancelled(true);
                        // The current view is closed first, and then the shared sub-menu is opened
                        // for this player.
                        p.closeInventory();
                        p.openInventory(permissionsInv);
                    } else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA + "What are the commands for this plugin?")) {
                        e.setCancelled(true);
                        p.closeInventory();
                        p.openInventory(commandsInv);
                    } else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.GOLD + "How can the players use this plugin?")) {
                        e.setCancelled(true);
                        p.closeInventory();
                        p.openInventory(usageInv);
                    } else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.RED + "Some questions answered")) {
                        e.setCancelled(true);
                        p.closeInventory();
                        p.openInventory(questionsInv);
                    } else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Help me!")) {
                        // The book only carries text, so clicking it just keeps the click
                        // cancelled.
                        e.setCancelled(true);
                    }
                }
            } else if(e.getInventory().equals(permissionsInv)) {
                if(clicked.hasItemMeta()) {
                    // Each sub-menu checks for the back button first and returns the player to the
                    // main menu.
                    if(clicked.getItemMeta().getDisplayName().equalsIgnoreCase("§2Back")) {
                        e.setCancelled(true);
                        p.closeInventory();
                        p.openInventory(helpMenu);
                    } else if(clicked.getItemMeta().getDisplayName().contains(ChatColor.LIGHT_PURPLE + "QuickStore.")) {
                        e.setCancelled(true);
                    }
                }
            } else if(e.getInventory().equals(commandsInv)) {
                if(clicked.hasItemMeta()) {
                    if(clicked.getItemMeta().getDisplayName().equalsIgnoreCase("§2Back")) {
                        e.setCancelled(true);
                        p.closeInventory();
                        p.openInventory(helpMenu);
                    } else if(clicked.getItemMeta().getDisplayName().contains(ChatColor.DARK_AQUA + "/QS")) {
                        e.setCancelled(true);
                    }
                }
            } else if(e.getInventory().equals(usageInv)) {
                if(clicked.hasItemMeta()) {
                    if(clicked.getItemMeta().getDisplayName().equalsIgnoreCase("§2Back")) {
                        e.setCancelled(true);
                        p.closeInventory();
                        p.openInventory(helpMenu);
                    } else if(clicked.getType() == Material.ANVIL) {
                        e.setCancelled(true);
                    }
                }
            } else if(e.getInventory().equals(questionsInv)) {
                if(clicked.hasItemMeta()) {
                    if(clicked.getItemMeta().getDisplayName().equalsIgnoreCase("§2Back")) {
                        e.setCancelled(true);
                        p.closeInventory();
                        p.openInventory(helpMenu);
                    } else if(clicked.getType() == Material.NAME_TAG) {
                        e.setCancelled(true);
                    }
                }
            }
        }

    }

}
