/*
 * When a player with a chest creator quits, their inventory is restored first; only after that
 * succeeds are the creator's chests cleared and removed and the creator deleted.
 */
package me.calterix.quickstore.Listeners;

import java.io.IOException;

import me.calterix.quickstore.ChestCreator;
import me.calterix.quickstore.ItemSerialization;
import me.calterix.quickstore.QuickStore;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveListener implements Listener {
    @EventHandler
    public void onLeave(PlayerQuitEvent e){
        Player player = e.getPlayer();
        // Players without a chest creator skip all of this.
        if(QuickStore.getQuickStore().manager.hasChestCreator(player)){
            try {
                // On a restore IOException the chest stays, items and all, for a later /qs load.
                ItemSerialization.restoreInventory(player);
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            // Cleanup runs in this fixed order, and only once the restore has returned without
            // error.
            ChestCreator c = QuickStore.getQuickStore().manager.getChestCreator(player);
            c.clearChests();
            c.removeChests();
            c.delete();
        }
    }
}
