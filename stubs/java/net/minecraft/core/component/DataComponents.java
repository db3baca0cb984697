// Stand-in for Minecraft's DataComponents: the vanilla component types.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.Repairable;
import net.minecraft.world.item.component.UseRemainder;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.equipment.Equippable;

public final class DataComponents {
    private DataComponents() {
    }

    /**
     * Codec.INT here accepts any integer, unlike Minecraft, which limits the maximum stack size to
     * 1 to 99.
     */
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", builder -> builder.persistent(Codec.INT));
    /**
     * Types registered with the identity operator get no codec in this stub, so
     * DataComponentPatch.CODEC reports them as unsaved; in Minecraft these components are saved
     * with their own codecs.
     */
    public static final DataComponentType<FoodProperties> FOOD = register("food", UnaryOperator.identity());
    public static final DataComponentType<Consumable> CONSUMABLE = register("consumable", UnaryOperator.identity());
    public static final DataComponentType<UseRemainder> USE_REMAINDER = register("use_remainder", UnaryOperator.identity());
    public static final DataComponentType<Equippable> EQUIPPABLE = register("equippable", UnaryOperator.identity());
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", builder -> builder.persistent(Codec.INT));
    public static final DataComponentType<Integer> DAMAGE = register("damage", builder -> builder.persistent(Codec.INT));
    public static final DataComponentType<ItemContainerContents> CONTAINER = register("container", UnaryOperator.identity());
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", UnaryOperator.identity());
    public static final DataComponentType<Repairable> REPAIRABLE = register("repairable", UnaryOperator.identity());
    public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", UnaryOperator.identity());
    public static final DataComponentType<BlockItemStateProperties> BLOCK_STATE = register("block_state",
            builder -> builder.persistent(Codec.unboundedMap(Codec.STRING, Codec.STRING).xmap(BlockItemStateProperties::new, BlockItemStateProperties::properties)));

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name), builder.apply(DataComponentType.builder()).build());
    }
}
