// Stand-in for Minecraft's HoneycombItem: which block each block waxes into.
package net.minecraft.world.item;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.world.level.block.Block;

public final class HoneycombItem {
    public static final BiMap<Block, Block> WAXABLES = HashBiMap.create();

    private HoneycombItem() {
    }
}
