// Stand-in for the game's container click types.
package net.minecraft.world.inventory;

public enum ContainerInput { SWAP }
