/*
 * Central dispatch from the mod's Fabric event objects to the shared handler classes. Each static
 * method receives one event and calls the relevant handlers in a fixed order. Methods returning
 * boolean report the event's cancel state after dispatch, and in most of them a handler that
 * cancels stops the remaining handlers from running. setMod must be called before entityJoinLevel,
 * since that method calls into the stored mod instance. The litter handlers are single shared
 * instances, while all other handlers are called statically.
 */
package alabaster.hearthandharvest.fabric.event;

import alabaster.hearthandharvest.HearthAndHarvest;
import alabaster.hearthandharvest.common.event.ChickenGlideEvents;
import alabaster.hearthandharvest.common.event.ChickenPlucking;
import alabaster.hearthandharvest.common.event.CleaverEvents;
import alabaster.hearthandharvest.common.event.CowMilking;
import alabaster.hearthandharvest.common.event.CrowShoulderEvents;
import alabaster.hearthandharvest.common.event.CrowStashEvents;
import alabaster.hearthandharvest.common.event.EffectEvents;
import alabaster.hearthandharvest.common.event.FarmersHatEvents;
import alabaster.hearthandharvest.common.event.FeatherParticles;
import alabaster.hearthandharvest.common.event.FillSapCauldron;
import alabaster.hearthandharvest.common.event.GoatMilking;
import alabaster.hearthandharvest.common.event.HoeEnchantmentEvents;
import alabaster.hearthandharvest.common.event.HorseshoeEventHandler;
import alabaster.hearthandharvest.common.event.ManureEvents;
import alabaster.hearthandharvest.common.event.MulchGroundEvents;
import alabaster.hearthandharvest.common.event.PigLitters;
import alabaster.hearthandharvest.common.event.PitchforkEventHandler;
import alabaster.hearthandharvest.common.event.RabbitLitters;
import alabaster.hearthandharvest.common.event.RandomArmorStands;
import alabaster.hearthandharvest.common.event.SaltBlockEvents;
import alabaster.hearthandharvest.common.event.SaltedEffectEvents;
import alabaster.hearthandharvest.common.event.ScarecrowEvents;
import alabaster.hearthandharvest.common.event.SeedPickupEvent;
import alabaster.hearthandharvest.common.event.StructureDiscoveryEvents;
import alabaster.hearthandharvest.common.event.TrellisContactEvents;
import alabaster.hearthandharvest.fabric.event.entity.EntityJoinLevelEvent;
import alabaster.hearthandharvest.fabric.event.entity.ProjectileImpactEvent;
import alabaster.hearthandharvest.fabric.event.entity.living.BabyEntitySpawnEvent;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingDamageEvent;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingDeathEvent;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingDropsEvent;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingEntityUseItemEvent;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingIncomingDamageEvent;
import alabaster.hearthandharvest.fabric.event.entity.living.MobEffectEvent;
import alabaster.hearthandharvest.fabric.event.entity.player.ItemEntityPickupEvent;
import alabaster.hearthandharvest.fabric.event.entity.player.PlayerInteractEvent;
import alabaster.hearthandharvest.fabric.event.level.AlterGroundEvent;
import alabaster.hearthandharvest.fabric.event.level.BlockDropsEvent;
import alabaster.hearthandharvest.fabric.event.level.BlockEvent;
import alabaster.hearthandharvest.fabric.event.level.ChunkEvent;
import alabaster.hearthandharvest.fabric.event.level.CropGrowEvent;
import alabaster.hearthandharvest.fabric.event.tick.EntityTickEvent;
import alabaster.hearthandharvest.fabric.event.tick.LevelTickEvent;
import alabaster.hearthandharvest.fabric.event.tick.PlayerTickEvent;

public final class HHEvents {
    private HHEvents() {}

    /**
     * Stays null until setMod runs; entityJoinLevel would throw a NullPointerException before
     * then.
     */
    private static HearthAndHarvest mod;

    // Shared handler instances for breeding events.
    private static final PigLitters PIG_LITTERS = new PigLitters();
    private static final RabbitLitters RABBIT_LITTERS = new RabbitLitters();

    public static void setMod(HearthAndHarvest instance) {
        mod = instance;
    }

    public static void entityJoinLevel(EntityJoinLevelEvent event) {
        // The mod instance sees the join first, then the armor stand, salt block and scarecrow
        // handlers; there is no cancel check, so all four always run.
        mod.onEntityJoin(event);
        RandomArmorStands.onEntityJoin(event);
        SaltBlockEvents.onEntityJoin(event);
        ScarecrowEvents.onEntityJoin(event);
    }

    public static boolean babyEntitySpawn(BabyEntitySpawnEvent event) {
        PIG_LITTERS.onPigBreed(event);
        // If the pig handler cancels the spawn, the rabbit handler is skipped; the return value
        // tells the caller whether the baby spawn ended up canceled.
        if (!event.isCanceled()) RABBIT_LITTERS.onRabbitBreed(event);
        return event.isCanceled();
    }

