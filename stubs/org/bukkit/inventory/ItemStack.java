// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Serializable, so that BukkitObjectOutputStream carries it. */
public class ItemStack implements Serializable {
    private final Material type;
    private final int amount;
    private final short durability;
    private StackMeta meta;

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.durability);
        setItemMeta(stack.meta);
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    /** A copy, empty when none is set; null for air. */
    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : new StackMeta(meta);
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : new StackMeta(meta);
        // Always true, even for an air stack, unlike Bukkit, which returns false for air and
        // leaves the meta as it was.
        return true;
    }

    public boolean hasItemMeta() {
        return meta != null && (meta.getDisplayName() != null || meta.getLore() != null);
    }

    /** The same type, durability and meta; the amount may differ. */
    public boolean isSimilar(ItemStack stack) {
        // Unlike Bukkit's ItemStack, whose equals is this test plus an equal amount, this stub
        // keeps Object's identity equals.
        return stack != null && type == stack.type && durability == stack.durability
                && Objects.equals(getItemMeta(), stack.getItemMeta());
    }
}

class StackMeta implements ItemMeta, Serializable {
    private String displayName;
    private List<String> lore;

    StackMeta(ItemMeta copyOf) {
        if (copyOf != null) {
            displayName = copyOf.getDisplayName();
            setLore(copyOf.getLore());
        }
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StackMeta && Objects.equals(displayName, ((StackMeta) other).displayName)
                && Objects.equals(lore, ((StackMeta) other).lore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore);
    }
}
