/*
 * Lets an implementer accept a collection of newly added block entities through one prefixed
 * method.
 */
package alabaster.hearthandharvest.fabric.common.extensions;

import java.util.Collection;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface FreshBlockEntities {
    public void hearthandharvest$addFreshBlockEntities(Collection<BlockEntity> blockEntities);
}
