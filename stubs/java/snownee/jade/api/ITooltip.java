// Stand-in for Jade's ITooltip: the lines of a tooltip, added, appended to or replaced by tag.
package snownee.jade.api;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import snownee.jade.api.ui.Element;

public interface ITooltip {
    void add(Component component);

    void add(Element element);

    void append(Component component);

    boolean replace(Identifier tag, Component component);
}
