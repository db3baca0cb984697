// Stand-in for Jade's IComponentProvider: adds tooltip lines for what is looked at, and may change its icon.
package snownee.jade.api;

import org.jspecify.annotations.Nullable;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.Element;

public interface IComponentProvider<T extends Accessor<?>> extends IToggleableProvider {
    void appendTooltip(ITooltip tooltip, T accessor, IPluginConfig config);

    default @Nullable Element getIcon(T accessor, IPluginConfig config, @Nullable Element currentIcon) {
        return null;
    }
}
