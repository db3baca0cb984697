/*
 * Adds extra piglets when two pigs breed, unless DISABLE_PIG_LITTERS is set, and fires an
 * advancement trigger for the player who caused the breeding when the litter is the largest.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.common.advancement.HHSimpleTrigger;
import alabaster.hearthandharvest.common.registry.HHModTriggers;
import alabaster.hearthandharvest.fabric.event.entity.living.BabyEntitySpawnEvent;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.level.Level;

public class PigLitters {

    public void onPigBreed(BabyEntitySpawnEvent event) {
        if (event.getParentA() instanceof Pig && event.getParentB() instanceof Pig) {
            if (Config.DISABLE_PIG_LITTERS.get()) return;

            Level world = event.getParentA().level();
            RandomSource random = event.getParentA().getRandom();
            int roll = random.nextInt(20);
            // From a roll of 0 to 19: 0 to 7 gives none (40%), 8 to 14 one (35%), 15 to 18 two
            // (20%) and 19 three (5%).
            int extraCount = roll < 8 ? 0 : roll < 15 ? 1 : roll < 19 ? 2 : 3;

            if (extraCount == 0) return;
            if (extraCount == 3)
                HHSimpleTrigger.trigger(HHModTriggers.BIG_PIG_LITTER.get(), event.getCausedByPlayer());

            for (int i = 0; i < extraCount; i++) {
                // Each extra piglet is created separately and skipped when create returns null;
                // all of them appear as babies at parent A's position.
                Pig babyPig = EntityTypes.PIG.create(world, EntitySpawnReason.BREEDING);
                if (babyPig != null) {
                    babyPig.setPos(
                            event.getParentA().getX(),
                            event.getParentA().getY(),
                            event.getParentA().getZ()
                    );
                    babyPig.setBaby(true);
                    world.addFreshEntity(babyPig);
                }
            }
        }
    }
}
