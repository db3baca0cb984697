// Stand-in for Minecraft's HoneycombItem: which block each block waxes into, and waxing the block it is used on.
package net.minecraft.world.item;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class HoneycombItem extends Item {
    /**
     * Empty in this stub, so useOn gives PASS until entries are added; Minecraft's map lists each
     * copper block with its waxed form.
     */
    public static final BiMap<Block, Block> WAXABLES = HashBiMap.create();

    public HoneycombItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Block waxed = WAXABLES.get(state.getBlock());
        if (waxed == null) {
            return InteractionResult.PASS;
        }
        level.setBlock(pos, waxed.withPropertiesOf(state), Block.UPDATE_ALL);
        context.getItemInHand().consume(1, context.getPlayer());
        return InteractionResult.SUCCESS;
    }
}
