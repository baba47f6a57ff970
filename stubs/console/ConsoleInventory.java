// Stand-in for the server's inventories (stubs/, see README).
package console;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Slots over one or more arrays of the same length, such as the two halves of a double chest. */
public class ConsoleInventory implements Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[][] parts;

    ConsoleInventory(InventoryHolder holder, String title, ItemStack[]... parts) {
        this.holder = holder;
        this.title = title;
        this.parts = parts;
    }

    @Override
    public int getSize() {
        return parts.length * parts[0].length;
    }

    @Override
    public ItemStack getItem(int index) {
        return parts[index / parts[0].length][index % parts[0].length];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        boolean empty = item == null || item.getType() == Material.AIR;
        parts[index / parts[0].length][index % parts[0].length] = empty ? null : new ItemStack(item);
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[getSize()];
        for (int i = 0; i < contents.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    @Override
    public void setContents(ItemStack[] items) {
        if (items.length > getSize()) {
            throw new IllegalArgumentException(items.length + " items do not fit in " + getSize() + " slots");
        }
        for (int i = 0; i < getSize(); i++) {
            setItem(i, i < items.length ? items[i] : null);
        }
    }

    @Override
    public void clear() {
        setContents(new ItemStack[0]);
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }
}

class ConsolePlayerInventory extends ConsoleInventory implements PlayerInventory {
    ConsolePlayerInventory(HumanEntity owner) {
        super(owner, "Inventory", new ItemStack[41]);
    }

    @Override
    public ItemStack[] getArmorContents() {
        return Arrays.copyOfRange(getContents(), 36, 40);
    }
}
