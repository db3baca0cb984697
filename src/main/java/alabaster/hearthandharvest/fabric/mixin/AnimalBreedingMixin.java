/*
 * Fires the baby spawn event when two animals breed; a cancel stops the baby and ends both
 * parents' love.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.event.HHEvents;
import alabaster.hearthandharvest.fabric.event.entity.living.BabyEntitySpawnEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Animal.class)
public abstract class AnimalBreedingMixin {
    /**
     * Runs before the game makes the baby, so a cancel here means no baby is created at all.
     */
    @Inject(method = "spawnChildFromBreeding", at = @At("HEAD"), cancellable = true)
    private void hearthandharvest$babySpawn(ServerLevel level, Animal partner, CallbackInfo ci) {
        Animal self = (Animal) (Object) this;
        // A true result from babyEntitySpawn is taken as a cancel. The love cause is the player
        // who fed the animal, if there was one.
        if (HHEvents.babyEntitySpawn(new BabyEntitySpawnEvent(self, partner, self.getLoveCause()))) {
            // Love is ended on both parents so neither stays ready to breed after the baby was
            // stopped.
            self.resetLove();
            partner.resetLove();
            ci.cancel();
        }
    }
}
