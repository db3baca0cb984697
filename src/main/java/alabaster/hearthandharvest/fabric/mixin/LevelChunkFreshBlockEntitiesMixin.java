/*
 * Feeds block entities from chunks into the level's fresh queue: single additions to a loaded
 * chunk or to any client chunk, and every block entity of a chunk registered after level load.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.common.extensions.FreshBlockEntities;

import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Forwards block entities entering a level through a chunk into {@link LevelFreshBlockEntitiesMixin}'s
 * queue. See that mixin for the delivery lifecycle.
 */
@Mixin(LevelChunk.class)
public abstract class LevelChunkFreshBlockEntitiesMixin
{
    /**
     * The level is cast to FreshBlockEntities, which LevelFreshBlockEntitiesMixin implements on
     * Level.
     */
    @Shadow
    @Final
    Level level;

    /**
     * While false on a server, additions are not queued by the add hook; the after-load hook
     * queues the chunk's whole block entity map instead.
     */
    @Shadow
    private boolean loaded;

    /**
     * Queues a block entity added to a loaded chunk, or to any chunk on the client.
     */
    @Inject(method = "addAndRegisterBlockEntity", at = @At("TAIL"))
    private void hearthandharvest$freshOnAdd(final BlockEntity blockEntity, final CallbackInfo ci)
    {
        // Entities not implementing the extension are filtered out by the level, not here.
        if(this.loaded || this.level.isClientSide())
            ((FreshBlockEntities) this.level).hearthandharvest$addFreshBlockEntities(List.of(blockEntity));
    }

    /**
     * Queues all block entities of the chunk once it is registered after level load.
     */
    @Inject(method = "registerAllBlockEntitiesAfterLevelLoad", at = @At("HEAD"))
    private void hearthandharvest$freshAfterLevelLoad(final CallbackInfo ci)
    {
        ((FreshBlockEntities) this.level).hearthandharvest$addFreshBlockEntities(((LevelChunk) (Object) this).getBlockEntities().values());
    }
}
