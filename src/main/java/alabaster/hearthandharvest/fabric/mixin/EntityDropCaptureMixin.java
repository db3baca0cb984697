/*
 * The spawn path that DropCapturingEntity describes: while a living entity captures its death
 * drops, the item entities it spawns go into the capture instead of the level.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.common.DropCapturingEntity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Collection;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Entity.class)
public abstract class EntityDropCaptureMixin {
    @WrapOperation(method = "spawnAtLocation", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z"))
    private boolean hearthandharvest$captureDrop(ServerLevel level, Entity item, Operation<Boolean> original) {
        Collection<ItemEntity> capture = (Object) this instanceof DropCapturingEntity capturing ? capturing.hearthandharvest$captureDrops() : null;
        if (capture == null) return original.call(level, item);
        return capture.add((ItemEntity) item);
    }
}
