/*
 * Runs a scarecrow block entity that, while its block state is haunted, turns toward players on
 * the client, hosts and scatters crows on the server, and stares at one player on a full moon. A
 * static per-level set of haunted positions is filled on load and emptied on removal, so
 * nearestHaunted can answer queries without scanning the world. The server tick runs once a
 * second: it counts how long each nearby player goes unwatched, then handles crows and the
 * full-moon stare. Every change to the crow count or the stare goes through sync, which sends the
 * update tag to clients. The client tick reads those synced values to animate the yaw, which
 * rendering reads through getYaw.
 */
package alabaster.hearthandharvest.common.block.entity;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.common.block.ScarecrowBlock;
import alabaster.hearthandharvest.common.entity.crow.CrowEntity;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModEntities;
import alabaster.hearthandharvest.common.registry.HHModSounds;
import alabaster.hearthandharvest.common.registry.HHModTriggers;
import alabaster.hearthandharvest.fabric.common.PersistentData;
import alabaster.hearthandharvest.fabric.common.extensions.IBlockEntityExtension;
import alabaster.hearthandharvest.fabric.varia.ValueIOs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.MoonPhase;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * The haunted scarecrow. At night it turns to face the nearest player unless someone
 * is looking at it, crows perch on it and scatter when a player comes close, and on
 * a full moon it stares at the nearest player, who hears a bell.
 */
public class ScarecrowBlockEntity extends BlockEntity implements IBlockEntityExtension
{
    /**
     * Key in a crow's persistent data, holding the game time set when the crow was scattered plus
     * CROW_LIFETIME.
     */
    public static final String CROW_EXPIRY = "hearthandharvest:scarecrow_crow_expiry";

    public static boolean isNight(final Level level)
    {
        // Dimensions with a fixed time have no night
        if (level.dimensionType().hasFixedTime())
        {
            return false;
        }
        // Reduces the overworld clock to a time of day, so 37000 becomes 13000 and counts as
        // night; the night window is 13000 up to and including 22999.
        final long day = level.getOverworldClockTime() % 24000;
        return day >= 13000 && day < 23000;
    }

    /**
     * The perch positions on the scarecrow, in model pixels of the unrotated model.
     */
    public static final Vec3[] PERCHES = {
            new Vec3(15.5, 22.2, 8.0),
            new Vec3(3.0, 29.0, 9.5)
    };

    /**
     * One yaw per entry of PERCHES, in the same order.
     */
    public static final float[] PERCH_YAWS = {-90f, 110f};

    /**
     * Near-black dust of scale 0.8, used by poof together with soul particles.
     */
    private static final DustParticleOptions CROW_DUST =
            new DustParticleOptions(ARGB.colorFromFloat(1, 0.08f, 0.08f, 0.1f), 0.8f);

    /** Positions of haunted scarecrows per level. */
    private static final Map<Level, Set<BlockPos>> HAUNTED = new WeakHashMap<>();
    /** The last day each player heard the bell. */
    private static final Map<UUID, Long> BELL_DAYS = new HashMap<>();

    private static final double WATCH_RANGE = 32.0;
    private static final double WATCH_DOT = 0.35;
    private static final float TURN_SPEED = 4.5f;
    private static final float STARE_SPEED = 12f;
    private static final int PARTICLE_CHANCE = 80;
    /**
     * A crow lands on one in this many once-a-second checks, so on average once every 15 seconds
     * while nobody is near.
     */
    private static final int CROW_LAND_CHANCE = 15;
    /**
     * Players must all be farther than this for crows to land, and nearer than CROW_SCATTER_RANGE
     * to scatter them; between 6 and 12 blocks nothing changes.
     */
    private static final double CROW_CLEAR_RANGE = 12.0;
    private static final double CROW_SCATTER_RANGE = 6.0;
    /**
     * Ticks added to the game time to form the CROW_EXPIRY value of each scattered crow.
     */
    private static final long CROW_LIFETIME = 40L;
    /**
     * Unwatched seconds a player must build up before looking back fires the moved trigger.
     */
    private static final int MOVED_SECONDS = 4;
    /** Time of day at which the full-moon stare may begin. */
    private static final int STARE_TIME = 18000;
    /** How long the stare lasts, in ticks. */
    private static final int STARE_DURATION = 200;
    private static final double STARE_RANGE = 48.0;

