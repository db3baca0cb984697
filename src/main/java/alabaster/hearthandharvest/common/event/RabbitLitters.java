/*
 * When two rabbits breed, rolls for up to three extra kits unless DISABLE_RABBIT_LITTERS is set.
 * The kits spawn as babies, and an advancement trigger fires for the causing player when the
 * litter is the largest.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.common.advancement.HHSimpleTrigger;
import alabaster.hearthandharvest.common.registry.HHModTriggers;
import alabaster.hearthandharvest.fabric.event.entity.living.BabyEntitySpawnEvent;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.rabbit.Rabbit;
import net.minecraft.world.level.Level;

public class RabbitLitters {

    public void onRabbitBreed(BabyEntitySpawnEvent event) {
        if (event.getParentA() instanceof Rabbit && event.getParentB() instanceof Rabbit) {
            if (Config.DISABLE_RABBIT_LITTERS.get()) return;

            Level world = event.getParentA().level();
            RandomSource random = event.getParentA().getRandom();
            int roll = random.nextInt(20);
            // The roll of 0 to 19 maps 8 values to none, 7 to one, 4 to two and 1 to three, so
            // three extras come 1 time in 20.
            int extraCount = roll < 8 ? 0 : roll < 15 ? 1 : roll < 19 ? 2 : 3;

            if (extraCount == 0) return;
            if (extraCount == 3)
                HHSimpleTrigger.trigger(HHModTriggers.BIG_RABBIT_LITTER.get(), event.getCausedByPlayer());

            // Each kit is spawned at parent A's coordinates; a null from create skips that kit
            // without stopping the loop.
            for (int i = 0; i < extraCount; i++) {
                Rabbit babyRabbit = EntityTypes.RABBIT.create(world, EntitySpawnReason.BREEDING);
                if (babyRabbit != null) {
                    babyRabbit.setPos(
                            event.getParentA().getX(),
                            event.getParentA().getY(),
                            event.getParentA().getZ()
                    );
                    babyRabbit.setBaby(true);
                    world.addFreshEntity(babyRabbit);
                }
            }
        }
    }
}