    public static boolean entityInteract(PlayerInteractEvent.EntityInteract event) {
        // Chained by cancel checks: the first handler to cancel the interaction, such as chicken
        // glide, hides it from plucking, milking and manure feeding, so reordering these lines
        // changes which behaviour wins.
        ChickenGlideEvents.onInteractChicken(event);
        if (!event.isCanceled()) ChickenPlucking.onPlayerInteractEntity(event);
        if (!event.isCanceled()) CowMilking.onRightClickEntity(event);
        if (!event.isCanceled()) GoatMilking.onRightClickEntity(event);
        if (!event.isCanceled()) ManureEvents.onPlayerFeedAnimal(event);
        return event.isCanceled();
    }

    public static boolean rightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Farmer's hat handling goes first; a cancel there skips sap-cauldron filling and hoe
        // enchantment handling.
        FarmersHatEvents.onRightClickBlock(event);
        if (!event.isCanceled()) FillSapCauldron.onRightClickBlock(event);
        if (!event.isCanceled()) HoeEnchantmentEvents.onRightClickBlock(event);
        return event.isCanceled();
    }

    public static void blockBreak(BlockEvent.BreakEvent event) {
        FarmersHatEvents.onBlockBreak(event);
    }

    public static boolean blockDrops(BlockDropsEvent event) {
        // The return value tells the caller whether the pitchfork handler canceled the drops.
        PitchforkEventHandler.onBlockDrops(event);
        return event.isCanceled();
    }

    public static boolean livingDeath(LivingDeathEvent event) {
        CleaverEvents.onDeath(event);
        // Horseshoe death handling runs only when the cleaver handler left the death uncanceled.
        if (!event.isCanceled()) HorseshoeEventHandler.onLivingDeath(event);
        return event.isCanceled();
    }

    public static boolean livingDrops(LivingDropsEvent event) {
        CleaverEvents.onDrops(event);
        return event.isCanceled();
    }

    public static boolean effectApplicable(MobEffectEvent.Applicable event) {
        EffectEvents.onEffectApplicable(event);
        // Unlike the other boolean hooks, this returns the event's application result rather than
        // a cancel flag, so the caller sees whatever EffectEvents set on it.
        return event.getApplicationResult();
    }

    public static void effectAdded(MobEffectEvent.Added event) {
        EffectEvents.onEffectAdded(event);
    }

    public static boolean incomingDamage(LivingIncomingDamageEvent event) {
        // Returning true tells the caller that the chicken-glide handler canceled the incoming
        // damage.
        ChickenGlideEvents.onChickenHurt(event);
        return event.isCanceled();
    }

    public static void livingDamagePost(LivingDamageEvent.Post event) {
        FeatherParticles.onChickenDamaged(event);
    }

    public static void useItemFinish(LivingEntityUseItemEvent.Finish event) {
        SaltedEffectEvents.onItemUseFinish(event);
    }

    public static void itemPickupPost(ItemEntityPickupEvent.Post event) {
        // Both pickup handlers always run, in this order, with no cancel check between them.
        CrowStashEvents.onItemPickup(event);
        SeedPickupEvent.onSeedPickup(event);
    }

    public static void alterGround(AlterGroundEvent event) {
        MulchGroundEvents.onAlterGround(event);
    }

    public static void entityTickPost(EntityTickEvent.Post event) {
        // All six tick handlers run on every post-tick for each entity, in this order and with no
        // cancel checks; ManureEvents receives the same event through two separate entry points.
        ChickenPlucking.onChickenTick(event);
        HorseshoeEventHandler.onEntityTick(event);
        ManureEvents.onEntityTick(event);
        ManureEvents.onLivingTick(event);
        ScarecrowEvents.onEntityTick(event);
        TrellisContactEvents.onEntityTick(event);
    }

    public static void playerTickPost(PlayerTickEvent.Post event) {
        // As with entity ticks, these player handlers all run unconditionally in this order.
        ChickenGlideEvents.onPlayerTick(event);
        CrowShoulderEvents.onPlayerTick(event);
        SaltedEffectEvents.onPlayerTick(event);
        StructureDiscoveryEvents.onPlayerTick(event);
    }

    public static void cropGrowPre(CropGrowEvent.Pre event) {
        ScarecrowEvents.onCropGrow(event);
    }

    public static boolean projectileImpact(ProjectileImpactEvent event) {
        // The return value carries the scarecrow handler's cancel decision for the impact back to
        // the caller.
        ScarecrowEvents.onProjectileImpact(event);
        return event.isCanceled();
    }

    public static void chunkLoad(ChunkEvent.Load event) {
        ScarecrowEvents.onChunkLoad(event);
    }

    public static void levelTickPost(LevelTickEvent.Post event) {
        SaltedEffectEvents.onLevelTick(event);
    }
}
