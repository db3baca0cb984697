/*
 * Lets a player carry a chicken. An empty main hand picks up an adult chicken, which then rides
 * the player, and the same click on a carried chicken sets it down again. While a chicken is
 * carried its carrier falls slowly and lands without fall damage, and the chicken itself takes
 * no damage.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.fabric.event.entity.living.LivingIncomingDamageEvent;
import alabaster.hearthandharvest.fabric.event.entity.player.PlayerInteractEvent;
import alabaster.hearthandharvest.fabric.event.tick.PlayerTickEvent;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ChickenGlideEvents {

	/** Fastest fall, in blocks per tick, of a player carrying a chicken. */
	private static final double GLIDE_SPEED = -0.12D;

	public static void onInteractChicken(PlayerInteractEvent.EntityInteract event) {
		Player player = event.getEntity();
		if (event.getHand() != InteractionHand.MAIN_HAND || !player.getMainHandItem().isEmpty()
				|| !(event.getTarget() instanceof Chicken chicken) || chicken.isBaby()) return;
		if (chicken.getVehicle() == player) {
			chicken.stopRiding();
			chicken.setPos(player.getX(), player.getY(), player.getZ());
		} else if (!chicken.isPassenger() && player.getPassengers().isEmpty()) {
			chicken.startRiding(player);
		} else {
			return;
		}
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
	}

	public static void onChickenHurt(LivingIncomingDamageEvent event) {
		if (event.getEntity() instanceof Chicken chicken && chicken.getVehicle() instanceof Player) event.setCanceled(true);
	}

	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (!(player.getFirstPassenger() instanceof Chicken)) return;
		Vec3 motion = player.getDeltaMovement();
		if (motion.y < GLIDE_SPEED) player.setDeltaMovement(motion.x, GLIDE_SPEED, motion.z);
		player.resetFallDistance();
	}
}
