// Stand-in for Fabric API's RecipeSynchronization: the recipe serializers whose recipes are sent to clients.
package net.fabricmc.fabric.api.recipe.v1.sync;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.item.crafting.RecipeSerializer;

public final class RecipeSynchronization {
    private static final Set<RecipeSerializer<?>> SYNCED = new LinkedHashSet<>();

    private RecipeSynchronization() {
    }

    public static void synchronizeRecipeSerializer(RecipeSerializer<?> serializer) {
        SYNCED.add(serializer);
    }
}
