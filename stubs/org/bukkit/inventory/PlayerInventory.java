// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.inventory;

/** 41 slots, as in the 1.9-1.12 API: 0-35 storage, 36-39 armour (boots to helmet), 40 off hand. */
public interface PlayerInventory extends Inventory {
    ItemStack[] getArmorContents();
}
