/*
 * When animals drop manure: a fed animal gets a timer that drops a pile when it runs out, and
 * each drop starts a cooldown during which the animal drops none at random.
 */
package alabaster.hearthandharvest.common.entity.manure;

import alabaster.hearthandharvest.common.registry.HHModAttachments;
import alabaster.hearthandharvest.fabric.attachment.Attachments;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;

public final class ManureDropHelper {
    private static final int MIN_DELAY = 600;
    private static final int MAX_DELAY = 1800;
    private static final int COOLDOWN = 2400;

    private ManureDropHelper() {
    }

    /** Starts the timer after which a fed animal drops manure, unless one is running. */
    public static void schedulePoop(Animal animal) {
        if (Attachments.getData(animal, HHModAttachments.MANURE_POOP_TIMER.get()) <= 0) {
            Attachments.setData(animal, HHModAttachments.MANURE_POOP_TIMER.get(), MIN_DELAY + animal.getRandom().nextInt(MAX_DELAY - MIN_DELAY));
        }
    }

    /** Whether the entity is grown; the caller picks who poops and counts the cooldown down. */
    public static boolean canPoop(LivingEntity entity) {
        return !(entity instanceof AgeableMob ageable && ageable.isBaby());
    }

    public static void dropPoop(LivingEntity entity) {
        ManurePile.spawn(entity);
        Attachments.setData(entity, HHModAttachments.MANURE_POOP_COOLDOWN.get(), COOLDOWN);
    }
}
