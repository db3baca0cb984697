/*
 * Behaviour read from the name: mulched ground (the mulch block tag) stays as it is when a
 * growing tree alters the ground around it; other ground is altered as before.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.tag.HHModTags;
import alabaster.hearthandharvest.fabric.event.level.AlterGroundEvent;

import net.minecraft.world.level.LevelSimulatedReader;

public class MulchGroundEvents {

	public static void onAlterGround(AlterGroundEvent event) {
		LevelSimulatedReader level = event.getContext().level();
		event.getPositions().removeIf(pos -> level.isStateAtPosition(pos, state -> state.is(HHModTags.MULCH)));
	}
}
