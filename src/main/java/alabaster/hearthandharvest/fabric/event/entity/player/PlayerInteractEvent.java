/*
 * A player's right-click on an entity or a block. A handler that claims the click cancels the
 * event and may give the result the game returns for it; the result stays PASS otherwise.
 * RightClickBlock's useItem says whether the held item may still act on the block.
 */
package alabaster.hearthandharvest.fabric.event.entity.player;

import alabaster.hearthandharvest.fabric.common.util.TriState;
import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class PlayerInteractEvent extends Event {
    private final Player player;
    private final InteractionHand hand;
    /**
     * Starts at PASS; setting it does not by itself cancel the event, so a handler claiming the
     * click must both cancel and set the result.
     */
    private InteractionResult cancellationResult = InteractionResult.PASS;

    protected PlayerInteractEvent(Player player, InteractionHand hand) {
        this.player = player;
        this.hand = hand;
    }

    public Player getEntity() {
        return player;
    }

    public InteractionHand getHand() {
        return hand;
    }

    /**
     * The level is read from the player on each call rather than stored, so it is whatever level
     * the player is in when asked.
     */
    public Level getLevel() {
        return player.level();
    }

    public InteractionResult getCancellationResult() {
        return cancellationResult;
    }

    public void setCancellationResult(InteractionResult result) {
        this.cancellationResult = result;
    }

    /**
     * Both subclasses inherit this, so entity clicks and block clicks can be cancelled alike.
     */
    @Override
    public boolean isCancelable() {
        return true;
    }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        /**
         * The position is stored apart from the hit result, which carries its own face and exact
         * hit point; the two come from the caller and are not compared here.
         */
        private final BlockPos pos;
        private final BlockHitResult hitVec;
        private TriState useItem = TriState.DEFAULT;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) {
            super(player, hand);
            this.pos = pos;
            this.hitVec = hitVec;
        }

        public BlockPos getPos() {
            return pos;
        }

        public BlockHitResult getHitVec() {
            return hitVec;
        }

        public TriState getUseItem() {
            return useItem;
        }
    }
}
