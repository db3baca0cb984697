/*
 * Widens what villagers pick up: after the vanilla wantsToPickUp returns, a refusal is overridden
 * when VillagerFarming.wantsHarvest accepts the stack.
 */
package alabaster.hearthandharvest.common.mixin;

import alabaster.hearthandharvest.common.utilities.VillagerFarming;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Villager.class)
public abstract class VillagerPickUpMixin {
	@Inject(method = "wantsToPickUp", at = @At("RETURN"), cancellable = true)
	private void hearthandharvest$pickUpHarvest(
	ServerLevel serverLevel,
	ItemStack itemStack,
	CallbackInfoReturnable<Boolean> cir
	) {
		// Only a false result is changed, so existing pickups are never rejected and wantsHarvest
		// is skipped when the vanilla check already says yes.
		if (!cir.getReturnValueZ() && VillagerFarming.wantsHarvest((Villager) (Object) this, itemStack)) {
			cir.setReturnValue(true);
		}
	}
}
