/*
 * An advancement trigger with no conditions: it fires for a player and that is all.
 */
package alabaster.hearthandharvest.common.advancement;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class HHSimpleTrigger implements CriterionTrigger<Void> {
    public void trigger(ServerPlayer player) {
        player.getAdvancements().trigger(this);
    }

    /** Fires for the player when there is one on the server side; otherwise does nothing. */
    public static void trigger(HHSimpleTrigger trigger, @Nullable Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            trigger.trigger(serverPlayer);
        }
    }
}
