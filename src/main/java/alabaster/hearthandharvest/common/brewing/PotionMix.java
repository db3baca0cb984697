/*
 * Defines a brewing recipe that turns one potion into another when a matching reagent is added.
 * getOutput checks the bottle with isInput and the reagent with isIngredient before it builds the
 * result.
 */
package alabaster.hearthandharvest.common.brewing;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.IBrewingRecipe;

public class PotionMix implements IBrewingRecipe {

    /**
     * Both potions are held as suppliers and are resolved on each check rather than at
     * construction.
     */
    private final Supplier<Potion> from;
    private final Ingredient reagent;
    private final Supplier<Potion> to;

    public PotionMix(Supplier<Potion> potionIn, Ingredient ingredientIn, Supplier<Potion> potionOut) {
        this.from = potionIn;
        this.reagent = ingredientIn;
        this.to = potionOut;
    }

    @Override
    public boolean isInput(ItemStack input) {
        Item item = input.m_41720_();

        // Only these three item types count as inputs, so any other item fails even if it carries
        // the source potion.
        if (item == Items.f_42589_ || item == Items.f_42736_ || item == Items.f_42739_) {
            return PotionUtils.m_43579_(input) == from.get();
        }

        return false;
    }

    @Override
    public boolean isIngredient(ItemStack input) {
        return reagent.test(input);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (isInput(input) && isIngredient(ingredient)) {
            // The result is a new stack of the input's own item, so the container kind stays the
            // same and only the potion becomes the target.
            return PotionUtils.m_43549_(new ItemStack(input.m_41720_()), this.to.get());
        }

        return ItemStack.f_41583_;
    }
}
