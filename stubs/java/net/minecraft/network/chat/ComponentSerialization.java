// Stand-in for Minecraft's ComponentSerialization: the chat component codec ({"text": ...} or {"translate": ...}).
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

public final class ComponentSerialization {
    private ComponentSerialization() {
    }

    public static final Codec<Component> CODEC = RecordCodecBuilder.<Component>create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("text").forGetter(c -> Optional.ofNullable(c.text())),
            Codec.STRING.optionalFieldOf("translate").forGetter(c -> Optional.ofNullable(c.translate()))
    ).apply(instance, (text, translate) -> new Component(text.orElse(null), translate.orElse(null))))
            .validate(c -> c.text() != null || c.translate() != null ? DataResult.success(c) : DataResult.error(() -> "Component has no text"));
}