    /**
     * Client-side animated yaw in degrees; prevYaw holds the value from the tick before so
     * rendering can interpolate between them.
     */
    private float yaw;
    private float prevYaw;

    /** The rotation the yaw was last reset for; -1 until the first client tick. */
    private int baseRotation = -1;
    /**
     * True while the last client tick rotated the scarecrow; comparing it with the tick before
     * makes the creak sound play only when a turn starts.
     */
    private boolean turning;

    /**
     * Number of occupied perches, from 0 to PERCHES.length; slots are always filled in order, so
     * slot indices are 0 to perchedCrows minus 1.
     */
    private int perchedCrows;
    /**
     * Entity id of the stared-at player, or -1 for none; only meaningful while stareUntil is later
     * than the game time.
     */
    private int stareTarget = -1;
    private long stareUntil;
    /**
     * Overworld day number of the last stare check, so the stare runs at most once per day per
     * scarecrow.
     */
    private long lastStareDay = -1;
    /** Consecutive seconds each player has gone without looking at it. */
    private final Map<UUID, Integer> unwatched = new HashMap<>();
    public ScarecrowBlockEntity(final BlockPos pos, final BlockState state)
    {
        // The block entity type is read from the registry supplier at construction, so the
        // registry must be filled before any scarecrow is created.
        super(HHModBlockEntities.SCARECROW.get(), pos, state);
    }

    public static void track(final Level level, final BlockPos pos)
    {
        if (!level.isClientSide())
        {
            // Positions are stored immutable because a mutable BlockPos could change while it is
            // held in the set.
            HAUNTED.computeIfAbsent(level, l -> new HashSet<>()).add(pos.immutable());
        }
    }

    public static void untrack(final Level level, final BlockPos pos)
    {
        final Set<BlockPos> set = HAUNTED.get(level);
        if (set != null)
        {
            set.remove(pos);
        }
    }

    public static boolean isHaunted(final Level level, final BlockPos pos)
    {
        final BlockState state = level.getBlockState(pos);
        // Checks both the block and its HAUNTED property, so a position that was replaced or
        // stopped being haunted is seen as stale.
        return state.is(HHModBlocks.SCARECROW.get()) && state.getValue(ScarecrowBlock.HAUNTED);
    }

    /** The nearest loaded haunted scarecrow within the radius, dropping stale entries on the way. */
    @Nullable
    public static BlockPos nearestHaunted(final Level level, final Vec3 center, final double radius)
    {
        final Set<BlockPos> set = HAUNTED.get(level);
        if (set == null || set.isEmpty())
        {
            return null;
        }
        BlockPos nearest = null;
        // Works with squared distances; best starts at the squared radius, so a position exactly
        // at the radius still counts.
        double best = radius * radius;
        // Iterates over a copy because stale entries are removed from the live set during the
        // loop.
        for (final BlockPos pos : List.copyOf(set))
        {
            // Measured from one block above the base, so distance is taken to roughly the
            // scarecrow's body rather than its feet.
            final double distance = Vec3.atBottomCenterOf(pos).add(0, 1, 0).distanceToSqr(center);
            if (distance > best)
            {
                continue;
            }
            if (level.isLoaded(pos) && isHaunted(level, pos))
            {
                best = distance;
                nearest = pos;
            }
            else
            {
                // Only entries inside the radius are checked for staleness; unloaded or
                // no-longer-haunted positions farther out stay until a later query reaches them.
                set.remove(pos);
            }
        }
        return nearest;
    }

