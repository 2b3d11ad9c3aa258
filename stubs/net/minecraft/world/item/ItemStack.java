// Stand-in for the game's item stack: an item's id (null when empty) and a count.
package net.minecraft.world.item;

public record ItemStack(String item, int count) {

    public ItemStack(String item) { this(item, 1); }

    // As in the game, a stack of none holds no item.
    public String getItem() { return count > 0 ? item : null; }

    public int getCount() { return count; }
}
