// Stand-in for the server's world (stubs/, see README): one world, all air until set.
package console;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ConsoleBlock implements Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private byte data;
    // A chest's 27 slots and custom name
    private ItemStack[] items;
    private String customName;

    ConsoleBlock(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z, 0, 0);
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public void setType(Material type) {
        if (type != this.type) {
            items = type == Material.CHEST ? new ItemStack[27] : null;
            customName = null;
            data = 0;
        }
        this.type = type;
    }

    @Override
    public BlockState getState() {
        return type == Material.CHEST ? new ChestState() : new BlockState() {
        };
    }

    /**
     * The value is stored but never read here, and setType resets it, so a chest's facing changes
     * nothing in this stub, unlike Bukkit, where setData sets the block's data value, such as the
     * direction a chest faces.
     */
    @Override
    public void setData(byte data) {
        this.data = data;
    }

    /** A chest beside another on x or z is half of a double chest; the half at the lower coordinate comes first. */
    Inventory chestInventory() {
        for (int[] side : new int[][] {{-1, 0}, {1, 0}, {0, -1}, {0, 1}}) {
            ConsoleBlock other = (ConsoleBlock) world.getBlockAt(x + side[0], y, z + side[1]);
            if (other.type == Material.CHEST) {
                ConsoleBlock first = side[0] + side[1] < 0 ? other : this;
                ConsoleBlock second = first == this ? other : this;
                String title = first.customName != null ? first.customName : second.customName;
                return new ConsoleInventory(new DoubleChest(first.new ChestState(), second.new ChestState()),
                        title != null ? title : "Large chest", first.items, second.items);
            }
        }
        return new ConsoleInventory(new ChestState(), customName != null ? customName : "Chest", items);
    }

    private class ChestState implements Chest {
        private String name = customName;

        @Override
        public Inventory getInventory() {
            return chestInventory();
        }

        @Override
        public Location getLocation() {
            return ConsoleBlock.this.getLocation();
        }

        @Override
        public void setCustomName(String name) {
            this.name = name;
        }

        @Override
        public boolean update() {
            if (type != Material.CHEST) {
                return false;
            }
            customName = name;
            return true;
        }
    }
}

class ConsoleWorld implements World {
    private final Map<String, ConsoleBlock> blocks = new HashMap<>();

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new ConsoleBlock(this, x, y, z));
    }
}
