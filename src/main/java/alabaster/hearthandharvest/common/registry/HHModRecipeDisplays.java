/*
 * Registers two recipe display types in the vanilla recipe display registry under
 * "hearthandharvest": aging backed by CaskRecipeDisplay and fermenting backed by KegRecipeDisplay.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.fabric.common.crafting.CaskRecipeDisplay;
import alabaster.hearthandharvest.fabric.common.crafting.KegRecipeDisplay;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.display.RecipeDisplay;

public class HHModRecipeDisplays {
	public static final DeferredRegister<RecipeDisplay.Type<?>> RECIPE_DISPLAYS = DeferredRegister.create(
		Registries.RECIPE_DISPLAY, "hearthandharvest"
	);

	/**
	 * The factory returns the existing static CaskRecipeDisplay.TYPE instead of creating one, so
	 * the registered entry is that same object.
	 */
	public static final Supplier<RecipeDisplay.Type<CaskRecipeDisplay>> AGING = RECIPE_DISPLAYS.register(
		"aging", () -> CaskRecipeDisplay.TYPE
	);
	/**
	 * Follows the aging pattern, registering the keg display's static TYPE under "fermenting".
	 */
	public static final Supplier<RecipeDisplay.Type<KegRecipeDisplay>> FERMENTING = RECIPE_DISPLAYS.register(
		"fermenting", () -> KegRecipeDisplay.TYPE
	);
}
