// Stand-in for Minecraft's WeatheringCopper: which block each copper block ages into.
package net.minecraft.world.level.block;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

public interface WeatheringCopper {
    BiMap<Block, Block> NEXT_BY_BLOCK = HashBiMap.create();
}
