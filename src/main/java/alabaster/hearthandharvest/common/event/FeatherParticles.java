/*
 * Spawns the mod's feather particles from chickens on the server. A chicken sheds a burst of ten
 * whenever it takes damage, and the burst and trail helpers let other callers choose a count.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.registry.HHModParticleTypes;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingDamageEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.level.Level;

public class FeatherParticles {

	/** Feathers shed when a chicken takes damage. */
	private static final int HURT_COUNT = 10;

	/** Shed feathers when a chicken is damaged. */
	public static void onChickenDamaged(LivingDamageEvent.Post event) {
		if (event.getEntity() instanceof Chicken chicken) burst(chicken, HURT_COUNT);
	}

	/** Burst a few feathers out of a chicken's chest. */
	public static void burst(Chicken chicken, int count) {
		// Starts at 60% of the hitbox height with a spread of 0.2 blocks.
		burst(chicken.level(), chicken.getX(), chicken.getY() + chicken.getBbHeight() * 0.6, chicken.getZ(), count, 0.2);
	}

	/**
	 * Burst a few feathers from a point in the world. Does nothing outside a server level.
	 */
	public static void burst(Level level, double x, double y, double z, int count, double spread) {
		if (!(level instanceof ServerLevel server)) return;
		// Vertical spread is 0.6 of the horizontal, so 0.2 gives 0.12; sendParticles sends the
		// particles to clients in range.
		server.sendParticles(HHModParticleTypes.FEATHER.get(),
				x, y, z,
				count,
				spread, spread * 0.6, spread,
				0.1);
	}

	/**
	 * Shed a small trickle of feathers from a chicken. Does nothing outside a server level.
	 */
	public static void trail(Chicken chicken, int count) {
		if (!(chicken.level() instanceof ServerLevel server)) return;

		// Lower and slower than burst: 40% of the height, with speed 0.02 instead of 0.1.
		server.sendParticles(HHModParticleTypes.FEATHER.get(),
				chicken.getX(), chicken.getY() + chicken.getBbHeight() * 0.4, chicken.getZ(),
				count,
				0.15, 0.1, 0.15,
				0.02);
	}
}
