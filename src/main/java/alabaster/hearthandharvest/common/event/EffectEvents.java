/*
 * Clarity clears the mind: while an entity has it, nausea, blindness and darkness cannot be
 * applied, and gaining it clears any of them already active.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.registry.HHModEffects;
import alabaster.hearthandharvest.fabric.event.entity.living.MobEffectEvent;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class EffectEvents {

	private static final List<Holder<MobEffect>> CLOUDING = List.of(MobEffects.NAUSEA, MobEffects.BLINDNESS, MobEffects.DARKNESS);

	public static void onEffectApplicable(MobEffectEvent.Applicable event) {
		if (event.getEntity().hasEffect(HHModEffects.CLARITY.getDelegate()) && CLOUDING.contains(event.getEffectInstance().getEffect())) {
			event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
		}
	}

	public static void onEffectAdded(MobEffectEvent.Added event) {
		LivingEntity entity = event.getEntity();
		if (event.getEffectInstance().is(HHModEffects.CLARITY.getDelegate())) CLOUDING.forEach(entity::removeEffect);
	}
}
