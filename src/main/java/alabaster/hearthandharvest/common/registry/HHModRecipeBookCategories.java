/*
 * Declares seven recipe book categories in the "hearthandharvest" namespace. Aging and fermenting
 * are each split into meals, drinks and misc, and stomping gets one category. Each constant is the
 * supplier returned by one register call on the shared CATEGORIES register.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeBookCategory;

public class HHModRecipeBookCategories {
	public static final DeferredRegister<RecipeBookCategory> CATEGORIES = DeferredRegister.create(Registries.RECIPE_BOOK_CATEGORY, "hearthandharvest");
	/**
	 * Every category is built by the no-argument constructor, so categories differ only by
	 * registry name, e.g. hearthandharvest:aging_meals.
	 */
	public static final Supplier<RecipeBookCategory> AGING_MEALS = CATEGORIES.register("aging_meals", RecipeBookCategory::new);
	public static final Supplier<RecipeBookCategory> AGING_DRINKS = CATEGORIES.register("aging_drinks", RecipeBookCategory::new);
	public static final Supplier<RecipeBookCategory> AGING_MISC = CATEGORIES.register("aging_misc", RecipeBookCategory::new);
	public static final Supplier<RecipeBookCategory> FERMENTING_MEALS = CATEGORIES.register("fermenting_meals", RecipeBookCategory::new);
	public static final Supplier<RecipeBookCategory> FERMENTING_DRINKS = CATEGORIES.register("fermenting_drinks", RecipeBookCategory::new);
	public static final Supplier<RecipeBookCategory> FERMENTING_MISC = CATEGORIES.register("fermenting_misc", RecipeBookCategory::new);
	/**
	 * Stomping has one category, unlike aging and fermenting, which split three ways.
	 */
	public static final Supplier<RecipeBookCategory> STOMPING = CATEGORIES.register("stomping", RecipeBookCategory::new);
}
