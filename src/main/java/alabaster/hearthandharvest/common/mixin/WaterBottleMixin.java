/*
 * Caps potion stack sizes: water bottles may stack to 16 when the config option is on, and every
 * other potion stays at 1. getMaxStackSize reads the stack's own size component and passes it to
 * restrictNonWaterPotions, which leaves non-potion items untouched.
 */
package alabaster.hearthandharvest.common.mixin;

import alabaster.hearthandharvest.Config;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ItemStack.class)
public abstract class WaterBottleMixin {
	public int getMaxStackSize() {
		ItemStack stack = (ItemStack) (Object) this;
		// A stack without the component counts as size 1 before the potion check.
		int max = stack.getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
		return this.restrictNonWaterPotions(max);
	}

	@Unique
	private int restrictNonWaterPotions(int max) {
		ItemStack stack = (ItemStack) (Object) this;
		if (!stack.is(Items.POTION)) {
			return max;
		}
		try {
			if (!Config.STACK_WATER_BOTTLES.getAsBoolean()) {
				return max;
			}
		} catch (IllegalStateException e) {
			// Config value unavailable, keep the default size.
			return max;
		}
		PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
		if (contents != null) {
			return contents.is(Potions.WATER) ? 16 : 1;
		}
		return 1;
	}
}
