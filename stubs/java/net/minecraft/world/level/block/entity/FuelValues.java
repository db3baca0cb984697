// Stand-in for Minecraft's FuelValues: how long each fuel item burns, in ticks.
package net.minecraft.world.level.block.entity;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public final class FuelValues {
    private FuelValues() {
    }

    public static final class Builder {
        private final Map<Item, Integer> values = new IdentityHashMap<>();

        public Builder add(ItemLike item, int time) {
            values.put(item.asItem(), time);
            return this;
        }
    }
}
