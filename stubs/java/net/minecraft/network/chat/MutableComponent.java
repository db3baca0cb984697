// Stand-in for Minecraft's MutableComponent: a component that can take styles and siblings; its string fills a translation's %s slots with its arguments, from the loaded language or, without one, its fallback or key.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    private final String text;
    private final String key;
    private final String fallback;
    private final List<Object> args;
    private final List<ChatFormatting> style = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, String fallback, List<Object> args) {
        this.text = text;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String text() {
        return text;
    }

    public String key() {
        return key;
    }

    public String fallback() {
        return fallback;
    }

    public List<Object> args() {
        return args;
    }

    public List<ChatFormatting> style() {
        return style;
    }

    public List<Component> siblings() {
        return siblings;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style.addAll(Arrays.asList(formats));
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String sibling) {
        return append(Component.literal(sibling));
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, key, fallback, args);
        copy.style.addAll(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        int[] next = {0};
        // Here a %% stays as two percent signs, and a slot with no matching argument throws
        // IndexOutOfBoundsException. Minecraft prints %% as one percent sign and shows the whole
        // translation unformatted when an argument is missing.
        StringBuilder out = new StringBuilder(key == null ? text : ARG.matcher(Language.getInstance().getOrDefault(key, fallback != null ? fallback : key)).replaceAll(slot -> {
            Object arg = args.get(slot.group(1) != null ? Integer.parseInt(slot.group(1)) - 1 : next[0]++);
            return Matcher.quoteReplacement(arg instanceof Component component ? component.getString() : String.valueOf(arg));
        }));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key)
                && Objects.equals(fallback, c.fallback) && args.equals(c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, fallback, args, style, siblings);
    }

    @Override
    public String toString() {
        return key == null ? "literal{" + text + "}" : "translation{" + key + (args.isEmpty() ? "" : ", " + args) + "}" + (siblings.isEmpty() ? "" : siblings);
    }
}
