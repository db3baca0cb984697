// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private BlockTags() {
    }

    public static final TagKey<Block> BEE_GROWABLES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("bee_growables"));
}