    public static void clientTick(final Level level, final BlockPos pos, final BlockState state,
                                  final ScarecrowBlockEntity scarecrow)
    {
        final int rotation = state.getValue(ScarecrowBlock.ROTATION);
        final float base = ScarecrowBlock.facingYaw(rotation);
        scarecrow.prevYaw = scarecrow.yaw;

        // Snaps the yaw back to the placed facing when the rotation changes, on the first tick
        // (baseRotation starts at -1), or when the scarecrow is not haunted, and skips all
        // behavior for that tick.
        if (scarecrow.baseRotation != rotation || !state.getValue(ScarecrowBlock.HAUNTED))
        {
            scarecrow.baseRotation = rotation;
            scarecrow.yaw = base;
            scarecrow.prevYaw = base;
            scarecrow.turning = false;
            return;
        }

        final Vec3 center = Vec3.atBottomCenterOf(pos).add(0, 1.5, 0);
        final boolean night = isNight(level);

        if (night)
        {
            spawnParticle(level, center, level.getRandom());
        }

        // A synced stare takes priority over following and over the watched check; if the target
        // entity is not loaded on this client, normal following resumes.
        if (scarecrow.stareUntil > level.getGameTime())
        {
            final Entity stared = level.getEntity(scarecrow.stareTarget);
            if (stared != null)
            {
                // Turns up to STARE_SPEED degrees per tick, so a 180 degree swing toward the
                // target takes 15 ticks.
                scarecrow.yaw = Mth.wrapDegrees(Mth.approachDegrees(
                        scarecrow.yaw, yawToward(center, stared.position()), STARE_SPEED));
                scarecrow.turning = false;
                return;
            }
        }

        // Find the closest player and whether any player is watching
        double closest = WATCH_RANGE * WATCH_RANGE;
        Player target = null;
        boolean watched = false;
        // Any non-spectator within 32 blocks who looks toward the scarecrow sets watched, even if
        // a different player is the closest.
        for (final Player player : level.players())
        {
            if (player.isSpectator())
            {
                continue;
            }
            final double distance = player.distanceToSqr(center);
            if (distance > WATCH_RANGE * WATCH_RANGE)
            {
                continue;
            }
            if (isWatchedBy(player, center))
            {
                watched = true;
            }
            if (distance < closest)
            {
                closest = distance;
                target = player;
            }
        }

        final boolean wasTurning = scarecrow.turning;
        scarecrow.turning = false;

        // While anyone watches, the yaw stays where it is, so it only ever moves when nobody is
        // looking.
        if (watched)
        {
            return;
        }

        // Only follow the nearest player at night; otherwise turn back to the placed facing
        final float desired = night && target != null ? yawToward(center, target.position()) : base;
        // Within one degree of the goal counts as arrived, which keeps it from jittering around
        // the target angle.
        if (Mth.degreesDifferenceAbs(scarecrow.yaw, desired) < 1.0f)
        {
            return;
        }

        // At TURN_SPEED degrees per tick, a 90 degree turn takes 20 ticks; turning is set so the
        // next tick knows a turn is in progress.
        scarecrow.yaw = Mth.wrapDegrees(Mth.approachDegrees(scarecrow.yaw, desired, TURN_SPEED));
        scarecrow.turning = true;
        // The creak plays once at the start of a night-time turn, not on every tick of it.
        if (!wasTurning && night)
        {
            level.playLocalSound(center.x, center.y, center.z, SoundEvents.CROP_BREAK,
                    SoundSource.BLOCKS, 0.6f, 0.5f, false);
        }
    }

    public static void serverTick(final Level level, final BlockPos pos, final BlockState state,
                                  final ScarecrowBlockEntity scarecrow)
    {
        // Non-haunted scarecrows and client levels do nothing here, so crows, counters and stares
        // only change on the server.
        if (!state.getValue(ScarecrowBlock.HAUNTED) || !(level instanceof final ServerLevel server))
        {
            return;
        }

        // Runs once a second, staggered by position
        if ((level.getGameTime() + pos.asLong()) % 20 != 0)
        {
            return;
        }

        final Vec3 center = Vec3.atBottomCenterOf(pos).add(0, 1.5, 0);
        final boolean night = isNight(level);
        // Collects non-spectators within 64 blocks once and shares the list with the watcher, crow
        // and stare steps.
        final List<ServerPlayer> near = new ArrayList<>();
        for (final ServerPlayer player : server.players())
        {
            if (!player.isSpectator() && player.distanceToSqr(center) < 64.0 * 64.0)
            {
                near.add(player);
            }
        }

        // Runs before the night check so players outside 16 blocks are dropped from the counters
        // by day as well; the day branch then clears the counters anyway.
        scarecrow.trackWatchers(near, center, night);

        if (!night)
        {
            // Reset the counters during the day
            scarecrow.unwatched.clear();

            // Perched crows vanish during the day
            scarecrow.vanishCrows(server, pos, state);
            return;
        }

        // The config is read on every check, so turning crows off at night makes perched crows
        // vanish on the next second.
        if (Config.SCARECROW_HAUNTED_CROWS.get())
        {
            scarecrow.tickCrows(server, pos, state, near, center);
        }
        else
        {
            scarecrow.vanishCrows(server, pos, state);
        }

        scarecrow.tickHarvestMoon(server, near, center);
    }

