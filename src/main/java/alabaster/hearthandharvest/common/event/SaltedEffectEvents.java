/*
 * Behaviour read from the name: salted food makes its eater thirsty. Finishing a food from the
 * salted_foods tag leaves a player salted for 30 seconds; while salted, the player tires faster.
 * Each second the level tick clears the mark from its players once the time is up.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.tag.HHModTags;
import alabaster.hearthandharvest.fabric.common.PersistentData;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingEntityUseItemEvent;
import alabaster.hearthandharvest.fabric.event.tick.LevelTickEvent;
import alabaster.hearthandharvest.fabric.event.tick.PlayerTickEvent;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SaltedEffectEvents {

	private static final String SALTED_UNTIL = "hearthandharvest:salted_until";
	private static final int SALTED_TICKS = 600;
	private static final float THIRST_EXHAUSTION = 0.01F;

	public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
		if (event.getEntity() instanceof Player player && event.getItem().is(HHModTags.SALTED_FOODS)) {
			PersistentData.get(player).putLong(SALTED_UNTIL, player.level().getGameTime() + SALTED_TICKS);
		}
	}

	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (PersistentData.get(event.getEntity()).contains(SALTED_UNTIL)) event.getEntity().causeFoodExhaustion(THIRST_EXHAUSTION);
	}

	public static void onLevelTick(LevelTickEvent.Post event) {
		Level level = event.getLevel();
		if (level.getGameTime() % 20 != 0) return;
		for (Player player : level.players()) {
			if (PersistentData.get(player).getLongOr(SALTED_UNTIL, Long.MAX_VALUE) <= level.getGameTime()) PersistentData.get(player).remove(SALTED_UNTIL);
		}
	}
}
