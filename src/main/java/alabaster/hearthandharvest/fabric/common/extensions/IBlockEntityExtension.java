/*
 * Gives block entities default hooks for chunk load and unload, client data sync and model data.
 * The load and unload hooks do nothing, and both sync hooks cast this to BlockEntity and reload
 * its state through loadWithComponents. That makes them usable only by classes that extend
 * BlockEntity.
 */
package alabaster.hearthandharvest.fabric.common.extensions;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.TagValueInput;

public interface IBlockEntityExtension {
    /**
     * Called when a BlockEntity is loaded into a world from a chunk. Does nothing by default.
     */
    default void onLoad() {
    }

    /**
     * Called when the chunk that this BlockEntity is in is unloaded from the world. Does nothing by default.
     */
    default void onChunkUnloaded() {
    }

    /**
     * Handle an incoming BlockEntityData packet
     */
    default void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookupProvider) {
        CompoundTag update = pkt.getTag();
        // An empty tag is skipped, so an update packet with no data leaves the block entity's
        // current state as it is.
        if (!update.isEmpty()) {
            // The cast throws ClassCastException if the implementer is not a BlockEntity.
            BlockEntity self = (BlockEntity) this;
            // Problems found while loading are discarded instead of reported.
            self.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, lookupProvider, update));
        }
    }

    /**
     * Handles processing an update tag for the data a block entity sends to the client
     */
    default void handleUpdateTag(CompoundTag tag, HolderLookup.Provider lookupProvider) {
        BlockEntity self = (BlockEntity) this;
        // Unlike onDataPacket, there is no empty check, so even an empty tag is passed to the
        // load.
        self.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, lookupProvider, tag));
    }

    /**
     * Requests a model data update for this block entity. Does nothing by default.
     */
    default void requestModelDataUpdate() {}
}
