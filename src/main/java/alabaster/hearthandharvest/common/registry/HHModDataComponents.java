/*
 * The mod's item data components.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

/**
 * Registers the mod's item data components under its namespace. Every integer component goes
 * through integer and is persistent with a plain int codec, so its value is saved with the stack.
 * FERTILIZER_ITEM instead stores an item. Readers such as WateringCanItem and VintageHelper treat
 * an absent component as 0.
 */
public class HHModDataComponents {
    public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "hearthandharvest");

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> FERTILIZER_CHARGES = integer("fertilizer_charges");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> WATER_LEVEL = integer("water_level");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> BONEMEAL_LEVEL = integer("bonemeal_level");
    /**
     * The item codec writes the item by its registry name, so a watering can still knows which
     * fertilizer it holds after a save and reload.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Item>> FERTILIZER_ITEM = DATA_COMPONENTS.registerComponentType("fertilizer_item",
            builder -> builder.persistent(BuiltInRegistries.ITEM.byNameCodec()));
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> VINTAGE = integer("vintage");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> GLASSES = integer("glasses");

    /**
     * Each call registers its own component, so every name must be unique within the namespace.
     */
    private static DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> integer(String name) {
        return DATA_COMPONENTS.registerComponentType(name, builder -> builder.persistent(Codec.INT));
    }
}
