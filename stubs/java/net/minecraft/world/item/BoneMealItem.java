// Stand-in for Minecraft's BoneMealItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public class BoneMealItem extends Item {
    public BoneMealItem(Properties properties) {
        super(properties);
    }

    /** Shows growth particles on the client. */
    public static void addGrowthParticles(LevelAccessor level, BlockPos pos, int count) {
    }
}
