/*
 * Tracks one ChestCreator per player, keyed by the player's UUID, in the map shared with
 * ChestCreator.chests, so entries added or removed here show up through that field too.
 */
package me.calterix.quickstore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class ChestManager {
    /**
     * This holds the same map object as the static ChestCreator.chests, not a copy, so every
     * manager sees the same entries.
     */
    public HashMap<UUID, ChestCreator> instances = ChestCreator.chests;

    public boolean hasChestCreator(Player player) {
        return instances.containsKey(player.getUniqueId());
    }

    public ChestCreator getChestCreator(Player player) {
        return instances.get(player.getUniqueId());
    }

    public void removePlayer(Player player) {
        instances.remove(player.getUniqueId());
    }

    /**
     * put overwrites the UUID key, so any earlier creator for this player is replaced.
     */
    public ChestCreator createChestCreator(Player player) {
        ChestCreator creator = new ChestCreator(player);
        instances.put(player.getUniqueId(), creator);
        return creator;
    }

    public void deleteAll() {
        // Iterate over a copy, since delete() removes the player from instances
        for (Map.Entry<UUID, ChestCreator> entry : new HashMap<>(instances).entrySet()) {
            entry.getValue().delete();
        }
    }
}
