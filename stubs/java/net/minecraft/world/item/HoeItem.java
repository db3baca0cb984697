// Stand-in for Minecraft's HoeItem: the blocks a hoe tills, with the test and the action of each.
package net.minecraft.world.item;

import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class HoeItem extends Item {
    /**
     * Only dirt and grass turn to farmland here; Minecraft also tills dirt paths, coarse dirt and
     * rooted dirt.
     */
    public static final Map<Block, Pair<Predicate<UseOnContext>, Consumer<UseOnContext>>> TILLABLES = Map.of(
            Blocks.DIRT, Pair.of(HoeItem::onlyIfAirAbove, changeIntoState(Blocks.FARMLAND.defaultBlockState())),
            Blocks.GRASS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, changeIntoState(Blocks.FARMLAND.defaultBlockState())));

    public HoeItem(Properties properties) {
        super(properties);
    }

    public static Consumer<UseOnContext> changeIntoState(BlockState state) {
        return context -> context.getLevel().setBlock(context.getClickedPos(), state, 11);
    }

    public static boolean onlyIfAirAbove(UseOnContext context) {
        return context.getLevel().getBlockState(context.getClickedPos().above()).isAir();
    }
}
