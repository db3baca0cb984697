// Stand-in for Minecraft's LootTable: pools rolled in a loot context; the drops then pass Fabric's MODIFY_DROPS.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());
    /**
     * Only pools are read here, while Minecraft's table codec also reads the type, functions and
     * random sequence.
     */
    public static final Codec<LootTable> DIRECT_CODEC = LootPool.CODEC.listOf().optionalFieldOf("pools", List.of())
            .xmap(LootTable::new, table -> table.pools).codec();

    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) {
        this.pools = pools;
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        LootContext context = new LootContext(params);
        ObjectArrayList<ItemStack> drops = new ObjectArrayList<>();
        pools.forEach(pool -> pool.addRandomItems(drops::add, context));
        LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(
                params.getLevel().getServer().reloadableRegistries().lootTables().wrapAsHolder(this), context, drops);
        return drops;
    }
}
