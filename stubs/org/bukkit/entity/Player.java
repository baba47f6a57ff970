// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    UUID getUniqueId();

    boolean isOnline();

    /** A copy: changing it does not move the player. */
    Location getLocation();

    boolean teleport(Location location);

    /**
     * The first block along the line of sight, from the eyes, within maxDistance blocks that is
     * not transparent (null: only air is), or else the last block at that range.
     */
    Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
