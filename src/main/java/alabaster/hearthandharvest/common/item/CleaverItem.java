/*
 * A cleaver: a butcher's tool that can also be thrown; the thrown cleaver keeps its thrower and the stack.
 */
package alabaster.hearthandharvest.common.item;

import alabaster.hearthandharvest.common.entity.cleaver.ThrownCleaver;
import alabaster.hearthandharvest.common.registry.HHModEntities;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CleaverItem extends net.minecraft.world.item.Item {
    public CleaverItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server spawns the thrown cleaver; the client just reports success.
        if (!level.isClientSide()) {
            ThrownCleaver cleaver = new ThrownCleaver(HHModEntities.THROWN_CLEAVER.get(), level);
            // Starts at the player's eye height, facing where the player looks.
            cleaver.snapTo(player.getX(), player.getEyePosition().y, player.getZ(), player.getYRot(), player.getXRot());
            // The view vector has length 1, so the cleaver leaves at 1.5 blocks per tick.
            cleaver.setDeltaMovement(player.getViewVector(1.0F).scale(1.5));
            cleaver.setOwner(player);
            // The entity carries a one-item copy with the stack's components, taken before consume
            // shrinks the hand; players with infinite materials keep their cleaver.
            cleaver.setItem(player.getItemInHand(hand).copyWithCount(1));
            level.addFreshEntity(cleaver);
            player.getItemInHand(hand).consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }
}
