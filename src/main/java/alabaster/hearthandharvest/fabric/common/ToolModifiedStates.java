/*
 * Gives the state a block becomes when a hoe tills it, using the vanilla tillables table. Any
 * other ability, or a stack that cannot till, gives null.
 */
package alabaster.hearthandharvest.fabric.common;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Tool-modified block states for {@link ItemAbility} uses. Only hoe tilling is supported, through the
 * vanilla tillables table.
 */
public final class ToolModifiedStates {
    private ToolModifiedStates() {
    }

    @Nullable
    public static BlockState getToolModifiedState(BlockState state, UseOnContext context, ItemAbility ability, boolean simulate) {
        if (ability == ItemAbilities.HOE_TILL && ItemAbilities.canPerformAction(context.getItemInHand(), ability)) {
            Pair<Predicate<UseOnContext>, Consumer<UseOnContext>> tillable = HoeItem.TILLABLES.get(state.getBlock());
            if (tillable != null && tillable.getFirst().test(context)) {
                // A simulated call reports success by returning the unchanged state and never runs
                // the till action, so nothing in the world changes.
                if (simulate) {
                    return state;
                }
                tillable.getSecond().accept(context);
                BlockState after = context.getLevel().getBlockState(context.getClickedPos());
                // The new state is read back from the clicked position. If the action left the
                // same instance there, null signals that nothing changed.
                return after == state ? null : after;
            }
        }
        return null;
    }
}
