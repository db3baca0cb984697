// Stand-in for Minecraft's ItemStackTemplate: an item and count from which stacks are made.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public record ItemStackTemplate(Holder<Item> item, int count) {
    public static final Codec<ItemStackTemplate> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BuiltInRegistries.ITEM.holderByNameCodec().fieldOf("id").forGetter(ItemStackTemplate::item),
            Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStackTemplate::count)
    ).apply(instance, ItemStackTemplate::new));

    public ItemStackTemplate(Item item) {
        this(item.builtInRegistryHolder(), 1);
    }

    public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
        return new ItemStackTemplate(stack.typeHolder(), stack.getCount());
    }

    public ItemStack create() {
        return new ItemStack(item.value(), count);
    }
}
