/*
 * The serializers of the mod's four recipe kinds: cask aging, keg fermenting, stomping and bottle
 * crating.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.common.crafting.HHRecipe;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Registers four recipe serializers under the mod's namespace, one for each recipe kind. All four
 * are produced by the same HHRecipe::serializer factory and share the HHRecipe type.
 */
public class HHModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, "hearthandharvest");

    /**
     * Each entry gets whatever HHRecipe::serializer returns when the register calls it. A recipe
     * chooses among the four by registry name: aging, stomping, fermenting or bottle_crate.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<HHRecipe>> AGING = RECIPE_SERIALIZERS.register("aging", HHRecipe::serializer);
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<HHRecipe>> STOMPING = RECIPE_SERIALIZERS.register("stomping", HHRecipe::serializer);
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<HHRecipe>> FERMENTING = RECIPE_SERIALIZERS.register("fermenting", HHRecipe::serializer);
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<HHRecipe>> BOTTLE_CRATE = RECIPE_SERIALIZERS.register("bottle_crate", HHRecipe::serializer);
}
