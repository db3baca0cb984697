// Stand-in for Minecraft's MobEffectInstance: an effect with a duration and amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier);
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public boolean is(Holder<MobEffect> effect) {
        return this.effect.equals(effect);
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    @Override
    public boolean equals(Object other) {
        // Compares only effect, duration and amplifier; Minecraft also compares the ambient and
        // visibility flags.
        return other instanceof MobEffectInstance instance && effect.equals(instance.effect) && duration == instance.duration && amplifier == instance.amplifier;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(effect, duration, amplifier);
    }
}
