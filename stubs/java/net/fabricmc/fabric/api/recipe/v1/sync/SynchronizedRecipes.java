// Stand-in for Fabric API's SynchronizedRecipes: the recipes a server sent to the client.
package net.fabricmc.fabric.api.recipe.v1.sync;

import java.util.Collection;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

public interface SynchronizedRecipes {
    <T extends Recipe<?>> Collection<RecipeHolder<T>> getAllOfType(RecipeType<T> type);
}
