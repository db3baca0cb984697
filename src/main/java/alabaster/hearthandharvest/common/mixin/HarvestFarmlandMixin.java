/*
 * Brings corn into the farmer villager's field work: a spot holding the base of a ripe corn stalk
 * is worth working, the farmer harvests its ripe sections through VillagerFarming once it can reach
 * them, and every crop the farmer plants takes the state VillagerFarming.villagerPlanted gives.
 */
package alabaster.hearthandharvest.common.mixin;

import alabaster.hearthandharvest.common.utilities.VillagerFarming;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.HarvestFarmland;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HarvestFarmland.class)
public abstract class HarvestFarmlandMixin {
	@Shadow
	private BlockPos aboveFarmlandPos;

	@ModifyReturnValue(method = "validPos", at = @At("RETURN"))
	private boolean hearthandharvest$ripeCornIsWorthWorking(boolean valid, BlockPos pos, ServerLevel level) {
		return valid || VillagerFarming.hasMatureCorn(level, pos);
	}

	@Inject(method = "tick(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/npc/villager/Villager;J)V", at = @At("HEAD"))
	private void hearthandharvest$harvestCorn(ServerLevel level, Villager villager, long gameTime, CallbackInfo ci) {
		// Corn is no plain crop, so the harvest below leaves it alone; once reaped, the sections
		// are no longer ripe and the rest of the tick finds nothing to do at the stalk.
		if (this.aboveFarmlandPos != null && VillagerFarming.hasMatureCorn(level, this.aboveFarmlandPos)
				&& VillagerFarming.canReachCorn(this.aboveFarmlandPos, villager)) {
			VillagerFarming.harvestCorn(level, this.aboveFarmlandPos, villager);
		}
	}

	@ModifyExpressionValue(
	method = "tick(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/npc/villager/Villager;J)V",
	at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/Block;defaultBlockState()Lnet/minecraft/world/level/block/state/BlockState;")
	)
	private BlockState hearthandharvest$villagerPlanted(BlockState planted) {
		return VillagerFarming.villagerPlanted(planted);
	}
}
