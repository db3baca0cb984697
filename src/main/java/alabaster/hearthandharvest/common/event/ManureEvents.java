/*
 * Drives server-side manure and fly effects through per-entity attachment counters. Feeding an
 * animal its food while it is not in love schedules a dropping. Each tick, eligible entities count
 * down a cooldown and a fed timer, drop when the timer expires, and now and then drop at random. A
 * separate tick handler counts down fly ticks and shows fly particles.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.common.entity.manure.ManureDropHelper;
import alabaster.hearthandharvest.common.registry.HHModAttachments;
import alabaster.hearthandharvest.common.registry.HHModParticleTypes;
import alabaster.hearthandharvest.common.tag.HHModTags;
import alabaster.hearthandharvest.fabric.attachment.Attachments;
import alabaster.hearthandharvest.fabric.event.entity.player.PlayerInteractEvent;
import alabaster.hearthandharvest.fabric.event.tick.EntityTickEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ManureEvents {

    public static void onPlayerFeedAnimal(PlayerInteractEvent.EntityInteract event) {
        if (event.getEntity().level().isClientSide()) return;

        if (event.getTarget() instanceof Animal animal) {
            Player player = event.getEntity();
            ItemStack item = player.getItemInHand(event.getHand());

            // Feeding an animal that is already in love schedules nothing.
            if (!animal.isInLove() && animal.isFood(item)) {
                ManureDropHelper.schedulePoop(animal);
            }
        }
    }

    public static void onEntityTick(EntityTickEvent.Post event) {
        if (event.getEntity() instanceof LivingEntity self) {
            if (self.level().isClientSide()) return;
            // Animals always qualify; other living entities need the CAN_POOP tag.
            if (!(self instanceof Animal)
                    && !self.getType().builtInRegistryHolder().is(HHModTags.CAN_POOP)) return;
            if (!ManureDropHelper.canPoop(self)) return;

            // cooldown keeps the value read before the decrement, so the random check below needs
            // it to have been 0 at the start of this tick.
            int cooldown = Attachments.getData(self, HHModAttachments.MANURE_POOP_COOLDOWN.get());

            if (cooldown > 0) {
                Attachments.setData(self, HHModAttachments.MANURE_POOP_COOLDOWN.get(), cooldown - 1);
            }

            if (Config.MANURE_FED_POOP_ENABLED.get()) {
                int timer = Attachments.getData(self, HHModAttachments.MANURE_POOP_TIMER.get());

                if (timer > 0) {
                    Attachments.setData(self, HHModAttachments.MANURE_POOP_TIMER.get(), timer - 1);
                    // Drops on the tick the timer goes from 1 to 0, so a timer of N drops after N
                    // ticks.
                    if (timer == 1) ManureDropHelper.dropPoop(self);
                }
            }

            // A random dropping is tried once every 20 ticks, only with no cooldown, none started by
            // a fed dropping this tick, and no pending fed timer, at a 1 in MANURE_RANDOM_POOP_CHANCE
            // chance; that setting must be at least 1, since nextInt rejects smaller bounds.
            if (Config.MANURE_RANDOM_POOP_ENABLED.get()
                    && (self.tickCount % 20) == 0
                    && cooldown == 0
                    && Attachments.getData(self, HHModAttachments.MANURE_POOP_COOLDOWN.get()) == 0
                    && Attachments.getData(self, HHModAttachments.MANURE_POOP_TIMER.get()) == 0
                    && self.getRandom().nextInt(Config.MANURE_RANDOM_POOP_CHANCE.get()) == 0) {
                ManureDropHelper.dropPoop(self);
            }
        }
    }

    // Counts down the fly ticks and shows fly particles every fourth tick
    public static void onLivingTick(EntityTickEvent.Post event) {
        if (event.getEntity() instanceof LivingEntity living) {
            if (living.level().isClientSide()) return;

            int flyTicks = Attachments.getData(living, HHModAttachments.MANURE_FLY_TICKS.get());
            if (flyTicks <= 0) return;

            Attachments.setData(living, HHModAttachments.MANURE_FLY_TICKS.get(), flyTicks - 1);
            // Tested on the value before the decrement: 8 fly ticks show particles at 8 and 4,
            // then stop once 0 is reached.
            if (flyTicks % 4 != 0) return;

            if (living.level() instanceof ServerLevel serverLevel) {
                // Two particles around mid-height, spread over half the width and 0.4 of the
                // height.
                serverLevel.sendParticles(HHModParticleTypes.FLIES.get(),
                        living.getX(), living.getY() + living.getBbHeight() * 0.5, living.getZ(),
                        2, living.getBbWidth() * 0.5, living.getBbHeight() * 0.4, living.getBbWidth() * 0.5, 0.02);
            }
        }
    }
}
