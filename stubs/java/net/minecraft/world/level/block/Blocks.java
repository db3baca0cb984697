// Stand-in for Minecraft's Blocks: the vanilla blocks.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    private Blocks() {
    }

    public static final Block AIR = register("air", Block::new);
    public static final Block DIRT = register("dirt", Block::new);
    public static final Block GRASS_BLOCK = register("grass_block", Block::new);
    public static final Block FARMLAND = register("farmland", Block::new);

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key.identifier(), factory.apply(BlockBehaviour.Properties.of().setId(key)));
    }
}
