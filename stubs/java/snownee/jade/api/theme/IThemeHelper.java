// Stand-in for Jade's IThemeHelper: makes a title line's text (the stand-in theme has no title style).
package snownee.jade.api.theme;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public interface IThemeHelper {
    static IThemeHelper get() {
        return title -> title instanceof Component component ? component.copy() : Component.literal(String.valueOf(title));
    }

    MutableComponent title(Object title);
}
