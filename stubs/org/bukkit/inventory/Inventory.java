// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.inventory;

/** Slots hold null when empty; setItem and setContents store copies. */
public interface Inventory {
    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    ItemStack[] getContents();

    /** At most getSize() items; the slots past them are emptied. */
    void setContents(ItemStack[] items);

    void clear();

    /** The title it was made with, a chest's custom name, or a plain default. */
    String getName();

    InventoryHolder getHolder();
}
