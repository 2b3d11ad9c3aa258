// Stand-in for the game's items, each known by its id.
package net.minecraft.world.item;

public class Items {

    public static final String TOTEM_OF_UNDYING = "totem_of_undying";
}
