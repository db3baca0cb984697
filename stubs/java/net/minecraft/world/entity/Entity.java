// Stand-in for Minecraft's Entity: a thing in a level with position, motion, synced data and attachments; it saves its attachments.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.impl.attachment.AttachmentTargetImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements AttachmentTarget {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private int id = NEXT_ID.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean noGravity;
    private boolean removed;
    public int tickCount;
    public boolean horizontalCollision;
    public double fallDistance;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void snapTo(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + getBbHeight() * 0.85, z);
    }

    /**
     * Ignores partialTick, where Minecraft interpolates rotation.
     */
    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** The first block on the look within the distance, fluids only when asked, found in steps of a twentieth of a block. */
    public HitResult pick(double hitDistance, float partialTicks, boolean hitFluids) {
        Vec3 eye = getEyePosition();
        Vec3 view = getViewVector(partialTicks);
        // Samples every 0.05 blocks and treats any non-air block as a full cube, where Minecraft
        // clips exact shapes; a block holding fluid is skipped when hitFluids is false.
        for (double step = 0; step <= hitDistance; step += 0.05) {
            Vec3 at = eye.add(view.scale(step));
            BlockPos pos = BlockPos.containing(at);
            BlockState state = level.getBlockState(pos);
            if (state.getFluidState().isEmpty() ? !state.isAir() : hitFluids) {
                double x = view.x > 0 ? at.x - pos.getX() : pos.getX() + 1 - at.x;
                double y = view.y > 0 ? at.y - pos.getY() : pos.getY() + 1 - at.y;
                double z = view.z > 0 ? at.z - pos.getZ() : pos.getZ() + 1 - at.z;
                Direction face = x <= y && x <= z ? (view.x > 0 ? Direction.WEST : Direction.EAST)
                        : y <= z ? (view.y > 0 ? Direction.DOWN : Direction.UP) : (view.z > 0 ? Direction.NORTH : Direction.SOUTH);
                return new BlockHitResult(at, face, pos, false);
            }
        }
        Vec3 end = eye.add(view.scale(hitDistance));
        // A miss is a plain HitResult, not Minecraft's BlockHitResult.
        return new HitResult() {
            @Override
            public Vec3 getLocation() {
                return end;
            }

            @Override
            public Type getType() {
                return Type.MISS;
            }
        };
    }

    public double distanceToSqr(Vec3 point) {
        return position().distanceToSqr(point);
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.position());
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** Moves by the motion, landing on top of the block below when that stops motion. */
    public void move(MoverType type, Vec3 motion) {
        // Only the block below the destination stops motion; no walls or ceilings,
        // horizontalCollision and fallDistance stay unchanged, and the MoverType is ignored.
        double newY = y + motion.y;
        BlockPos below = new BlockPos(Mth.floor(x + motion.x), Mth.floor(newY) - (newY == Math.floor(newY) ? 1 : 0), Mth.floor(z + motion.z));
        onGround = motion.y <= 0 && level.getBlockState(below).blocksMotion() && newY <= below.getY() + 1;
        setPos(x + motion.x, onGround ? Math.max(newY, below.getY() + 1) : newY, z + motion.z);
        if (onGround) {
            deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
        }
    }

    public void tick() {
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
        stopRiding();
        getPassengers().forEach(Entity::stopRiding);
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.getFirst();
    }

    /**
     * Always succeeds, without Minecraft's checks on the vehicle.
     */
    public boolean startRiding(Entity vehicle) {
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /** A passenger's tick: it ticks and sits on its vehicle. */
    public void rideTick() {
        // Seats the passenger atop the vehicle's box, not at Minecraft's attachment point, and
        // keeps its motion.
        tick();
        setPos(vehicle.getX(), vehicle.getY() + vehicle.getBbHeight(), vehicle.getZ());
    }

    public void resetFallDistance() {
        fallDistance = 0;
    }

    public boolean isSilent() {
        return false;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        return InteractionResult.PASS;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    /**
     * Only removal counts; Minecraft also checks the invulnerable flag and fire and fall immunity.
     */
    public boolean isInvulnerableToBase(DamageSource source) {
        return removed;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public boolean isPickable() {
        return false;
    }

    public ItemStack getPickResult() {
        return null;
    }

    /**
     * Spawns even an empty stack, with no pickup delay; Minecraft returns null for an empty stack.
     */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Always neutral and never silenced, where Minecraft uses getSoundSource() and skips
        // silent entities.
        level.playSound(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public void gameEvent(Holder<GameEvent> event) {
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    /**
     * Saves only subclass data and attachments; Minecraft also saves position, motion, rotation
     * and UUID.
     */
    public void saveWithoutId(ValueOutput output) {
        addAdditionalSaveData(output);
        CompoundTag attachments = AttachmentTargetImpl.write(this, registryAccess());
        if (!attachments.isEmpty()) {
            output.store("fabric:attachments", CompoundTag.CODEC, attachments);
        }
    }

    public void load(ValueInput input) {
        readAdditionalSaveData(input);
        Optional<CompoundTag> attachments = input.read("fabric:attachments", CompoundTag.CODEC);
        attachments.ifPresent(tag -> AttachmentTargetImpl.read(this, tag, registryAccess()));
    }
}
