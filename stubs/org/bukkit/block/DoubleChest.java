// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
    private final Chest left;
    private final Chest right;

    public DoubleChest(Chest left, Chest right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public Inventory getInventory() {
        return left.getInventory();
    }

    /** Halfway between the two halves' block locations. */
    public Location getLocation() {
        Location a = left.getLocation();
        Location b = right.getLocation();
        return new Location(a.getWorld(), (a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2, (a.getZ() + b.getZ()) / 2, 0, 0);
    }
}
