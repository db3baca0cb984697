/*
 * Server-side handlers that keep mobs away from scarecrows, let haunted scarecrows stall or wither
 * nearby crops, haunt scarecrows struck by lightning, and repair scarecrow states when chunks
 * load. Non-crow tick work is throttled to one check per 20 ticks, staggered by entity id, while
 * expiring crows are checked every tick and replaced by a feather once their stored game time
 * passes. Haunted scarecrows are found through ScarecrowBlockEntity.nearestHaunted and plain ones
 * by a block scan. A channeling trident's bolt joins the level through onEntityJoin, which is what
 * haunts the scarecrow it hit.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.common.block.ScarecrowBlock;
import alabaster.hearthandharvest.common.block.entity.ScarecrowBlockEntity;
import alabaster.hearthandharvest.common.entity.crow.CrowEntity;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.common.PersistentData;
import alabaster.hearthandharvest.fabric.event.EventHooks;
import alabaster.hearthandharvest.fabric.event.entity.EntityJoinLevelEvent;
import alabaster.hearthandharvest.fabric.event.entity.EntityTeleportEvent;
import alabaster.hearthandharvest.fabric.event.entity.ProjectileImpactEvent;
import alabaster.hearthandharvest.fabric.event.level.ChunkEvent;
import alabaster.hearthandharvest.fabric.event.level.CropGrowEvent;
import alabaster.hearthandharvest.fabric.event.tick.EntityTickEvent;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.SectionPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ScarecrowEvents {
    /**
     * Ticks between scarecrow checks for each non-crow entity; adding the entity id to tickCount
     * spreads entities over different ticks of the cycle.
     */
    private static final int CHECK_INTERVAL = 20;
    private static final int TELEPORT_ATTEMPTS = 16;
    private static final double WATCHMAN_RADIUS = 6.0D;
    private static final double DRAIN_RADIUS = 2.5D;
    private static final float DRAIN_CHANCE = 0.50F;
    /**
     * Rolled before DRAIN_CHANCE; the drain roll is only made when the wither roll does not happen
     * or misses.
     */
    private static final float WITHER_CHANCE = 0.10F;

    public static void onEntityTick(EntityTickEvent.Post event) {
        if (event.getEntity().level() instanceof ServerLevel level) {
            // Crows return before the throttle, so an expiry is acted on at the first tick on or
            // after the stored time.
            if (event.getEntity() instanceof CrowEntity crow) {
                tickScarecrowCrow(level, crow);
                return;
            }
            // Example: tickCount 37 and id 3 give 40 % 20 == 0, so this entity is checked on this
            // tick and again 20 ticks later.
            if ((event.getEntity().tickCount + event.getEntity().getId()) % CHECK_INTERVAL != 0) return;

            // Endermen are matched before the generic Monster branch, so they teleport instead of
            // fleeing on foot.
            if (event.getEntity() instanceof EnderMan enderman) {
                tickEnderman(level, enderman);
            } else if (event.getEntity() instanceof Monster monster) {
                tickMonster(level, monster);
            }
        }
    }

    private static void tickEnderman(ServerLevel level, EnderMan enderman) {
        // Endermen that already have a target are left alone.
        if (!enderman.isAlive() || enderman.getTarget() != null) return;
        int radius = Config.SCARECROW_ENDERMAN_RADIUS.get();
        if (radius <= 0) return;

        // Haunted scarecrows act at twice the configured radius: with radius 8 the search reaches
        // 16.0 blocks, and landing spots within 16 horizontal blocks of it are rejected.
        BlockPos haunted = ScarecrowBlockEntity.nearestHaunted(level, enderman.position(), radius * 2.0D);
        if (haunted != null) {
            teleportAway(level, enderman, haunted, radius * 2);
            return;
        }

        // Only when no haunted scarecrow is near does the plain block scan at the normal radius
        // run.
        BlockPos scarecrow = findScarecrow(level, enderman.blockPosition(), radius);
        if (scarecrow != null) {
            teleportAway(level, enderman, scarecrow, radius);
        }
    }

    private static void tickMonster(ServerLevel level, Monster monster) {
        // Fleeing applies only when enabled in config, at night, and never to wardens.
        if (!Config.SCARECROW_HAUNTED_SCARE_MOBS.get() ||
                !monster.isAlive() ||
                monster instanceof Warden ||
                !ScarecrowBlockEntity.isNight(level)) {
            return;
        }

        BlockPos haunted = ScarecrowBlockEntity.nearestHaunted(level, monster.position(), WATCHMAN_RADIUS);
        if (haunted == null) return;

        // Picks a point up to 12 blocks horizontally and 7 vertically away from the scarecrow;
        // when none is found the monster keeps its current behaviour.
        Vec3 away = DefaultRandomPos.getPosAway(monster, 12, 7, Vec3.atBottomCenterOf(haunted));
        if (away == null) return;

        // Dropping the target stops the monster from pursuing while it walks away at speed 1.3.
        monster.setTarget(null);
        monster.getNavigation().moveTo(away.x, away.y, away.z, 1.3D);
    }

    private static void tickScarecrowCrow(ServerLevel level, CrowEntity crow) {
        // Crows without the expiry key are never removed here; the 0 fallback only matters if the
        // key holds no long value.
        CompoundTag data = PersistentData.get(crow);
        if (!data.contains(ScarecrowBlockEntity.CROW_EXPIRY) ||
                level.getGameTime() < data.getLongOr(ScarecrowBlockEntity.CROW_EXPIRY, 0L)) {
            return;
        }

        ScarecrowBlockEntity.poof(level, crow.getX(), crow.getY() + 0.2D, crow.getZ());
        ItemEntity feather = new ItemEntity(level, crow.getX(), crow.getY() + 0.2D, crow.getZ(), new ItemStack(HHModItems.CROW_FEATHER.get()));
        feather.setDefaultPickUpDelay();
        level.addFreshEntity(feather);
        // The feather is spawned at the crow's position before the crow is discarded.
        crow.discard();
    }

    /**
     * Within 2.5 blocks of a haunted scarecrow, a crop with age above 0 regresses one age and
     * skips growth 10% of the time, and otherwise skips growth on a further 50% roll, so it grows
     * about 0.9 × 0.5 = 45% of the time; an age-0 crop only faces the 50% roll.
     */
    public static void onCropGrow(CropGrowEvent.Pre event) {
        if (!Config.SCARECROW_HAUNTED_CROP_DRAIN.get() || !(event.getLevel() instanceof ServerLevel level)) return;

        BlockPos pos = event.getPos();
        if (ScarecrowBlockEntity.nearestHaunted(level, Vec3.atCenterOf(pos), DRAIN_RADIUS) == null) return;

        RandomSource random = level.getRandom();
        BlockState state = event.getState();
        if (state.getBlock() instanceof CropBlock crop && crop.getAge(state) > 0 && random.nextFloat() < WITHER_CHANCE) {
            // Only UPDATE_CLIENTS is passed, so clients see the lower age without neighbour
            // updates.
            level.setBlock(pos, crop.getStateForAge(crop.getAge(state) - 1), Block.UPDATE_CLIENTS);
            level.sendParticles(ParticleTypes.SOUL, pos.getX() + 0.5, pos.getY() + 0.3, pos.getZ() + 0.5, 3, 0.25D, 0.10D, 0.25D, 0.02D);
            event.setResult(CropGrowEvent.Pre.Result.DO_NOT_GROW);
        } else if (random.nextFloat() < DRAIN_CHANCE) {
            event.setResult(CropGrowEvent.Pre.Result.DO_NOT_GROW);
        }
    }

    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof LightningBolt bolt) || !(event.getLevel() instanceof ServerLevel level)) return;

        BlockPos strike = BlockPos.containing(bolt.position());
        // Covers the 3x3 columns from the strike block down to three blocks below it, so
        // scarecrows under the strike point are found.
        for (BlockPos pos : BlockPos.betweenClosed(strike.offset(-1, -3, -1), strike.offset(1, 0, 1))) {
            BlockState state = level.getBlockState(pos);
            if (state.is(HHModBlocks.SCARECROW.get())) {
                // betweenClosed reuses one mutable position, so an immutable copy is passed on.
                ScarecrowBlock.haunt(level, pos.immutable(), state, bolt.getCause());
            }
        }
    }

    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof ThrownTrident trident) || !(trident.level() instanceof ServerLevel level)) return;
        if (!(event.getRayTraceResult() instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) return;

        BlockPos pos = hit.getBlockPos();
        // A summoned bolt needs a scarecrow hit during a thunderstorm with open sky above it.
        if (!level.getBlockState(pos).is(HHModBlocks.SCARECROW.get()) ||
                !level.isThundering() ||
                !level.canSeeSky(pos.above())) {
            return;
        }

        Holder<Enchantment> channeling = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.CHANNELING);
        // The channeling level is read from the trident's weapon item; without channeling nothing
        // is spawned.
        if (EnchantmentHelper.getItemEnchantmentLevel(channeling, trident.getWeaponItem()) <= 0) return;

        LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
        if (bolt == null) return;

        // Placing the bolt on the block above the scarecrow puts the scarecrow inside
        // onEntityJoin's search box, so it gets haunted.
        bolt.snapTo(Vec3.atBottomCenterOf(pos.above()));
        // A player owner becomes the bolt's cause, which onEntityJoin passes on to the haunting.
        if (trident.getOwner() instanceof ServerPlayer player) bolt.setCause(player);
        level.addFreshEntity(bolt);
    }

    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel) || !(event.getChunk() instanceof LevelChunk chunk)) return;

        // Migrate loaded scarecrow states and make sure each one has its block entity
        LevelChunkSection[] sections = chunk.getSections();
        for (int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
            LevelChunkSection section = sections[sectionIndex];
            // Sections with only air, or whose palette cannot hold a scarecrow, are skipped before
            // the 4096-block scan.
            if (section.hasOnlyAir() || !section.maybeHas(state -> state.is(HHModBlocks.SCARECROW.get()))) continue;

            // Converts the section's Y to its lowest block Y, e.g. section -4 starts at block -64.
            int baseY = SectionPos.sectionToBlockCoord(chunk.getSectionYFromSectionIndex(sectionIndex));
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        BlockState state = section.getBlockState(x, y, z);
                        if (!state.is(HHModBlocks.SCARECROW.get())) continue;

                        // Adds the local offsets to the chunk's minimum corner to get the world
                        // position.
                        BlockPos pos = chunk.getPos().getWorldPosition().offset(x, baseY + y, z);
                        BlockState migrated = ScarecrowBlock.migrate(state);
                        // States are shared instances, so reference inequality means migrate
                        // returned a different state; flag 0 writes it without updates.
                        if (migrated != state) chunk.setBlockState(pos, migrated, 0);
                        // CHECK only looks up an existing block entity; IMMEDIATE creates one when
                        // it is missing.
                        if (chunk.getBlockEntity(pos, LevelChunk.EntityCreationType.CHECK) == null) {
                            chunk.getBlockEntity(pos, LevelChunk.EntityCreationType.IMMEDIATE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans a box of half-height max(2, radius / 2), e.g. radius 10 gives 21x11x21 blocks, and
     * returns the first match in iteration order rather than the nearest.
     */
    @Nullable
    private static BlockPos findScarecrow(ServerLevel level, BlockPos center, int radius) {
        int height = Math.max(2, radius / 2);
        for (BlockPos pos : BlockPos.betweenClosed(
                center.offset(-radius, -height, -radius),
                center.offset(radius, height, radius))) {
            if (level.getBlockState(pos).is(HHModBlocks.SCARECROW.get())) {
                return pos.immutable();
            }
        }
        return null;
    }

    /**
     * Tries 16 random targets within 32 blocks on each axis, skipping any whose horizontal
     * distance to the scarecrow is within radius; the Y argument uses the scarecrow's own Y so
     * height is ignored. If every try fails the enderman stays until its next check.
     */
    private static void teleportAway(ServerLevel level, EnderMan enderman, BlockPos scarecrow, int radius) {
        RandomSource random = enderman.getRandom();
        double minDistSqr = (double) radius * radius;
        for (int i = 0; i < TELEPORT_ATTEMPTS; i++) {
            double x = enderman.getX() + (random.nextDouble() - 0.5D) * 64.0D;
            // nextInt(64) - 32 gives a vertical offset from -32 to 31.
            double y = enderman.getY() + (random.nextInt(64) - 32);
            double z = enderman.getZ() + (random.nextDouble() - 0.5D) * 64.0D;
            // Skip targets that would land within the scarecrow's radius
            if (scarecrow.distToCenterSqr(x, scarecrow.getY(), z) <= minDistSqr) continue;
            if (teleportTo(level, enderman, x, y, z)) return;
        }
    }

    /**
     * Walks down from the target to the first block that blocks motion or to the level's minimum
     * Y, and rejects the spot if it has no solid ground or holds water. The ender teleport event
     * may then cancel or move the target, and randomTeleport can still refuse it.
     */
    private static boolean teleportTo(ServerLevel level, EnderMan enderman, double x, double y, double z) {
        BlockPos.MutableBlockPos pos = BlockPos.containing(x, y, z).mutable();
        while (pos.getY() > level.getMinY() && !level.getBlockState(pos).blocksMotion()) pos.move(Direction.DOWN);

        BlockState ground = level.getBlockState(pos);
        if (!ground.blocksMotion() || ground.getFluidState().is(FluidTags.WATER)) return false;

        EntityTeleportEvent.EnderEntity teleportEvent = EventHooks.onEnderTeleport(enderman, x, y, z);
        if (teleportEvent.isCanceled()) return false;

        Vec3 from = enderman.position();
        if (!enderman.randomTeleport(teleportEvent.getTargetX(), teleportEvent.getTargetY(), teleportEvent.getTargetZ(), true)) return false;

        // The game event and first sound are emitted at the starting position; the second sound
        // plays from the enderman's new position.
        level.gameEvent(GameEvent.TELEPORT, from, GameEvent.Context.of(enderman));
        if (!enderman.isSilent()) {
            level.playSound(null, from.x, from.y, from.z, SoundEvents.ENDERMAN_TELEPORT, enderman.getSoundSource(), 1.0F, 1.0F);
            enderman.playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0F, 1.0F);
        }
        return true;
    }
}
