/*
 * Static helpers that find the value stored under a UUID in a map by scanning every entry and
 * comparing keys with equals. Each returns null both when the key is missing and when it maps to
 * null. Unlike HashMap.get, each lookup takes time in step with the map's size.
 */
package me.calterix.quickstore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class HashmapDisc {

    public static Location getChestLocation(HashMap<UUID, Location> chestLocations, UUID key) {
        for (Map.Entry<UUID, Location> entry : chestLocations.entrySet()) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * ChestCreator.getChest uses this to find a player's instance.
     */
    public static ChestCreator getChestCreator(HashMap<UUID, ChestCreator> chestCreators, UUID key) {
        for (Map.Entry<UUID, ChestCreator> entry : chestCreators.entrySet()) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static List<Location> getLocationsFromHashmap(HashMap<UUID, List<Location>> chestLocs, UUID key) {
        for (Map.Entry<UUID, List<Location>> entry : chestLocs.entrySet()) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static ItemStack[] getArmorFromUUID(HashMap<UUID, ItemStack[]> armor, UUID key) {
        for (Map.Entry<UUID, ItemStack[]> entry : armor.entrySet()) {
            if (entry.getKey().equals(key)) {
                // A null value is skipped, but keys are unique, so no later entry can match and
                // the result is still null.
                if (entry.getValue() != null) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    public static ItemStack[] getContentsFromUUID(HashMap<UUID, ItemStack[]> contents, UUID key) {
        for (Map.Entry<UUID, ItemStack[]> entry : contents.entrySet()) {
            if (entry.getKey().equals(key)) {
                if (entry.getValue() != null) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }
}
