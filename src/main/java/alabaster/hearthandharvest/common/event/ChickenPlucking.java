/*
 * Shears pluck a feather from an adult chicken. The chicken sheds a burst of feathers, the shears
 * wear by one, and the chicken stays plucked for a while: its tick counts the mark down until it
 * can be plucked again.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.fabric.common.PersistentData;
import alabaster.hearthandharvest.fabric.event.entity.player.PlayerInteractEvent;
import alabaster.hearthandharvest.fabric.event.tick.EntityTickEvent;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ChickenPlucking {

	private static final String PLUCKED = "hearthandharvest:plucked";
	/** Ticks a chicken stays plucked: five minutes. */
	private static final int REGROW_TICKS = 6000;

	public static void onPlayerInteractEntity(PlayerInteractEvent.EntityInteract event) {
		ItemStack shears = event.getEntity().getItemInHand(event.getHand());
		if (!shears.is(Items.SHEARS) || !(event.getTarget() instanceof Chicken chicken) || chicken.isBaby()
				|| !(chicken.level() instanceof ServerLevel level)) return;
		CompoundTag data = PersistentData.get(chicken);
		if (data.getIntOr(PLUCKED, 0) > 0) return;
		chicken.spawnAtLocation(level, new ItemStack(Items.FEATHER));
		FeatherParticles.burst(chicken, 6);
		shears.hurtAndBreak(1, event.getEntity(), event.getHand());
		data.putInt(PLUCKED, REGROW_TICKS);
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
	}

	public static void onChickenTick(EntityTickEvent.Post event) {
		if (!(event.getEntity() instanceof Chicken chicken) || chicken.level().isClientSide()) return;
		CompoundTag data = PersistentData.get(chicken);
		int plucked = data.getIntOr(PLUCKED, 0);
		if (plucked > 0) data.putInt(PLUCKED, plucked - 1);
	}
}
