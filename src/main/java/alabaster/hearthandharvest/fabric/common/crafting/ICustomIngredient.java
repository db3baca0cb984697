/*
 * Lets an ingredient be defined only by a stack test, a stream of example stacks, a simple flag
 * and its IngredientType. The default methods build everything else the Fabric CustomIngredient
 * contract asks for from those four, so implementers write no serializer or display code of their
 * own.
 */
package alabaster.hearthandharvest.fabric.common.crafting;

import java.util.stream.Stream;

import net.fabricmc.fabric.api.recipe.v1.ingredient.CustomIngredient;
import net.fabricmc.fabric.api.recipe.v1.ingredient.CustomIngredientSerializer;
import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public interface ICustomIngredient extends CustomIngredient {
    boolean test(ItemStack stack);

    Stream<ItemStack> getItems();

    boolean isSimple();

    IngredientType<?> getType();

    @Override
    default Stream<Holder<Item>> items() {
        // Duplicates are dropped, so two listed stacks of the same item with different counts
        // yield a single holder.
        return getItems().map(ItemStack::typeHolder).distinct();
    }

    @Override
    default SlotDisplay display() {
        // Each listed stack becomes its own slot inside one composite display.
        return new SlotDisplay.Composite(getItems().map(stack -> new SlotDisplay.ItemStackSlotDisplay(ItemStackTemplate.fromNonEmptyStack(stack))).toList());
    }

    @SuppressWarnings("deprecation")
    @Override
    default boolean requiresTesting() {
        // A non-simple ingredient reports that each stack must be checked through test.
        return !isSimple();
    }

    @Override
    default CustomIngredientSerializer<?> getSerializer() {
        // IngredientType is itself a CustomIngredientSerializer, so the type doubles as the
        // serializer.
        return getType();
    }
}
