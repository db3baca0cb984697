// Stand-in for Minecraft's BlockItemStateProperties component: block state values a block item places with.
package net.minecraft.world.item.component;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockItemStateProperties(Map<String, String> properties) {
    public static final BlockItemStateProperties EMPTY = new BlockItemStateProperties(Map.of());

    public <T extends Comparable<T>> BlockItemStateProperties with(Property<T> property, T value) {
        Map<String, String> changed = new java.util.HashMap<>(properties);
        changed.put(property.getName(), property.getName(value));
        return new BlockItemStateProperties(Map.copyOf(changed));
    }

    public <T extends Comparable<T>> T get(Property<T> property) {
        String value = properties.get(property.getName());
        return value == null ? null : property.getValue(value).orElse(null);
    }

    public BlockState apply(BlockState state) {
        for (Property<?> property : state.getValues().keySet()) {
            state = set(state, property);
        }
        return state;
    }

    private <T extends Comparable<T>> BlockState set(BlockState state, Property<T> property) {
        T value = get(property);
        return value == null ? state : state.setValue(property, value);
    }
}
