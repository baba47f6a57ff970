// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface Chest extends BlockState, InventoryHolder {
    /** Of a chest with a chest beside it on x or z, the 54 slots of both. */
    @Override
    Inventory getInventory();

    Location getLocation();

    /** Takes effect on the block at update(). */
    void setCustomName(String name);

    boolean update();
}
