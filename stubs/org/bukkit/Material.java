// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit;

/** The names of the 1.12 API that the plug-in uses, and a few plain blocks and items for the console. */
public enum Material {
    AIR, STONE, DIRT, GRASS, COBBLESTONE, WOOD, CHEST, STAINED_GLASS_PANE, BOOK_AND_QUILL, BOOK, IRON_SWORD,
    STRING, COMPASS, NAME_TAG, SHIELD, ANVIL, DIAMOND, IRON_INGOT, BREAD, TORCH, DIAMOND_SWORD,
    DIAMOND_PICKAXE, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS
}
