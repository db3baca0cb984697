// Stand-in for Minecraft's ComponentUtils.
package net.minecraft.network.chat;

import java.util.Collection;

public final class ComponentUtils {
    private ComponentUtils() {
    }

    public static MutableComponent formatList(Collection<? extends Component> components, Component separator) {
        MutableComponent out = Component.empty();
        boolean first = true;
        for (Component component : components) {
            if (!first) {
                out.append(separator);
            }
            out.append(component);
            first = false;
        }
        return out;
    }
}
