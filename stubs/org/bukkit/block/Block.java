// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    Location getLocation();

    Material getType();

    /** Another type ends a chest: its contents and name are gone. */
    void setType(Material type);

    /** A chest block gives a Chest. */
    BlockState getState();

    void setData(byte data);
}
