/*
 * The global loot modifier farmersdelight:add_item: when every one of its loot conditions holds
 * for the context a table is rolled in, it adds count of item to the drops. Its JSON:
 * {"type": "farmersdelight:add_item", "conditions": [...], "item": "ns:id", "count": n}, where
 * count is optional (default 1, must be positive) and conditions may be empty.
 */
package alabaster.hearthandharvest.fabric.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Adds one stack to the loot when all its conditions pass.
 */
public record AddItemModifier(List<LootItemCondition> conditions, Item item, int count) implements GlobalLootModifiers.Modifier {
    public static final MapCodec<AddItemModifier> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LootItemCondition.DIRECT_CODEC.listOf().fieldOf("conditions").forGetter(AddItemModifier::conditions),
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(AddItemModifier::item),
            ExtraCodecs.POSITIVE_INT.optionalFieldOf("count", 1).forGetter(AddItemModifier::count)
    ).apply(instance, AddItemModifier::new));

    @Override
    public void apply(List<ItemStack> drops, LootContext context) {
        if (conditions.stream().allMatch(condition -> condition.test(context))) {
            drops.add(new ItemStack(item, count));
        }
    }
}
