// Stand-in for Minecraft's FuelValues: how long each fuel item burns, in ticks.
package net.minecraft.world.level.block.entity;

import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class FuelValues {
    private final Map<Item, Integer> values;

    private FuelValues(Map<Item, Integer> values) {
        this.values = values;
    }

    public static FuelValues vanillaBurnTimes() {
        Builder builder = new Builder();
        FuelValueEvents.BUILD.invoker().build(builder, new FuelValueEvents.Context() {
        });
        // Unlike Minecraft, no vanilla fuels are added, so the map holds only what the build
        // event's listeners add.
        return new FuelValues(Map.copyOf(builder.values));
    }

    public int burnDuration(ItemStack stack) {
        return values.getOrDefault(stack.getItem(), 0);
    }

    public static final class Builder {
        private final Map<Item, Integer> values = new IdentityHashMap<>();

        public Builder add(ItemLike item, int time) {
            values.put(item.asItem(), time);
            return this;
        }
    }
}
