/*
 * Delivers onLoad to each newly added or loaded block entity that implements
 * IBlockEntityExtension, at the head of the level's next block entity tick. Additions go to a
 * fresh queue, or to a pending queue while block entities tick or deliveries run; each tick first
 * folds pending into fresh, then drains fresh. An entity added during tick N is therefore loaded
 * at the start of tick N+1.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.common.extensions.FreshBlockEntities;
import alabaster.hearthandharvest.fabric.common.extensions.IBlockEntityExtension;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Queues freshly added or loaded block entities that implement {@link IBlockEntityExtension} and
 * delivers {@code onLoad} to them at the head of the next {@code tickBlockEntities}, before any
 * block entity ticks.
 */
@Mixin(Level.class)
public abstract class LevelFreshBlockEntitiesMixin implements FreshBlockEntities
{
    /**
     * Vanilla's flag for being inside the block entity tick loop, read to choose the queue.
     */
    @Shadow
    private boolean tickingBlockEntities;

    /**
     * Block entities awaiting delivery at the head of the next {@code tickBlockEntities}, and those
     * added while block entities were ticking or a delivery was in progress.
     */
    @Unique
    private final ArrayList<BlockEntity> hearthandharvest$freshBlockEntities = new ArrayList<>();
    @Unique
    private final ArrayList<BlockEntity> hearthandharvest$pendingFreshBlockEntities = new ArrayList<>();

    /**
     * Set while the {@code onLoad} deliveries of one {@code tickBlockEntities} run, so additions made
     * there are moved to the pending queue instead of the queue being iterated.
     */
    @Unique
    private boolean hearthandharvest$deliveringFresh;

    @Override
    public void hearthandharvest$addFreshBlockEntities(final Collection<BlockEntity> blockEntities)
    {
        for(final BlockEntity blockEntity : blockEntities)
        {
            // Other block entities have no onLoad to call and are dropped.
            if(!(blockEntity instanceof IBlockEntityExtension))
                continue;

            // Additions seen while ticking or delivering are deferred to the pending queue
            if(tickingBlockEntities || hearthandharvest$deliveringFresh)
                hearthandharvest$pendingFreshBlockEntities.add(blockEntity);
            else
                hearthandharvest$freshBlockEntities.add(blockEntity);
        }
    }

    /**
     * Moves pending block entities into the fresh queue and delivers {@code onLoad} to all of them at
     * the head of {@code tickBlockEntities}, clearing the queue afterwards.
     */
    @Inject(method = "tickBlockEntities", at = @At("HEAD"))
    private void hearthandharvest$deliverOnLoad(final CallbackInfo ci)
    {
        // Folding pending in before delivery means anything deferred during the previous tick or
        // delivery is handled now.
        if(!hearthandharvest$pendingFreshBlockEntities.isEmpty())
        {
            hearthandharvest$freshBlockEntities.addAll(hearthandharvest$pendingFreshBlockEntities);
            hearthandharvest$pendingFreshBlockEntities.clear();
        }

        if(!hearthandharvest$freshBlockEntities.isEmpty())
        {
            // With the flag set, an onLoad that adds block entities sends them to pending, so the
            // list being iterated is never modified mid-loop.
            hearthandharvest$deliveringFresh = true;
            try
            {
                hearthandharvest$freshBlockEntities.forEach(blockEntity -> ((IBlockEntityExtension) blockEntity).onLoad());
            }
            finally
            {
                // Runs even if an onLoad throws: the queue is emptied and the flag reset, so
                // entries after the failing one are not retried.
                hearthandharvest$freshBlockEntities.clear();
                hearthandharvest$deliveringFresh = false;
            }
        }
    }
}
