/*
 * The mod's potions, each with a strong and a long form: pungent, tempting and bad omen.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.alchemy.Potion;

/**
 * Registers three potions in three forms each: a base, a strong and a long form. Every form passes
 * its potion's base name to the Potion constructor, while only the registry name carries the
 * strong_ or long_ prefix.
 */
public class HHModPotions {
    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(Registries.POTION, "hearthandharvest");

    /**
     * The duration is in ticks at 20 per second: 900 ticks of nausea is 45 seconds at amplifier 0,
     * level I.
     */
    public static final DeferredHolder<Potion, Potion> PUNGENT_POTION = POTIONS.register("pungent",
            () -> new Potion("pungent", new MobEffectInstance(MobEffects.NAUSEA, 900, 0)));
    /**
     * The strong form trades time for level: half the duration (450 ticks, 22.5 seconds) at
     * amplifier 1, level II.
     */
    public static final DeferredHolder<Potion, Potion> STRONG_PUNGENT_POTION = POTIONS.register("strong_pungent",
            () -> new Potion("pungent", new MobEffectInstance(MobEffects.NAUSEA, 450, 1)));
    /**
     * The long form doubles the base duration to 1800 ticks, 90 seconds, and stays at level I.
     */
    public static final DeferredHolder<Potion, Potion> LONG_PUNGENT_POTION = POTIONS.register("long_pungent",
            () -> new Potion("pungent", new MobEffectInstance(MobEffects.NAUSEA, 1800, 0)));
    /**
     * The three tempting forms carry no effect instance, so drinking any of them applies no
     * effect, and they are told apart only by registry name.
     */
    public static final DeferredHolder<Potion, Potion> TEMPTING_POTION = POTIONS.register("tempting", () -> new Potion("tempting"));
    public static final DeferredHolder<Potion, Potion> STRONG_TEMPTING_POTION = POTIONS.register("strong_tempting", () -> new Potion("tempting"));
    public static final DeferredHolder<Potion, Potion> LONG_TEMPTING_POTION = POTIONS.register("long_tempting", () -> new Potion("tempting"));
    /**
     * Bad omen follows the same pattern as pungent: 6000 ticks (5 minutes) here, 3000 at level II
     * for strong, and 12000 for long.
     */
    public static final DeferredHolder<Potion, Potion> BAD_OMEN_POTION = POTIONS.register("bad_omen",
            () -> new Potion("bad_omen", new MobEffectInstance(MobEffects.BAD_OMEN, 6000, 0)));
    public static final DeferredHolder<Potion, Potion> STRONG_BAD_OMEN_POTION = POTIONS.register("strong_bad_omen",
            () -> new Potion("bad_omen", new MobEffectInstance(MobEffects.BAD_OMEN, 3000, 1)));
    public static final DeferredHolder<Potion, Potion> LONG_BAD_OMEN_POTION = POTIONS.register("long_bad_omen",
            () -> new Potion("bad_omen", new MobEffectInstance(MobEffects.BAD_OMEN, 12000, 0)));
}
