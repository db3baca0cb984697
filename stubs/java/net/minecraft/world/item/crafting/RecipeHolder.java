// Stand-in for Minecraft's RecipeHolder: a recipe with its id.
package net.minecraft.world.item.crafting;

public final class RecipeHolder<T extends Recipe<?>> {
}
