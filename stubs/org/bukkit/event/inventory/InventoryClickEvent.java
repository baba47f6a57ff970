// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;
    private final InventoryView view;
    private final InventoryType.SlotType slotType;
    private final ItemStack currentItem;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity whoClicked, InventoryView view, InventoryType.SlotType slotType, ItemStack currentItem) {
        this.whoClicked = whoClicked;
        this.view = view;
        this.slotType = slotType;
        this.currentItem = currentItem;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    /** The item in the clicked slot; null for an empty slot or a click outside the window. */
    public ItemStack getCurrentItem() {
        return currentItem;
    }

    /** The top inventory of what the player has open. */
    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** A cancelled click leaves the item where it is. */
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
