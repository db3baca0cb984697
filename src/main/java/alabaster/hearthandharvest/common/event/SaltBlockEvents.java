/*
 * Behaviour read from the name: monsters shun salt. A monster that joins a level standing on a
 * salt block (the salt_blocks block tag) is removed.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.tag.HHModTags;
import alabaster.hearthandharvest.fabric.event.entity.EntityJoinLevelEvent;

import net.minecraft.world.entity.monster.Monster;

public class SaltBlockEvents {

	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (event.getEntity() instanceof Monster monster && !event.getLevel().isClientSide()
				&& event.getLevel().getBlockState(monster.blockPosition().below()).is(HHModTags.SALT_BLOCKS)) {
			monster.discard();
		}
	}
}
