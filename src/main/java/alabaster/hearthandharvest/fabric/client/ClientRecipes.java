/*
 * Holds the recipe set the server last synchronized to this client and hands out copies of it by
 * recipe type. The set is cleared on disconnect, so recipes from an earlier server are never
 * returned.
 */
package alabaster.hearthandharvest.fabric.client;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.recipe.v1.sync.ClientRecipeSynchronizedEvent;
import net.fabricmc.fabric.api.recipe.v1.sync.SynchronizedRecipes;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;

public final class ClientRecipes
{
	@Nullable
	private static SynchronizedRecipes recipes;

	private ClientRecipes() {}

	public static void init()
	{
		// init must be registered before joining a world; until the sync event fires, recipes
		// stays null and every lookup is empty.
		ClientRecipeSynchronizedEvent.EVENT.register((client, synced) -> recipes = synced);
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> recipes = null);
	}

	public static <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type)
	{
		// Before a sync or after a disconnect this gives an empty immutable list. Otherwise it
		// gives a new ArrayList that callers may change without touching the synced set.
		return recipes == null ? List.of() : new ArrayList<>(recipes.getAllOfType(type));
	}
}
