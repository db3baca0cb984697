// Stand-in for Minecraft's RecipeBookType: the recipe books a player has.
package net.minecraft.world.inventory;

public enum RecipeBookType {
    CRAFTING,
    FURNACE,
    BLAST_FURNACE,
    SMOKER
}
