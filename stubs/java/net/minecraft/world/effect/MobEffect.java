// Stand-in for Minecraft's MobEffect: a status effect such as nausea.
package net.minecraft.world.effect;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Util;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    public static final Codec<Holder<MobEffect>> CODEC = BuiltInRegistries.MOB_EFFECT.holderByNameCodec();

    private final MobEffectCategory category;
    /**
     * Stored but not readable here, where the game exposes it through getColor().
     */
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
        return true;
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }

    public Component getDisplayName() {
        return Component.translatable(Util.makeDescriptionId("effect", BuiltInRegistries.MOB_EFFECT.getKey(this)));
    }
}