    private void trackWatchers(final List<ServerPlayer> players, final Vec3 center,
                               final boolean night)
    {
        for (final ServerPlayer player : players)
        {
            // Players beyond 16 blocks lose their counter, so leaving and coming back starts the
            // count from zero.
            if (player.distanceToSqr(center) > 16.0 * 16.0)
            {
                this.unwatched.remove(player.getUUID());
                continue;
            }
            if (isWatchedBy(player, center))
            {
                // Only triggers at night
                if (night && this.unwatched.getOrDefault(player.getUUID(), 0) >= MOVED_SECONDS)
                {
                    HHModTriggers.SCARECROW_MOVED.get().trigger(player);
                }
                this.unwatched.put(player.getUUID(), 0);
            }
            else
            {
                // Adds one per unwatched second, starting at 1 for a player with no entry yet.
                this.unwatched.merge(player.getUUID(), 1, Integer::sum);
            }
        }
    }

    private void tickCrows(final ServerLevel level, final BlockPos pos, final BlockState state,
                           final List<ServerPlayer> players, final Vec3 center)
    {
        // Crows only come when nobody is nearby, to be scattered by anyone close
        double closest = Double.MAX_VALUE;
        for (final ServerPlayer player : players)
        {
            closest = Math.min(closest, Math.sqrt(player.distanceToSqr(center)));
        }

        if (this.perchedCrows > 0 && closest < CROW_SCATTER_RANGE)
        {
            scatterCrows(level, pos, state, players);
        }
        else if (this.perchedCrows < PERCHES.length && closest > CROW_CLEAR_RANGE)
        {
            // One in CROW_LAND_CHANCE checks a crow lands on the next free perch
            if (level.getRandom().nextInt(CROW_LAND_CHANCE) == 0)
            {
                // The new crow takes slot perchedCrows, the first free perch, placed according to
                // the block's current rotation.
                final Vec3 perch = perchPosition(pos, ScarecrowBlock.facingYaw(
                                state.getValue(ScarecrowBlock.ROTATION)), this.perchedCrows);
                // Plays the arrival effect slightly above the perch point, and setPerchedCrows
                // then syncs the new count to clients.
                arrive(level, perch.x, perch.y + 0.2, perch.z);
                setPerchedCrows(this.perchedCrows + 1);
            }
        }
    }

