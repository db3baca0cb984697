/*
 * Static hooks that answer game-event questions with fixed or directly computed results.
 * onAnimalTame always returns false, griefing follows the mob griefing game rule, and ender
 * teleports are wrapped in an event object carrying the target position.
 */
package alabaster.hearthandharvest.fabric.event;

import alabaster.hearthandharvest.fabric.event.entity.EntityTeleportEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

import org.jetbrains.annotations.Nullable;

public final class EventHooks {
    private EventHooks() {}

    public static boolean onAnimalTame(Animal animal, Player tamer) {
        return false;
    }

    public static boolean canEntityGrief(Level level, @Nullable Entity entity) {
        // A client-side level is never a ServerLevel, so this returns false there regardless of
        // the rule; the entity argument is not consulted.
        return level instanceof ServerLevel serverLevel && serverLevel.getGameRules().get(GameRules.MOB_GRIEFING);
    }

    public static EntityTeleportEvent.EnderEntity onEnderTeleport(EnderMan entity, double targetX, double targetY, double targetZ) {
        return new EntityTeleportEvent.EnderEntity(entity, targetX, targetY, targetZ);
    }
}
