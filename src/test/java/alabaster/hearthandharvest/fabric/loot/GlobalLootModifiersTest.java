/*
 * Rolls fishing loot tables from a test datapack to check a global loot modifier. The modifier
 * adds items only to a matching table and only when the tool can shear. The test also checks that
 * the chest parameter set allows an attacking entity without requiring one.
 */
package alabaster.hearthandharvest.fabric.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.junit.jupiter.api.Test;

class GlobalLootModifiersTest {
    /**
     * Rolls the named table with fishing parameters that hold only the tool. Each drop is rendered
     * as its count and then its item id, in roll order.
     */
    private static List<String> fish(MinecraftServer server, String table, Item tool) {
        LootParams params = new LootParams.Builder(server.overworld()).withParameter(LootContextParams.TOOL, new ItemStack(tool))
                .create(LootContextParamSets.FISHING);
        return server.reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse(table)))
                .getRandomItems(params).stream().map(stack -> stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem())).toList();
    }

    @Test
    void addItemModifierAddsToTheMatchedTableWhenTheToolCanShear() throws Exception {
        MinecraftServer server = TestGame.start(Path.of(GlobalLootModifiersTest.class.getResource("/datapacks/loot").toURI()));
        // Shears on the pond table add two vines after the seeds. The river table, or a tool that
        // is not shears, gets the seeds alone.
        assertEquals(List.of("1 minecraft:wheat_seeds", "2 minecraft:vine"), fish(server, "hhtest:gameplay/pond", Items.SHEARS));
        assertEquals(List.of("1 minecraft:wheat_seeds"), fish(server, "hhtest:gameplay/river", Items.SHEARS));
        assertEquals(List.of("1 minecraft:wheat_seeds"), fish(server, "hhtest:gameplay/pond", Items.WHEAT));
        // An attacking entity is allowed in chest contexts but not required.
        assertTrue(LootContextParamSets.CHEST.allowed().contains(LootContextParams.ATTACKING_ENTITY));
        assertFalse(LootContextParamSets.CHEST.required().contains(LootContextParams.ATTACKING_ENTITY));
    }
}
