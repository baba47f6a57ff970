// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
    /** Null when none is set. */
    String getDisplayName();

    void setDisplayName(String name);

    List<String> getLore();

    void setLore(List<String> lore);
}
