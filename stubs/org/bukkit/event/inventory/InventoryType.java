// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.event.inventory;

public class InventoryType {
    public enum SlotType {
        CONTAINER, OUTSIDE
    }
}
