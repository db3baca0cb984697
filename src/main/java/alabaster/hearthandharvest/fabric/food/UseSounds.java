/*
 * Plays drinking sounds during item use: drinkTick runs every use tick and spaces its calls to
 * drink, which plays at half volume with pitch in [0.9, 1.0).
 */
package alabaster.hearthandharvest.fabric.food;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Drinking sound helpers: {@code drinkTick(...)} / {@code drink(...)}.
 */
public final class UseSounds {
    private UseSounds() {}

    public static void drinkTick(LivingEntity entity, ItemStack stack, int remainingUseDuration, SoundEvent drinkingSound) {
        int duration = stack.getUseDuration(entity);
        int elapsed = duration - remainingUseDuration;
        // Stays silent for the first 21.875% of the use, then plays on every fourth remaining
        // tick. With a 32-tick use, elapsed must exceed 7, so sounds play at remaining 24, 20, 16
        // and so on.
        if (elapsed > (int) (duration * 0.21875F) && remainingUseDuration % 4 == 0) {
            drink(entity, drinkingSound);
        }
    }

    public static void drink(LivingEntity entity, SoundEvent drinkingSound) {
        entity.playSound(drinkingSound, 0.5F, entity.level().getRandom().nextFloat() * 0.1F + 0.9F);
    }
}
