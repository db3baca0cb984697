// Stand-in for Minecraft's SoundEvent: a named sound.
package net.minecraft.sounds;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
    /**
     * Reads registered names only; Minecraft's codec also takes inline sounds.
     */
    public static final Codec<Holder<SoundEvent>> CODEC = BuiltInRegistries.SOUND_EVENT.holderByNameCodec();

    public static SoundEvent createVariableRangeEvent(Identifier location) {
        return new SoundEvent(location);
    }
}
