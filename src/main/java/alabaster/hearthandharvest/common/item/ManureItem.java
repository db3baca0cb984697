/*
 * Manure: fertilizer for the bag, and a slow fuel.
 */
package alabaster.hearthandharvest.common.item;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

public class ManureItem extends Item {
    public ManureItem(Properties properties) {
        super(properties);
    }

    /**
     * Burns for 800 ticks whatever the recipe type; at 200 ticks per smelt that is four items.
     */
    public int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
        return 800;
    }
}
