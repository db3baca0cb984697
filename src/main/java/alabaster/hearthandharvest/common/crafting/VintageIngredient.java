/*
 * An ingredient that takes one item aged to at least a given vintage.
 */
package alabaster.hearthandharvest.common.crafting;

import alabaster.hearthandharvest.common.item.VintageHelper;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModIngredients;
import alabaster.hearthandharvest.fabric.common.crafting.ICustomIngredient;
import alabaster.hearthandharvest.fabric.common.crafting.IngredientType;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record VintageIngredient(Item item, int minVintage) implements ICustomIngredient {
    /**
     * A vintage outside 1 to 255 fails decoding.
     */
    public static final MapCodec<VintageIngredient> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(VintageIngredient::item),
            Codec.intRange(1, 255).fieldOf("vintage").forGetter(VintageIngredient::minVintage)
    ).apply(instance, VintageIngredient::new));

    @Override
    public boolean test(ItemStack stack) {
        // Any vintage at or above the minimum matches: a minimum of 3 accepts 3 or 5 and rejects
        // 2.
        return stack.is(item) && VintageHelper.getVintage(stack) >= minVintage;
    }

    @Override
    public Stream<ItemStack> getItems() {
        ItemStack stack = new ItemStack(item);
        // The shown example stack carries exactly the minimum vintage.
        stack.set(HHModDataComponents.VINTAGE.get(), minVintage);
        return Stream.of(stack);
    }

    @Override
    public boolean isSimple() {
        // Matching depends on the stack's vintage, not only on its item, so it cannot be reduced
        // to an item check.
        return false;
    }

    @Override
    public IngredientType<?> getType() {
        return HHModIngredients.VINTAGE.get();
    }
}
