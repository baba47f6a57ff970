package me.calterix.quickstore.Listeners;

import me.calterix.quickstore.ChestCreator;
import me.calterix.quickstore.Misc.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.DoubleChest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryHolder;

/**
 * Stops item clicks inside a double chest recorded as a stored chest, both for the owner and for
 * everyone else.
 */
public class InChestListener implements Listener {

    @EventHandler
    public void onChestUse(InventoryClickEvent e) {

        Player p = (Player) e.getWhoClicked();

        if (ChestCreator.hasChest(p)) {
            ChestCreator c = ChestCreator.getChest(p);

            if (c == null) return;

            // check it is the kind of inventory
            InventoryHolder ih = e.getInventory().getHolder();

            // Only double-chest inventories are checked; single chests and other containers pass
            // through untouched.
            if (ih instanceof DoubleChest) {  // should be a double chest.
                DoubleChest dc = (DoubleChest) ih;

                Location chestLoc = dc.getLocation();

                // Clicks outside the window and on empty slots are let through, so only taking or
                // moving an existing item is blocked.
                if (e.getSlotType() == InventoryType.SlotType.OUTSIDE) {
                    return;
                }
                // Ignore clicks on empty slots
                if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
                    return;
                }

                // Block coordinates are compared, so any fractional part of either location is
                // floored away before matching.
                for(Location storedLoc : c.chestLocationsList)
                    if(chestLoc.getBlockX() == storedLoc.getBlockX() && chestLoc.getBlockY() == storedLoc.getBlockY() && chestLoc.getBlockZ() == storedLoc.getBlockZ()) {
                        e.setCancelled(true);
                        p.sendMessage(ChatUtil.prefix() + "You can't edit this §3chest§f! Use §b/qs load §fto get your items back!\n" + ChatColor.GRAY + "Remember to put your current items in a new inventory before loading back!");
                        // The first match ends the handler, so the owner gets exactly one message
                        // per click.
                        return;
                    }
            }
        }
        if (!e.isCancelled()) {
            // A clicker whose own chest is not the one clicked, or who has none, is checked
            // against every other online player's stored chest.
            for (Player all : Bukkit.getOnlinePlayers()) {

                if (p.getUniqueId() == all.getUniqueId()) {
                    continue;
                } else if (ChestCreator.hasChest(all)) {

                    ChestCreator c = ChestCreator.getChest(all);

                    if (c == null) continue;

                    // check it is the kind of inventory
                    InventoryHolder ih = e.getInventory().getHolder();

                    if (ih instanceof DoubleChest) {  // should be a double chest.
                        DoubleChest dc = (DoubleChest) ih;

                        Location chestLoc = dc.getLocation();

                        // Block coordinates are compared, as in the owner's branch. The double chest's
                        // location lies in the block of one half only, so one message is sent.
                        c.chestLocationsList.stream().filter(storedLoc -> chestLoc.getBlockX() == storedLoc.getBlockX() && chestLoc.getBlockY() == storedLoc.getBlockY() && chestLoc.getBlockZ() == storedLoc.getBlockZ()).forEach(storedLoc ->  {
                            e.setCancelled(true);
                            p.sendMessage(ChatUtil.prefix() + "You can't edit this §3chest§f because " + ChatColor.AQUA + all.getName() + ChatColor.WHITE + " has stored their inventory there!");
                        });
                    }
                }
            }
        }
    }
}
