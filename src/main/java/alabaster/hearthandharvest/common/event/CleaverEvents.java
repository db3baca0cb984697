/*
 * Lets a player's cleaver kill butcher an animal. onDeath marks the victim in a weak map when a
 * player killed it with a thrown cleaver or a direct hit while holding a cleaver in the main hand.
 * onDrops, which must run afterwards, consumes that mark, keeps only meat drops for tagged entity
 * types and spawns a bonus stack.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.entity.cleaver.ThrownCleaver;
import alabaster.hearthandharvest.common.item.CleaverItem;
import alabaster.hearthandharvest.common.tag.HHModTags;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingDeathEvent;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingDropsEvent;

import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CleaverEvents {

    /**
     * Weak keys let an entity whose drops never arrive be collected without a manual clear.
     */
    private static final WeakHashMap<LivingEntity, Boolean> CLEAVER_KILL = new WeakHashMap<>();

    public static void onDeath(LivingDeathEvent event) {
        LivingEntity target = event.getEntity();

        if (event.getSource().getEntity() instanceof Player player) {
            Entity direct = event.getSource().getDirectEntity();
            boolean cleaverKill =
                    direct instanceof ThrownCleaver || (direct == player && player.getMainHandItem().getItem() instanceof CleaverItem);

            if (cleaverKill) CLEAVER_KILL.put(target, true);
        }
    }

    public static void onDrops(LivingDropsEvent event) {
        LivingEntity target = event.getEntity();

        // remove both tests and clears the mark, so one kill gives at most one bonus.
        if (CLEAVER_KILL.remove(target) == null) return;

        if (!target.getType().builtInRegistryHolder().is(HHModTags.CAN_BE_BUTCHERED)) return;

        // Non-meat drops are discarded entirely, not just left without a bonus.
        event.getDrops()
                .removeIf(drop -> !drop.getItem()
                        .is(ItemTags.MEAT));

        if (event.getDrops().isEmpty()) return;

        int meatCount = event.getDrops().stream().mapToInt(e -> e.getItem().getCount()).sum();
        // Half the meat, rounded up: 3 meat gives ceil(1.5) = 2, and 1 meat gives 1.
        int bonus = Math.max(0, (int) Math.ceil(meatCount * 0.5));

        // The bonus copies the first remaining drop's item, whatever the other meats are.
        ItemStack firstMeat = event.getDrops().stream().findFirst().map(e -> e.getItem().copy())
                .orElse(ItemStack.EMPTY);

        if (!firstMeat.isEmpty()) {
            firstMeat.setCount(bonus);
            target.spawnAtLocation((ServerLevel) target.level(), firstMeat);
        }
    }
}
