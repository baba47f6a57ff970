// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.material;

import java.util.Arrays;

import org.bukkit.block.BlockFace;

public class Chest {
    private final byte data;

    /** The block data of a chest facing this way: north 2, south 3, west 4, east 5. */
    public Chest(BlockFace direction) {
        data = (byte) (2 + Arrays.asList(BlockFace.NORTH, BlockFace.SOUTH, BlockFace.WEST, BlockFace.EAST).indexOf(direction));
    }

    public byte getData() {
        return data;
    }
}
