// Stand-in for Minecraft's SoundEvents: the vanilla sounds the code plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    private SoundEvents() {
    }

    public static final SoundEvent BUCKET_FILL = sound("item.bucket.fill");
    public static final SoundEvent BUCKET_EMPTY = sound("item.bucket.empty");
    public static final SoundEvent PLAYER_BURP = sound("entity.player.burp");
    public static final Holder<SoundEvent> GENERIC_EAT = Holder.direct(sound("entity.generic.eat"));

    private static SoundEvent sound(String name) {
        return new SoundEvent(Identifier.withDefaultNamespace(name));
    }
}
