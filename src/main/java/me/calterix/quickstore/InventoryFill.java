/*
 * Builds a glass pane border around an inventory. fillSidesWithGlass places panes with damage
 * value 15 on the top row, the side edges and the bottom row, and records those slots in
 * sideSlots. animateSideGlass later walks those slots to swap them to damage value 14, and openInv
 * shows the inventory to a player.
 */
package me.calterix.quickstore;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/*
 * This is a helper class used to fill the border slots of an inventory with glass panes.
 */
public class InventoryFill {

    private final Inventory inv;
    /**
     * Only fillSidesWithGlass fills this list, so animating before filling has no slots to change,
     * and filling twice adds every slot again.
     */
    private List<Integer> sideSlots = new ArrayList<>();

    public InventoryFill(Inventory inv) {
        this.inv = inv;
    }

    private ItemStack createGlassCosmetic() {
        ItemStack stack = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName("");
        meta.setLore(null);
        stack.setItemMeta(meta);
        return stack;
    }

    //Fill the sides in a loop.
    public void fillSidesWithGlass() {
        int size = inv.getSize();
        int rows = size / 9;
        // Inventories under three rows (size below 27) get no border, and sideSlots stays empty.
        if (rows >= 3) {
            for (int i = 0; i <= 8; i++) {
                inv.setItem(i, createGlassCosmetic());
                sideSlots.add(i);
            }

            //Right edge of each row and left edge of the next (8/9, 17/18, ...)
            for (int s = 8; s < inv.getSize() - 9; s+=9) {
                // For 27 slots, s is 8 and then 17, filling slots 8, 9, 17 and 18. The bottom-row
                // loop also sets slot 18, so it appears in sideSlots twice.
                int lastSlot = s+1;
                inv.setItem(s, createGlassCosmetic());
                inv.setItem(lastSlot, createGlassCosmetic());
                sideSlots.add(s);
                sideSlots.add(lastSlot);
            }

            // Starts at size minus 9, the first slot of the last row: for example, slots 18
            // through 26 for a 27-slot inventory.
            for (int lr = inv.getSize() - 9; lr < inv.getSize(); lr++) {
                inv.setItem(lr, createGlassCosmetic());
                sideSlots.add(lr);
            }
        }
    }

    //Open an inventory
    public void openInv(Player player) {
        player.closeInventory();
        player.openInventory(inv);
    }

    //An animated border
    public void animateSideGlass(Plugin plugin, int color1, int color2) {
        // Runs on the main thread after a 20-tick delay and then every 3 ticks. The task id is not
        // kept, so nothing here cancels it.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            @Override
            public void run() {
                for (int s : sideSlots) {
                    // Each run changes only the first slot in sideSlots order that is not yet a
                    // damage-14 pane, then breaks. Once all slots match, runs change nothing.
                    if (!inv.getItem(s).isSimilar(new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14))) {
                        inv.setItem(s, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14));
                        break;
                    }
                }
            }
        }, 20, 3);
    }
}
