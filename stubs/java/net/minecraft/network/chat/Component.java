// Stand-in for Minecraft's Component: chat text, literal or translated by key.
package net.minecraft.network.chat;

public record Component(String text, String translate) {
    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key) {
        return new Component(null, key);
    }

    public String getString() {
        return translate != null ? translate : text;
    }
}
