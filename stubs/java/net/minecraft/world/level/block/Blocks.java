// Stand-in for Minecraft's Blocks: the vanilla blocks.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

/**
 * Every block gets default properties, and grass block, sand, oak log, crafting table and short
 * grass are plain Blocks here, lacking Minecraft's spreading, falling, axis, menu and bone meal
 * behaviour.
 */
public final class Blocks {
    private Blocks() {
    }

    public static final Block AIR = register("air", Block::new);
    public static final Block WATER = register("water", properties -> new LiquidBlock(Fluids.WATER, properties.replaceable()));
    public static final Block DIRT = register("dirt", Block::new);
    public static final Block GRASS_BLOCK = register("grass_block", Block::new);
    public static final Block FARMLAND = register("farmland", FarmBlock::new);
    public static final Block SAND = register("sand", Block::new);
    public static final Block STONE = register("stone", Block::new);
    public static final Block GLASS = register("glass", Block::new);
    public static final Block OAK_LOG = register("oak_log", Block::new);
    public static final Block SHORT_GRASS = register("short_grass", properties -> new Block(properties.replaceable()));
    public static final Block WHEAT = register("wheat", CropBlock::new);
    public static final Block OAK_SAPLING = register("oak_sapling", SaplingBlock::new);
    public static final Block SUGAR_CANE = register("sugar_cane", SugarCaneBlock::new);
    public static final Block HOPPER = register("hopper", HopperBlock::new);
    public static final Block CRAFTING_TABLE = register("crafting_table", Block::new);
    public static final Block COMPOSTER = register("composter", ComposterBlock::new);
    public static final Block REDSTONE_BLOCK = register("redstone_block", PoweredBlock::new);
    public static final Block WATER_CAULDRON = register("water_cauldron", LayeredCauldronBlock::new);

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key.identifier(), factory.apply(BlockBehaviour.Properties.of().setId(key)));
    }
}
