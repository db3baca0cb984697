/*
 * Expands an ingredient into an array with one single-item stack per item it accepts, in the
 * ingredient's item order.
 */
package alabaster.hearthandharvest.fabric.varia;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * An ingredient's items as one stack each.
 */
public final class IngredientStacks {

    private IngredientStacks() {}

    public static ItemStack[] of(Ingredient ingredient) {
        return ingredient.items().map(ItemStack::new).toArray(ItemStack[]::new);
    }
}
