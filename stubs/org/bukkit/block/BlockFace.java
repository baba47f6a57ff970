// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.block;

public enum BlockFace {
    NORTH, EAST, SOUTH, WEST
}
