/*
 * Registers one custom ingredient type named "vintage" in the "hearthandharvest" namespace and
 * exposes it as a supplier.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.common.crafting.VintageIngredient;
import alabaster.hearthandharvest.fabric.common.crafting.IngredientType;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;
import alabaster.hearthandharvest.fabric.registries.NeoForgeRegistries;

import java.util.function.Supplier;

public class HHModIngredients {
	public static final DeferredRegister<IngredientType<?>> INGREDIENT_TYPES = DeferredRegister.create(NeoForgeRegistries.INGREDIENT_TYPES, "hearthandharvest");

	/**
	 * The factory builds the type from VintageIngredient.CODEC, so that codec governs how vintage
	 * ingredients are encoded and decoded.
	 */
	public static final Supplier<IngredientType<VintageIngredient>> VINTAGE = INGREDIENT_TYPES.register("vintage", () -> new IngredientType<>(VintageIngredient.CODEC));
}
