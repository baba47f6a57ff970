/*
 * Stops a chest from being broken when its location matches a location stored for any online
 * player. For each online player that ChestCreator.hasChest reports, it fetches that player's
 * stored locations from ChestCreator.chestLocs through HashmapDisc and compares them with the
 * broken chest's coordinates, cancelling the break and telling the breaker whose chest it is.
 */
package me.calterix.quickstore.Listeners;

import java.util.List;

import me.calterix.quickstore.ChestCreator;
import me.calterix.quickstore.HashmapDisc;
import me.calterix.quickstore.Misc.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class ChestBreakEvent implements Listener {

    @EventHandler
    public void onChestBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        if (e.getBlock().getType() == Material.CHEST) {
            // Only reached for CHEST blocks, so the block state can be cast to Chest.
            Chest chest = (Chest) (e.getBlock().getState());
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (ChestCreator.hasChest(all)) {
                    List<Location> locations = HashmapDisc.getLocationsFromHashmap(ChestCreator.chestLocs, all.getUniqueId());
                    // Iterate through all the entries of the list and check if any locations are similar to broken chest
                    Location chestLoc = chest.getLocation();
                    assert locations != null;
                    // Exact X, Y and Z values are compared. Each matching entry cancels the break
                    // again and sends one more message, so a location stored twice gives two
                    // messages.
                    locations.stream().filter(storedLoc -> chestLoc.getX() == storedLoc.getX() && chestLoc.getY() == storedLoc.getY() && chestLoc.getZ() == storedLoc.getZ()).forEach(storedLoc -> {
                        e.setCancelled(true);
                        p.sendMessage(ChatUtil.prefix() + ChatColor.GRAY + "You can't break this §3chest" + ChatColor.GRAY + " because " + ChatColor.AQUA + all.getName() + ChatColor.GRAY + " has stored their inventory there!");
                    });
                }
            }
        }
    }

}
