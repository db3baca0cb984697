// Stand-in for Minecraft's ComponentSerialization: the chat component codec ({"text": ...} or {"translate": ..., "fallback": ...}).
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

public final class ComponentSerialization {
    private ComponentSerialization() {
    }

    /**
     * Translation arguments, styles and siblings are dropped here. Minecraft's codec also encodes
     * them and accepts plain strings and lists.
     */
    public static final Codec<Component> CODEC = RecordCodecBuilder.<Component>create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("text").forGetter(c -> Optional.ofNullable(((MutableComponent) c).text())),
            Codec.STRING.optionalFieldOf("translate").forGetter(c -> Optional.ofNullable(((MutableComponent) c).key())),
            Codec.STRING.optionalFieldOf("fallback").forGetter(c -> Optional.ofNullable(((MutableComponent) c).fallback()))
    ).apply(instance, (text, key, fallback) -> key.isPresent() ? Component.translatableWithFallback(key.get(), fallback.orElse(null))
            : Component.literal(text.orElse(null)))).validate(c -> c.getString() != null ? DataResult.success(c) : DataResult.error(() -> "Component has no text"));
}
