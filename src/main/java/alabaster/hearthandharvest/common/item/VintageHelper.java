/*
 * The vintage of aged goods: a number stored on item and fluid stacks (0 when absent). A vintage
 * makes food more filling, names the item and shows in its tooltip.
 */
package alabaster.hearthandharvest.common.item;

import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.fabric.fluids.FluidStack;
import alabaster.hearthandharvest.fabric.food.FoodProperties;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class VintageHelper {
    private VintageHelper() {
    }

    public static int getVintage(ItemStack stack) {
        return stack.getOrDefault(HHModDataComponents.VINTAGE.get(), 0);
    }

    public static int getVintage(FluidStack stack) {
        return stack.getOrDefault(HHModDataComponents.VINTAGE.get(), 0);
    }

    public static FluidStack withVintage(FluidStack stack, int vintage) {
        FluidStack copy = stack.copy();
        if (vintage > 0 && !copy.isEmpty()) {
            copy.set(HHModDataComponents.VINTAGE.get(), vintage);
        }
        return copy;
    }

    /** The food with its saturation raised by the bonus for each vintage. */
    public static FoodProperties scaleFood(FoodProperties food, int vintage, float saturationBonus) {
        return new FoodProperties(food.nutrition(), food.saturation() + saturationBonus * vintage, food.canAlwaysEat(), food.eatSeconds(),
                food.usingConvertsTo(), food.effects());
    }

    public static Component vintageName(ItemStack stack, Component name) {
        int vintage = getVintage(stack);
        return vintage > 0 ? Component.translatable("item.hearthandharvest.vintage", name, vintage) : name;
    }

    public static void appendTooltip(ItemStack stack, List<Component> tooltip) {
        int vintage = getVintage(stack);
        if (vintage > 0) {
            tooltip.add(Component.translatable("tooltip.hearthandharvest.vintage", vintage).withStyle(ChatFormatting.GOLD));
        }
    }

    /** The model drawn over an aged item, one per vintage up to three, or null when it is not aged. */
    @Nullable
    public static Identifier overlayModel(ItemStack stack) {
        int vintage = getVintage(stack);
        return vintage > 0 ? Identifier.fromNamespaceAndPath("hearthandharvest", "item/vintage_overlay_" + Math.min(vintage, 3)) : null;
    }
}
