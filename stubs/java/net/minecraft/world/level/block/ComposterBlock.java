// Stand-in for Minecraft's ComposterBlock: holds the chance table of compostable items.
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.world.level.ItemLike;

public class ComposterBlock extends Block {
    public static final Object2FloatMap<ItemLike> COMPOSTABLES = new Object2FloatOpenHashMap<>();

    public ComposterBlock(Properties properties) {
        super(properties);
    }
}
