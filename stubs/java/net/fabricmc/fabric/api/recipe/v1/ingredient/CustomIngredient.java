// Stand-in for Fabric API's CustomIngredient: an ingredient with its own test and serializer.
package net.fabricmc.fabric.api.recipe.v1.ingredient;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public interface CustomIngredient {
    boolean test(ItemStack stack);

    Stream<Holder<Item>> items();

    SlotDisplay display();

    @Deprecated
    boolean requiresTesting();

    CustomIngredientSerializer<?> getSerializer();
}
