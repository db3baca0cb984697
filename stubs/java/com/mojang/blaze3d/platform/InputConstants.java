// Stand-in for Mojang's InputConstants: keys by input type and code.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    public static final int KEY_LSHIFT = 340;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type getType, int getValue) {
        public Component getDisplayName() {
            // Here the code cast to a char; Minecraft gives the key's name.
            return Component.literal(String.valueOf((char) getValue));
        }
    }
}
