/*
 * The mod's status effects.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.common.effect.ClarityEffect;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;

/**
 * Registers the mod's single status effect, Clarity, under the mod's namespace. ClarityEffect is
 * built by its no-argument constructor only when the deferred register creates it.
 */
public class HHModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "hearthandharvest");

    public static final DeferredHolder<MobEffect, MobEffect> CLARITY = EFFECTS.register("clarity", ClarityEffect::new);
}
