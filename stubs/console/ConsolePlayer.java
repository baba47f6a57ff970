// Stand-in for the server's players (stubs/, see README): a person acts as them at the console.
package console;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ConsolePlayer implements Player {
    private final ConsoleServer server;
    private final String name;
    private final UUID id = UUID.randomUUID();
    private final PlayerInventory inventory = new ConsolePlayerInventory(this);
    Location location;
    boolean online;
    boolean op;
    InventoryView view;

    ConsolePlayer(ConsoleServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public boolean teleport(Location to) {
        // Always succeeds and fires no PlayerTeleportEvent, which Bukkit fires and lets cancel.
        location = to.clone();
        return true;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        // Fires no InventoryOpenEvent and replaces an open view without an InventoryCloseEvent;
        // Bukkit fires both.
        view = new InventoryView(inventory);
        server.list(name + " opened \"" + ConsoleServer.strip(inventory.getName()) + "\"", inventory);
        return view;
    }

    @Override
    public void closeInventory() {
        view = null;
    }

    /** Prints each line as [NAME] text, without colour codes. */
    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    /** An operator has all; others what plugin.yml gives by default. */
    @Override
    public boolean hasPermission(String permission) {
        // An operator gets every permission here, even one whose default is false, which Bukkit
        // withholds from operators.
        return op || server.defaultPermissions.contains(permission.toLowerCase());
    }

    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        double yaw = Math.toRadians(location.getYaw());
        double pitch = Math.toRadians(location.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch);
        double dy = -Math.sin(pitch);
        double dz = Math.cos(yaw) * Math.cos(pitch);
        Block block = null;
        for (double d = 0; d <= maxDistance; d += 0.01) {
            block = location.getWorld().getBlockAt((int) Math.floor(location.getX() + dx * d),
                    (int) Math.floor(location.getY() + 1.62 + dy * d), (int) Math.floor(location.getZ() + dz * d));
            Material type = block.getType();
            if (transparent == null ? type != Material.AIR : !transparent.contains(type)) {
                return block;
            }
        }
        return block;
    }

    /** Puts the stack in the first empty storage slot. */
    void give(ItemStack item) {
        for (int slot = 0; slot < 36; slot++) {
            if (inventory.getItem(slot) == null) {
                inventory.setItem(slot, item);
                return;
            }
        }
        throw new IllegalStateException(name + "'s inventory is full");
    }
}
