package me.calterix.quickstore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.UUID;

import me.calterix.quickstore.Misc.Encoders;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

public class ItemSerialization {

    // Player UUID + saved inventory as Base64 text. Kept in memory only, so it lasts until a reload or restart
    private static HashMap<UUID, String> inventories = new HashMap<>();

    private static Encoders encoders = new Encoders();

    /**
     * Keeps the player's whole inventory, armour included, in place of any kept before.
     */
    public static void saveInventory(Player player) throws IOException {
        ItemStack[] items = player.getInventory().getContents();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (BukkitObjectOutputStream out = new BukkitObjectOutputStream(bytes)) {
            out.writeInt(items.length);
            for (ItemStack item : items) {
                out.writeObject(item);
            }
        }
        inventories.put(player.getUniqueId(), encoders.decodeASCII(Base64.getEncoder().encode(bytes.toByteArray())));
    }

    /**
     * Replaces the player's inventory with the kept one, and forgets it once that has worked.
     */
    public static void restoreInventory(Player player) throws IOException {
        String saved = inventories.get(player.getUniqueId());
        if (saved == null) {
            throw new IOException("No saved inventory for " + player.getName());
        }
        byte[] bytes = Base64.getDecoder().decode(encoders.encodeASCII(saved));
        try (BukkitObjectInputStream in = new BukkitObjectInputStream(new ByteArrayInputStream(bytes))) {
            ItemStack[] items = new ItemStack[in.readInt()];
            for (int i = 0; i < items.length; i++) {
                items[i] = (ItemStack) in.readObject();
            }
            player.getInventory().setContents(items);
            inventories.remove(player.getUniqueId());
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }
}
