/*
 * A beneficial mob effect with no behaviour of its own: its per-tick hook is never scheduled, so
 * while it is active it only shows as present on the entity.
 */
package alabaster.hearthandharvest.common.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class ClarityEffect extends MobEffect {

    public ClarityEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x64B1F1);
    }

    @Override
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Returning false for every duration and amplifier means applyEffectTick is never called,
        // so its true result has no effect.
        return false;
    }
}