    private void scatterCrows(final ServerLevel level, final BlockPos pos, final BlockState state,
                              final List<ServerPlayer> players)
    {
        final float facing = ScarecrowBlock.facingYaw(state.getValue(ScarecrowBlock.ROTATION));

        // The closest player is the one who scared the crows
        ServerPlayer scarer = null;
        double closest = Double.MAX_VALUE;
        for (final ServerPlayer player : players)
        {
            // Distance here is measured to the block center, not the raised center used in
            // tickCrows, so the scarer may differ slightly at close range.
            final double distance = player.distanceToSqr(Vec3.atCenterOf(pos));
            if (distance < closest)
            {
                closest = distance;
                scarer = player;
            }
        }

        // With no player in the list, the crows fly away from the block center instead.
        final Vec3 source = scarer != null ? scarer.position() : Vec3.atCenterOf(pos);

        if (scarer != null)
        {
            HHModTriggers.SCARECROW_CROWS.get().trigger(scarer);
        }

        // Turns each perched slot into a real crow entity; a failed create skips that slot without
        // stopping the rest.
        for (int slot = 0; slot < this.perchedCrows; slot++)
        {
            final CrowEntity crow = HHModEntities.CROW.get().create(level, EntitySpawnReason.MOB_SUMMONED);
            if (crow == null)
            {
                continue;
            }
            final Vec3 perch = perchPosition(pos, facing, slot);
            // Flattens the direction from the scarer to the perch onto the horizontal plane, so
            // crows fly straight away from the player.
            final Vec3 away = perch.subtract(source).multiply(1, 0, 1).normalize();
            // Yaw uses atan2(-x, z) in degrees, the same convention as yawToward, so the crow
            // faces its flight direction.
            crow.snapTo(perch.x, perch.y, perch.z,
                    (float) (Mth.atan2(-away.x, away.z) * Mth.RAD_TO_DEG), 0);
            // Starts with 0.3 blocks per tick outward and 0.45 upward, a jump-start before
            // navigation takes over.
            crow.setDeltaMovement(away.x * 0.3, 0.45, away.z * 0.3);
            // The expiry is written before the crow is added to the level, so it is already set
            // when the entity first ticks.
            PersistentData.get(crow).putLong(CROW_EXPIRY, level.getGameTime() + CROW_LIFETIME);
            level.addFreshEntity(crow);
            // Navigates 16 blocks further out and 8 blocks up at speed 1.6.
            crow.getNavigation().moveTo(perch.x + away.x * 16.0, perch.y + 8.0,
                    perch.z + away.z * 16.0, 1.6);
        }

        level.playSound(null, pos, HHModSounds.CROW_SQUAWK.get(), SoundSource.NEUTRAL, 1.0f, 0.9f);
        level.playSound(null, pos, SoundEvents.PARROT_FLY, SoundSource.NEUTRAL, 1.0f, 0.8f);
        // Sets the count to zero once all crows have been spawned; sync then removes the perched
        // crows on clients.
        setPerchedCrows(0);
    }
    /** Poofs every perched crow into particles. */
    private void vanishCrows(final ServerLevel level, final BlockPos pos, final BlockState state)
    {
        // Returns early when there are no crows, so calling this every day-time second sends no
        // particles and no sync.
        if (this.perchedCrows <= 0)
        {
            return;
        }
        final float facing = ScarecrowBlock.facingYaw(state.getValue(ScarecrowBlock.ROTATION));
        for (int slot = 0; slot < this.perchedCrows; slot++)
        {
            final Vec3 perch = perchPosition(pos, facing, slot);
            // Lifts the effect 0.2 above the perch, matching where tickCrows played the arrival
            // effect.
            poof(level, perch.x, perch.y + 0.2, perch.z);
        }
        setPerchedCrows(0);
    }

    /** Dismisses perched crows and resets the watch counters and the stare. */
    public void release(final ServerLevel level)
    {
        // Uses the block's current state for perch positions, so the crows vanish where they were
        // drawn.
        vanishCrows(level, this.worldPosition, getBlockState());
        this.unwatched.clear();
        // Setting stareUntil to 0 ends any stare at once, because clientTick only stares while
        // stareUntil is later than the game time.
        this.stareUntil = 0;
        sync();
    }

    /** Dust and soul particles where a crow appears or vanishes. */
    public static void poof(final ServerLevel level, final double x, final double y, final double z)
    {
        // Both calls broadcast from the server to nearby clients: ten dust puffs within a small
        // box and two slowly drifting soul particles.
        level.sendParticles(CROW_DUST, x, y, z, 10, 0.15, 0.12, 0.15, 0.0);
        level.sendParticles(ParticleTypes.SOUL, x, y, z, 2, 0.1, 0.1, 0.1, 0.01);
    }

    public static void arrive(final ServerLevel level, final double x, final double y, final double z)
    {
        poof(level, x, y, z);
        // Pitch varies between 0.9 and 1.1 so repeated arrivals do not sound the same.
        level.playSound(null, x, y, z, HHModSounds.CROW_SQUAWK.get(),
                SoundSource.NEUTRAL, 0.8f, 0.9f + level.getRandom().nextFloat() * 0.2f);
    }

