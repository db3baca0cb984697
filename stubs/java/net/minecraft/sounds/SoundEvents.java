// Stand-in for Minecraft's SoundEvents: the vanilla sounds the code plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    private SoundEvents() {
    }

    public static final SoundEvent BUCKET_FILL = new SoundEvent(Identifier.withDefaultNamespace("item.bucket.fill"));
    public static final SoundEvent BUCKET_EMPTY = new SoundEvent(Identifier.withDefaultNamespace("item.bucket.empty"));
}
