/*
 * Turns a player's yaw into one of four compass letters, then maps that letter to a BlockFace or
 * its opposite. getFacing and getInvertedFacing both read the letter from getCardinalDirection.
 */
package me.calterix.quickstore;

import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class LocationUtils {
    //North, South, East or West.
    String getCardinalDirection(Player player) {
        float yaw = player.getLocation().getYaw();
        // A negative yaw is shifted up by 360, so -90 becomes 270, which falls in the east band.
        if (yaw < 0)
            yaw += 360;

        // Each 90-degree band is centred on a multiple of 90, with 0 as south, 90 west, 180 north
        // and 270 east.
        if (yaw >= 315 || yaw < 45)
            return "S";
        else if (yaw < 135)
            return "W";
        else if (yaw < 225)
            return "N";
        else if (yaw < 315)
            return "E";
        // Reached only when yaw is NaN, since every other float passes one of the comparisons
        // above.
        return "";
    }


    //Get the facing direction
    BlockFace getFacing(Player player) {
        switch (getCardinalDirection(player)) {
            case "N":
                return BlockFace.NORTH;
            case "S":
                return BlockFace.SOUTH;
            case "E":
                return BlockFace.EAST;
            case "W":
                return BlockFace.WEST;
        }
        // The empty string from a NaN yaw lands here and gives NORTH.
        return BlockFace.NORTH;
    }


    //Get the opposite of the facing direction, e.g. north returns south.
    BlockFace getInvertedFacing(Player player) {
        switch (getCardinalDirection(player)) {
            case "N":
                return BlockFace.SOUTH;
            case "S":
                return BlockFace.NORTH;
            case "E":
                return BlockFace.WEST;
            case "W":
                return BlockFace.EAST;
        }
        return BlockFace.NORTH;
    }
}