    /**
     * On the full moon, shortly after {@value #STARE_TIME}, the nearest player within range sees
     * the scarecrow watching them for {@value #STARE_DURATION} ticks and hears a bell.
     */
    private void tickHarvestMoon(final ServerLevel level, final List<ServerPlayer> players, final Vec3 center)
    {
        // Day number and time of day both come from the overworld clock, the same source isNight
        // uses.
        final long day = level.getOverworldClockTime() / 24000;
        final long time = level.getOverworldClockTime() % 24000;
        // The window is 40 ticks wide, so the once-a-second check lands in it twice; lastStareDay
        // stops the second check from running again.
        if (level.environmentAttributes().getValue(EnvironmentAttributes.MOON_PHASE, center) != MoonPhase.FULL_MOON
                || time < STARE_TIME || time >= STARE_TIME + 40 || this.lastStareDay == day)
        {
            return;
        }
        // Recorded before a target is looked for, so a day with nobody in range still uses up that
        // day's chance.
        this.lastStareDay = day;

        // The stare goes to whoever is closest
        ServerPlayer target = null;
        // Only players closer than 48 blocks qualify, though the list passed in reaches out to 64.
        double closest = STARE_RANGE * STARE_RANGE;
        for (final ServerPlayer player : players)
        {
            final double distance = player.distanceToSqr(center);
            if (distance < closest)
            {
                closest = distance;
                target = player;
            }
        }
        if (target == null)
        {
            return;
        }

        // Stores the entity id, not the UUID, because clientTick looks the target up with
        // level.getEntity.
        this.stareTarget = target.getId();
        this.stareUntil = level.getGameTime() + STARE_DURATION;
        // Sends the target and end time to clients at once so the stare starts on the next client
        // tick.
        sync();

        // At most one bell per player per day, even with several scarecrows
        if (!Long.valueOf(day).equals(BELL_DAYS.get(target.getUUID())))
        {
            BELL_DAYS.put(target.getUUID(), day);
            // Sent as a packet to the target player only, at their position, so nobody else hears
            // it.
            target.connection.send(new ClientboundSoundPacket(
                    BuiltInRegistries.SOUND_EVENT.wrapAsHolder(SoundEvents.BELL_BLOCK),
                    SoundSource.AMBIENT, target.getX(), target.getY(), target.getZ(),
                    2.0f, 0.5f, target.getRandom().nextLong()));
        }
    }

    private static float yawToward(final Vec3 from, final Vec3 to)
    {
        // Yaw in degrees with 0 facing +z: a target due south gives 0 and a target due east gives
        // atan2(-1, 0), which is -90.
        return (float) (Mth.atan2(-(to.x - from.x), to.z - from.z) * Mth.RAD_TO_DEG);
    }

    /**
     * Rarely spawns a soul particle just above the center.
     */
    private static void spawnParticle(final Level level, final Vec3 center, final RandomSource random)
    {
        // Spawns on about one in 80 client ticks, which is roughly once every four seconds at 20
        // ticks per second.
        if (random.nextInt(PARTICLE_CHANCE) != 0)
        {
            return;
        }
        // Spreads the particle up to 0.2 blocks either way horizontally and 0.1 to 0.4 blocks
        // above the center.
        final double x = center.x + (random.nextDouble() - 0.5) * 0.4;
        final double y = center.y + 0.1 + random.nextDouble() * 0.3;
        final double z = center.z + (random.nextDouble() - 0.5) * 0.4;
        level.addParticle(ParticleTypes.SOUL, x, y, z, 0.0, 0.015, 0.0);
    }

    /** Whether the player is even looking near where the scarecrow stands. */
    public static boolean isWatchedBy(final Player player, final Vec3 center)
    {
        final Vec3 toward = center.subtract(player.getEyePosition()).normalize();
        // A dot product above 0.35 means the scarecrow lies within about 69.5 degrees of the view
        // direction; distance is not checked here.
        return player.getViewVector(1.0f).dot(toward) > WATCH_DOT;
    }

