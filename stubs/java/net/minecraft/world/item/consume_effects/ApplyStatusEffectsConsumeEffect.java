// Stand-in for Minecraft's ApplyStatusEffectsConsumeEffect: gives effects, with a chance.
package net.minecraft.world.item.consume_effects;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ApplyStatusEffectsConsumeEffect(List<MobEffectInstance> effects, float probability) implements ConsumeEffect {
    public ApplyStatusEffectsConsumeEffect(MobEffectInstance effect, float probability) {
        this(List.of(effect), probability);
    }

    @Override
    public boolean apply(Level level, ItemStack stack, LivingEntity entity) {
        if (entity.getRandom().nextFloat() >= probability) {
            return false;
        }
        // This stub returns true even when no effect takes hold; vanilla returns whether any
        // effect was added.
        effects.forEach(effect -> entity.addEffect(new MobEffectInstance(effect)));
        return true;
    }
}
