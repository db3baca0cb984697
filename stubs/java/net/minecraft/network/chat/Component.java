// Stand-in for Minecraft's Component: chat text, literal or translated by key.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** The text, with translation keys left untranslated (or their fallback when one is given). */
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, null, List.of());
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, null, List.of(args));
    }

    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        return new MutableComponent(null, key, fallback, List.of(args));
    }
}