    public static Vec3 perchPosition(final BlockPos pos, final float facing, final int slot)
    {
        // slot must be below PERCHES.length, otherwise the array access throws.
        final Vec3 perch = PERCHES[slot];
        final double angle = Math.toRadians(180 - facing);
        // Converts model pixels to blocks around the block's center: slot 0 gives x = (15.5 - 8) /
        // 16 = 0.46875 and z = 0.
        final double x = (perch.x - 8) / 16.0;
        final double z = (perch.z - 8) / 16.0;
        // Rotates by 180 minus the facing; with facing 180 the angle is 0, so slot 0 ends up 0.969
        // blocks east of the block corner and 22.2 / 16 = 1.3875 blocks up.
        final double rx = x * Math.cos(angle) + z * Math.sin(angle);
        final double rz = -x * Math.sin(angle) + z * Math.cos(angle);
        return new Vec3(pos.getX() + 0.5 + rx, pos.getY() + perch.y / 16.0, pos.getZ() + 0.5 + rz);
    }

    @Override
    public void onLoad()
    {
        // The extension's own load step runs before registration.
        IBlockEntityExtension.super.onLoad();
        // Only haunted scarecrows are registered; track itself ignores client levels.
        if (this.level != null && this.getBlockState().getValue(ScarecrowBlock.HAUNTED))
        {
            track(this.level, this.worldPosition);
        }
    }

    @Override
    public void setRemoved()
    {
        // Removal is mirrored only on the server, where track added entries.
        super.setRemoved();
        if (this.level != null && !this.level.isClientSide())
        {
            untrack(this.level, this.worldPosition);
        }
    }

    public int getPerchedCrows()
    {
        return this.perchedCrows;
    }

    public boolean hasYaw()
    {
        // False until the first client tick has set baseRotation, so a renderer can tell that yaw
        // has not yet been set.
        return this.baseRotation >= 0;
    }

    public float getYaw(final float partialTick)
    {
        // Interpolates along the shorter way around the circle, so going from 179 to -179 moves 2
        // degrees, not 358.
        return Mth.rotLerp(partialTick, this.prevYaw, this.yaw);
    }

    private void setPerchedCrows(final int count)
    {
        this.perchedCrows = count;
        sync();
    }

    private void sync()
    {
        // setChanged marks the chunk for saving; the block update then makes the server send
        // getUpdatePacket to clients watching this position.
        setChanged();
        if (this.level != null && !this.level.isClientSide())
        {
            this.level.sendBlockUpdated(this.worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    // -- Persistence --
    @Override
    protected void saveAdditional(final ValueOutput output)
    {
        final CompoundTag tag = new CompoundTag();
        super.saveAdditional(output);
        // Leaving the key out when there are no crows is safe, because loadAdditional reads a
        // missing key as 0.
        if (this.perchedCrows > 0)
        {
            tag.putInt("Crows", this.perchedCrows);
        }
        ValueIOs.writeAll(output, tag);
    }

    @Override
    protected void loadAdditional(final ValueInput input)
    {
        final CompoundTag tag = ValueIOs.readAll(input);
        super.loadAdditional(input);
        // The stare fields are read only if the tag holds them; getUpdateTag writes them and
        // saveAdditional does not, so they come from client updates, not from saved chunks.
        this.perchedCrows = tag.getIntOr("Crows", 0);
        if (tag.contains("StareTarget"))
        {
            this.stareTarget = tag.getIntOr("StareTarget", 0);
            this.stareUntil = tag.getLongOr("StareUntil", 0L);
        }
    }

    @Override
    public CompoundTag getUpdateTag(final HolderLookup.Provider registries)
    {
        final CompoundTag tag = new CompoundTag();
        if (this.perchedCrows > 0)
        {
            tag.putInt("Crows", this.perchedCrows);
        }
        // The stare is always sent, even when it is -1 and 0, so a client also learns when a stare
        // has ended.
        tag.putInt("StareTarget", this.stareTarget);
        tag.putLong("StareUntil", this.stareUntil);
        return tag;
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket()
    {
        // The packet builds its data from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
