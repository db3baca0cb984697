/*
 * Adds two constants to the client's search recipe book category enum when the enum initializes:
 * one covers three aging categories and the other covers three fermenting categories. Each
 * constant is built through the enum's own constructor. A longer copy of the enum's value array
 * then replaces the original, so the new constants come after the built-in ones.
 */
package alabaster.hearthandharvest.fabric.mixin.client;

import alabaster.hearthandharvest.common.registry.HHModRecipeBookCategories;

import java.util.Arrays;

import net.minecraft.client.gui.screens.recipebook.SearchRecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeBookCategory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SearchRecipeBookCategory.class)
public abstract class SearchRecipeBookCategoryMixin {

    @Shadow
    @Final
    @Mutable
    private static SearchRecipeBookCategory[] $VALUES;

    /**
     * The body never runs, because Mixin rewrites this method to call the enum constructor
     * directly. The ordinal passed in must match the constant's slot in the value array.
     */
    @Invoker("<init>")
    private static SearchRecipeBookCategory hearthandharvest$create(final String name, final int ordinal, final RecipeBookCategory[] includedCategories) {
        throw new AssertionError();
    }

    // Appends the mod's two search categories to the enum's value array
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void hearthandharvest$addSearchCategories(final CallbackInfo ci) {
        final SearchRecipeBookCategory[] values = Arrays.copyOf($VALUES, $VALUES.length + 2);
        // Ordinals continue from the built-in count. With 5 existing constants, the new ones get
        // ordinals 5 and 6, matching their array slots.
        int ordinal = $VALUES.length;
        values[ordinal] = hearthandharvest$create("HEARTHANDHARVEST_AGING_SEARCH", ordinal, new RecipeBookCategory[]{HHModRecipeBookCategories.AGING_MEALS.get(), HHModRecipeBookCategories.AGING_DRINKS.get(), HHModRecipeBookCategories.AGING_MISC.get()});
        ordinal++;
        values[ordinal] = hearthandharvest$create("HEARTHANDHARVEST_FERMENTING_SEARCH", ordinal, new RecipeBookCategory[]{HHModRecipeBookCategories.FERMENTING_MEALS.get(), HHModRecipeBookCategories.FERMENTING_DRINKS.get(), HHModRecipeBookCategories.FERMENTING_MISC.get()});
        $VALUES = values;
    }
}
