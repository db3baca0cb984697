/*
 * Decides whether a mob counts as resting by checking the general riding and sleeping states
 * first, then each species' own sit or lie flag through pattern-matching instanceof tests. It
 * keeps no state and is a static helper whose private constructor blocks instantiation.
 */
package alabaster.hearthandharvest.common.entity.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.animal.panda.Panda;

/**
 * Shared check for whether a mob is resting: riding, sleeping, or sitting or
 * lying down.
 */
public final class RestingMobs {
    private RestingMobs() {
    }

    public static boolean isResting(Mob mob) {
        if (mob.isPassenger() || mob.isSleeping()) {
            return true;
        }
        // Either the sit order or the sitting pose is enough, so a tamed animal counts as resting
        // as soon as it is told to sit.
        if (mob instanceof TamableAnimal tamable && (tamable.isOrderedToSit() || tamable.isInSittingPose())) {
            return true;
        }
        if (mob instanceof Fox fox && fox.isSitting()) {
            return true;
        }
        if (mob instanceof Cat cat && cat.isLying()) {
            return true;
        }
        if (mob instanceof Panda panda && panda.isSitting()) {
            return true;
        }
        // Every mob not matched above ends here and yields false unless it is a sitting camel.
        return mob instanceof Camel camel && camel.isCamelSitting();
    }
}
