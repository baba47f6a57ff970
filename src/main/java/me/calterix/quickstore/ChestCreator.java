/*
 * Places a double chest on the block a player looks at, copies the player's inventory into it and
 * clears the player, and later removes the chest again, putting back the blocks it replaced. Each
 * instance belongs to one player. It keeps that player's chest locations and the replaced block
 * types in two lists that share the same index order. The static maps chests and chestLocs hold
 * instances and location lists by player UUID, and chestInventories holds the created chest
 * inventories of all players. Teardown has to run clearChests, then removeChests, then delete,
 * because delete nulls the lists the other two read.
 */
package me.calterix.quickstore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.calterix.quickstore.Misc.ChatUtil;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChestCreator {

    /**
     * Only stores the player; nothing is placed in the world until createChest is called.
     */
    public ChestCreator(Player player) {
        this.player = player;
    }

    // Player UUID + Class
    public static HashMap<UUID, ChestCreator> chests = new HashMap<>();

    // Saved player armor
    HashMap<UUID, ItemStack[]> armor = new HashMap<>();

    // Saved player Contents
    HashMap<UUID, ItemStack[]> contents = new HashMap<>();

    // Inventories of all created QuickStore chests
    private static List<Inventory> chestInventories = new ArrayList<>();

    //Get the chest's location
    public List<Location> chestLocationsList = new ArrayList<>();

    // get chest locs with player uuid
    public static HashMap<UUID, List<Location>> chestLocs = new HashMap<>();

    // Get original blocks
    private List<Material> replacedBlocks = new ArrayList<>();

    private Player player;

    /**
     * Normalizes the yaw into 0 to 360 and cuts it into 22.5 degree sectors shifted by 8 degrees.
     * For example, a yaw of -90 becomes 270, and (270 + 8) / 22.5 = 12.35, so i is 12 and the
     * result is "south". Yaws from 352 up give i = 16 and fall through to the final "west".
     */
    private String getPlayerDirection(Player playerSelf) {
        float y = playerSelf.getLocation().getYaw();
        if (y < 0) {
            y += 360;
        }
        y %= 360;
        int i = (int) ((y + 8) / 22.5);
        if (i == 0) {
            return "west";
        } else if (i == 1) {
            return "west northwest";
        } else if (i == 2) {
            return "northwest";
        } else if (i == 3) {
            return "north northwest";
        } else if (i == 4) {
            return "north";
        } else if (i == 5) {
            return "north northeast";
        } else if (i == 6) {
            return "northeast";
        } else if (i == 7) {
            return "east northeast";
        } else if (i == 8) {
            return "east";
        } else if (i == 9) {
            return "east southeast";
        } else if (i == 10) {
            return "southeast";
        } else if (i == 11) {
            return "south southeast";
        } else if (i == 12) {
            return "south";
        } else if (i == 13) {
            return "south southwest";
        } else if (i == 14) {
            return "southwest";
        } else if (i == 15) {
            return "west southwest";
        } else {
            return "west";
        }
    }

    /**
     * Only the four plain directions get a facing, each turned a quarter: north gives EAST, south
     * WEST, east SOUTH and west NORTH. Every other direction string returns null.
     */
    private BlockFace face(Player player) {
        if (getPlayerDirection(player).equalsIgnoreCase("north")) {
            return BlockFace.EAST;
        } else if (getPlayerDirection(player).equalsIgnoreCase("south")) {
            return BlockFace.WEST;
        } else if (getPlayerDirection(player).equalsIgnoreCase("east")) {
            return BlockFace.SOUTH;
        } else if (getPlayerDirection(player).equalsIgnoreCase("west")) {
            return BlockFace.NORTH;
        }
        return null;
    }

    public void createChest() {
        // A null material set makes only air see-through, and the search stops after 12 blocks. If
        // nothing solid is in range, the returned block is air, which the check below rejects.
        Block targetBlock = player.getTargetBlock((Set<Material>) null, 12);
        Location chestLoc1 = targetBlock.getLocation().add(0, 1, 0); //Just a little above
        // The block is taken before chestLoc1 is moved by add below, so it stays the spot directly
        // above the target.
        Block block = chestLoc1.getBlock();
        Location chestLoc2 = null;
        // Location.add changes the same object and returns it, so chestLoc2 is chestLoc1 moved one
        // block: along +Z for north or south, along +X for east or west.
        if (getPlayerDirection(player).equalsIgnoreCase("north")) {
            chestLoc2 = chestLoc1.add(0, 0, 1);
        } else if (getPlayerDirection(player).equalsIgnoreCase("south")) {
            chestLoc2 = chestLoc1.add(0, 0, 1);
        } else if (getPlayerDirection(player).equalsIgnoreCase("east")) {
            chestLoc2 = chestLoc1.add(1, 0, 0);
        } else if (getPlayerDirection(player).equalsIgnoreCase("west")) {
            chestLoc2 = chestLoc1.add(1, 0, 0);
        }
        // chestLoc2 stays null for any direction other than the four plain ones, and that case,
        // like an air target, goes to the error branch.
        if (chestLoc2 != null && targetBlock.getType() != Material.AIR) { // Null check
            // If not null, then create the 2nd chest 1 block in-front face direction
            Block newBlock = chestLoc2.getBlock();

            // Add original replaced blocks to a list, in the order of chestLocationsList
            replacedBlocks.add(block.getType());
            replacedBlocks.add(newBlock.getType());
            // Finish the double chest creation!
            block.setType(Material.CHEST);
            newBlock.setType(Material.CHEST);
            Chest chest = (Chest) block.getState();
            Chest chest2 = (Chest) newBlock.getState();

            // Reached only for a plain direction, so face never returns null here. The facing data
            // is applied to the first chest block only.
            org.bukkit.material.Chest ch = new org.bukkit.material.Chest(face(player));

            block.setData(ch.getData());

            //Get chest locations
            chestLocationsList.add(chest.getLocation());
            chestLocationsList.add(chest2.getLocation());

            // Reference that locations list to the player's UUID
            chestLocs.put(player.getUniqueId(), chestLocationsList);

            //Add created chest to an array for saving
            chestInventories.add(chest.getInventory());
            chestInventories.add(chest2.getInventory());

            // Check that the chests can hold the player's inventory
            if (chest.getInventory().getSize() + chest2.getInventory().getSize() >= player.getInventory().getSize()) {
                chest.getInventory().setContents(player.getInventory().getContents());
                // Making the quickstore chest look cooler
                chest.setCustomName(ChatColor.WHITE + "" + ChatColor.BOLD + "Quick" + ChatColor.AQUA + "" + ChatColor.BOLD + "Store");
                // update writes the changed state, here the custom name, back to the block;
                // otherwise the name would stay on the snapshot.
                chest.update();

                // add armor to hashmap
                armor.put(player.getUniqueId(), player.getInventory().getArmorContents());
            } // Else do nothing
            // Clear inventory incase of anything
            player.getInventory().clear();
            // The player's inventory has already been cleared whether or not the size check
            // passed, and this message is sent in both cases.
            player.sendMessage(ChatUtil.prefix() + ChatColor.GREEN + "Saved inventory!");
        } else {
            player.sendMessage(ChatUtil.prefix() + ChatColor.RED + "" + ChatColor.BOLD + "ERROR: " + ChatColor.WHITE + "There was an error creating a new chest! Please try again.");
            // For a fresh instance both lists are still empty, so this teardown comes down to
            // delete dropping the player's map entries.
            clearChests();
            removeChests();
            delete();
        }

    }

    // Get the inventory of the player's chest
    public Inventory getChestInventory() {
        // Re-reads the blocks on each call and returns the inventory of the first recorded
        // location still holding a chest, in placement order. Returns null when none is left or
        // none was recorded.
        if (chestLocationsList.size() > 0) {
            for (Location loc : chestLocationsList) {
                Block b = loc.getBlock();
                if (b.getType() == Material.CHEST) {
                    Chest c = (Chest) b.getState();
                    return c.getInventory();
                }
            }
        }
        return null;
    }

    // Get player's chest location
    public Location getChestLocation() {
        // Returns the whole-block location of the first recorded position still holding a chest,
        // or null.
        if (chestLocationsList.size() > 0) {
            for (Location loc : chestLocationsList) {
                Block b = loc.getBlock();
                if (b.getType() == Material.CHEST) {
                    return b.getLocation();
                }
            }
        }
        return null;
    }

    // check if player has a chest first
    public static boolean hasChest(Player player) {
        // Scans every key; the result matches chests.containsKey and is true even when the key
        // maps to null.
        for (Map.Entry<UUID, ChestCreator> chest : chests.entrySet()) {
            if (chest.getKey().equals(player.getUniqueId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * chestInventories.clear() empties the list for every player, so afterwards isChestInvSaved
     * returns false for all inventories until another chest is created. Once the fields are
     * nulled, calling createChest, clearChests, removeChests or either getter on this instance
     * throws NullPointerException.
     */
    public void delete() {
        // Clear out the HashMaps
        chests.remove(player.getUniqueId());
        chestInventories.clear();
        chestLocs.remove(player.getUniqueId());
        armor.clear();

        replacedBlocks.clear();
        replacedBlocks = null;
        armor = null;
        chestLocationsList = null;
        player = null;
    }

    /**
     * Locations whose block is no longer a chest are skipped.
     */
    public void clearChests() {
        chestLocationsList.stream()
                .filter(loc -> loc.getBlock().getType() == Material.CHEST)
                .forEach(loc -> {
                    Chest chest = (Chest) loc.getBlock().getState();
                    chest.getInventory().clear();
                });

    }

    /**
     * Each recorded location that is still a chest is set to air, then reset to the block saved at
     * the same index.
     */
    public void removeChests() {
        chestLocationsList.stream()
                .filter(loc -> loc.getBlock().getType() == Material.CHEST)
                .forEach(loc -> {
                    loc.getBlock().setType(Material.AIR);
                    // Replace this chest location with the block it replaced
                    int index = chestLocationsList.indexOf(loc);
                    if (replacedBlocks.size() > index) {
                        Material block = replacedBlocks.get(index);
                        loc.getBlock().setType(block);
                    }
                });
    }

    /**
     * Returns null when the player has no entry in chests.
     */
    public static ChestCreator getChest(Player player) {
        return HashmapDisc.getChestCreator(chests, player.getUniqueId());
    }

    /**
     * The match depends on Inventory equality against a list that delete empties for all players.
     */
    public static boolean isChestInvSaved(Inventory inventory) {
        return chestInventories.contains(inventory);
    }
}
