/*
 * Lets an entity redirect its item drops into a collection. The default returns null, so
 * implementing the interface changes nothing until the method is overridden.
 */
package alabaster.hearthandharvest.fabric.common;

import java.util.Collection;

import net.minecraft.world.entity.item.ItemEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Lets an entity capture the {@link ItemEntity}s it would otherwise spawn into the world.
 *
 * <p>Spawn paths consult {@link #hearthandharvest$captureDrops()}; a non-{@code null} result means
 * "capture into this collection rather than spawn".
 */
public interface DropCapturingEntity {
    /** @return the active capture collection, or {@code null} when drops should spawn into the world. */
    @Nullable
    default Collection<ItemEntity> hearthandharvest$captureDrops() {
        return null;
    }
}
