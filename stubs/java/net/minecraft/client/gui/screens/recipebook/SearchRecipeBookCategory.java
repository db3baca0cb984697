// Stand-in for Minecraft's SearchRecipeBookCategory: the recipe book's search tabs and the categories each covers.
package net.minecraft.client.gui.screens.recipebook;

import java.util.List;

import net.minecraft.world.item.crafting.RecipeBookCategory;

public enum SearchRecipeBookCategory {
    CRAFTING,
    FURNACE,
    BLAST_FURNACE,
    SMOKER,
    CAMPFIRE;

    private final List<RecipeBookCategory> includedCategories;

    SearchRecipeBookCategory(RecipeBookCategory... includedCategories) {
        this.includedCategories = List.of(includedCategories);
    }

    public List<RecipeBookCategory> includedCategories() {
        return includedCategories;
    }
}
