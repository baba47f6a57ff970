// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
    Block getBlockAt(int x, int y, int z);
}
