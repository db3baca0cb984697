// Stand-in for Minecraft's Enchantment: the items it applies to, read from the data pack's enchantment files.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Its codec reads only supported_items and an optional primary_items, as plain lists of item ids;
 * Minecraft's also needs description, weight, levels, costs and slots, and accepts item tags.
 */
public record Enchantment(EnchantmentDefinition definition) {
    private static final Codec<HolderSet<Item>> ITEMS = BuiltInRegistries.ITEM.holderByNameCodec().listOf()
            .xmap(items -> (HolderSet<Item>) items::stream, items -> items.stream().toList());
    public static final Codec<Enchantment> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ITEMS.fieldOf("supported_items").forGetter(enchantment -> enchantment.definition().supportedItems()),
            ITEMS.optionalFieldOf("primary_items").forGetter(enchantment -> enchantment.definition().primaryItems())
    ).apply(instance, (supported, primary) -> new Enchantment(new EnchantmentDefinition(supported, primary))));

    public boolean isSupportedItem(ItemStack stack) {
        return stack.is(definition.supportedItems());
    }

    public record EnchantmentDefinition(HolderSet<Item> supportedItems, Optional<HolderSet<Item>> primaryItems) {
    }
}
