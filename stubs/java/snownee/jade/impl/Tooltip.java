// Stand-in for Jade's tooltip: records its icon, its name line (tagged CORE_OBJECT_NAME) and its lines, each a list of components and elements.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import snownee.jade.api.ITooltip;
import snownee.jade.api.JadeIds;
import snownee.jade.api.ui.Element;

public final class Tooltip implements ITooltip {
    public final List<List<Object>> lines = new ArrayList<>();
    public Component name;
    public Element icon;

    Tooltip(Component name) {
        this.name = name;
    }

    @Override
    public void add(Component component) {
        lines.add(new ArrayList<>(List.of(component)));
    }

    @Override
    public void add(Element element) {
        lines.add(new ArrayList<>(List.of(element)));
    }

    @Override
    public void append(Component component) {
        lines.getLast().add(component);
    }

    @Override
    public boolean replace(Identifier tag, Component component) {
        if (!tag.equals(JadeIds.CORE_OBJECT_NAME)) {
            return false;
        }
        name = component;
        return true;
    }
}
