/*
 * Makes a cheese slice's food value, display name and tooltip follow the vintage stored on the
 * stack, all read through VintageHelper. Base food comes from the item extension's default, and
 * only stacks with a positive vintage get scaled food. Vintage lines are added to the tooltip
 * after the parent's own lines.
 */
package alabaster.hearthandharvest.common.item;

import alabaster.hearthandharvest.fabric.common.extensions.IItemExtension;
import alabaster.hearthandharvest.fabric.food.FoodProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import vectorwing.farmersdelight.common.item.ConsumableItem;

public class CheeseSliceItem extends ConsumableItem implements IItemExtension {
	/** Saturation bonus applied per vintage level of a slice. */
	private static final float SATURATION_BONUS_PER_VINTAGE = 0.1F;

	public CheeseSliceItem(Properties properties) {
		super(properties);
	}

	@Override
	public @Nullable FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
		FoodProperties food = IItemExtension.super.getFoodProperties(stack, entity);
		int vintage = VintageHelper.getVintage(stack);
		// A null base food or a vintage of 0 returns the base food as is; otherwise it goes to
		// scaleFood with the vintage and the 0.1 per-level bonus.
		return food != null && vintage > 0 ? VintageHelper.scaleFood(food, vintage, SATURATION_BONUS_PER_VINTAGE) : food;
	}

	@Override
	public Component getName(ItemStack stack) {
		// The parent's name is handed to VintageHelper, which builds the displayed name from it
		// and the stack.
		return VintageHelper.vintageName(stack, super.getName(stack));
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
		// Collect the vintage lines first so they appear after the parent's tooltip lines.
		List<Component> tooltipComponents = new ArrayList<>();
		VintageHelper.appendTooltip(stack, tooltipComponents);

		super.appendHoverText(stack, context, tooltipDisplay, tooltipAdder, tooltipFlag);

		tooltipComponents.forEach(tooltipAdder);
	}
}
