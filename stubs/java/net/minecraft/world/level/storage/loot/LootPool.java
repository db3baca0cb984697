// Stand-in for Minecraft's LootPool: rolls times, one of its item entries each time.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record LootPool(int rolls, List<Item> entries) {
    public static final Codec<LootPool> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("rolls").forGetter(LootPool::rolls),
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("name").codec().listOf().fieldOf("entries").forGetter(LootPool::entries)
    ).apply(instance, LootPool::new));

    /**
     * Rolls a fixed count and picks entries uniformly; Minecraft's pools take number providers,
     * weights and conditions.
     */
    public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
        for (int i = 0; i < rolls && !entries.isEmpty(); i++) {
            output.accept(new ItemStack(entries.get(context.getRandom().nextInt(entries.size()))));
        }
    }
}
