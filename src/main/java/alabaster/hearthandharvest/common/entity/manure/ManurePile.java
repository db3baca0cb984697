/*
 * An entity standing for a stack of manure items whose count is synced to clients and kept between
 * 1 and 16. spawn places a pile behind a mob or merges into a nearby one that is not full. Each
 * server tick applies gravity and friction and ages the pile, which is discarded at the configured
 * lifetime. Every 8 ticks the pile tries to empty into a hopper or hopper minecart, and every 5
 * ticks it applies the configured effects to entities touching it. Scooping or breaking it yields
 * manure items; age and count are saved, while the dropper's UUID is kept only in memory.
 */
package alabaster.hearthandharvest.common.entity.manure;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.common.registry.HHModAttachments;
import alabaster.hearthandharvest.common.registry.HHModEntities;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.common.registry.HHModParticleTypes;
import alabaster.hearthandharvest.common.registry.HHModSounds;
import alabaster.hearthandharvest.fabric.attachment.Attachments;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.minecart.MinecartHopper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A small stack of manure lying in the world. Piles merge up to
 * {@link #MAX_COUNT}, feed into hoppers and apply the configured effects to
 * whoever steps in them.
 */
public class ManurePile extends Entity {
    /**
     * Upper bound of setCount's clamp, and the count at which spawn stops merging into a pile.
     */
    public static final int MAX_COUNT = 16;

    private static final EntityDataAccessor<Integer> COUNT =
            SynchedEntityData.defineId(ManurePile.class, EntityDataSerializers.INT);

    /** Ticks before the pile can affect the mob that dropped it. */
    private static final int SOURCE_GRACE_TICKS = 100;
    /**
     * Contact checks run when age is a multiple of 5, four times a second at 20 ticks per second.
     */
    private static final int CONTACT_INTERVAL = 5;
    private static final int HOPPER_INTERVAL = 8;

    /**
     * Ticks since the pile appeared or last grew; it only advances on the server.
     */
    private int age;
    /**
     * UUID of the mob that last added to this pile; null after a reload, in which case the grace
     * check excludes no one.
     */
    @Nullable
    private UUID source;

    public ManurePile(EntityType<? extends ManurePile> type, Level level) {
        super(type, level);
    }

    /** Drops a pile at the mob's rear, merging into a nearby pile when there is one. */
    public static void spawn(LivingEntity pooper) {
        Level level = pooper.level();

        // Behind the mob, in world space: half the bounding-box width behind
        // the mob's centre, opposite to where its body faces.
        float yaw = pooper.yBodyRot * Mth.DEG_TO_RAD;
        double back = pooper.getBbWidth() * 0.5D;
        // Worked example: with body yaw 0 and a bounding-box width of 0.9, back is 0.45, x stays
        // the same and z drops by 0.45.
        double x = pooper.getX() + Mth.sin(yaw) * back;
        double z = pooper.getZ() - Mth.cos(yaw) * back;
        double y = pooper.getY();

        AABB area = new AABB(x - 0.5D, y - 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D);
        // The first pile below MAX_COUNT absorbs the drop; full piles are skipped, so a new pile
        // appears next to them.
        for (ManurePile pile : level.getEntitiesOfClass(ManurePile.class, area)) {
            if (pile.getCount() < MAX_COUNT) {
                pile.setCount(pile.getCount() + 1);
                // Resetting age restarts both the lifetime and the grace period for the new
                // source.
                pile.age = 0;
                pile.source = pooper.getUUID();
                return;
            }
        }

        ManurePile pile = new ManurePile(HHModEntities.MANURE_PILE.get(), level);
        pile.snapTo(x, y, z, level.getRandom().nextFloat() * 360.0F, 0.0F);
        // If the box at the rear spot collides, the pile is moved to the mob's own x and z.
        if (!level.noCollision(pile)) {
            // The tail is wedged against a wall: settle for dropping right under the mob.
            pile.snapTo(pooper.getX(), y, pooper.getZ(), pile.getYRot(), 0.0F);
        }
        pile.source = pooper.getUUID();
        level.addFreshEntity(pile);
    }

    public int getCount() {
        return entityData.get(COUNT);
    }

    public void setCount(int count) {
        // Counts are forced into range: 0 becomes 1 and 20 becomes 16, so a pile is never empty
        // and removal always goes through discard.
        entityData.set(COUNT, Mth.clamp(count, 1, MAX_COUNT));
    }

    /** Bigger stacks look bigger, up to nine items. */
    public float getVisualScale() {
        // Worked example: count 1 gives 1.0, count 9 gives 1.48, and counts 10 to 16 also stay at
        // 1.48.
        return 1.0F + 0.06F * (Math.min(getCount(), 9) - 1);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // A fresh pile holds one item until setCount or a merge raises it.
        builder.define(COUNT, 1);
    }

    @Override
    public void tick() {
        super.tick();

        if (!isNoGravity()) {
            // Gravity adds 0.04 downward speed per tick.
            setDeltaMovement(getDeltaMovement().add(0.0D, -0.04D, 0.0D));
        }
        move(MoverType.SELF, getDeltaMovement());
        // Stronger horizontal friction on the ground, air drag otherwise.
        float friction = onGround() ? 0.5F : 0.98F;
        // Vertical speed always decays by 0.98; only horizontal friction depends on being on the
        // ground.
        setDeltaMovement(getDeltaMovement().multiply(friction, 0.98D, friction));

        if (level().isClientSide()) {
            // About one client tick in 40 spawns a fly particle.
            if (random.nextInt(40) == 0) {
                level().addParticle(HHModParticleTypes.FLIES.get(),
                        getX(), getY() + 0.3D, getZ(), 0.0D, 0.02D, 0.0D);
            }
            // Everything below runs only on the server.
            return;
        }

        age++;
        // The config value is multiplied by 20 to get ticks, so 300 gives 6000; zero or a negative
        // value disables expiry.
        int lifetime = Config.MANURE_PILE_LIFETIME.get() * 20;
        if (lifetime > 0 && age >= lifetime) {
            discard();
            return;
        }
        // Only a full transfer ends the tick early; at age 40, a multiple of both intervals, the
        // contact check is then skipped.
        if (age % HOPPER_INTERVAL == 0 && tryInsertIntoHopper()) {
            return;
        }
        if (age % CONTACT_INTERVAL == 0) {
            checkContact();
        }
    }

    private boolean tryInsertIntoHopper() {
        BlockPos pos = blockPosition();
        BlockState state = level().getBlockState(pos);
        // The pile may sit inside the hopper's block or rest on top of it, so the block below is
        // tried next.
        if (!(state.getBlock() instanceof HopperBlock)) {
            pos = pos.below();
            state = level().getBlockState(pos);
        }
        // A hopper whose ENABLED state is false is skipped.
        if (state.getBlock() instanceof HopperBlock && state.getValue(HopperBlock.ENABLED)
                && level().getBlockEntity(pos) instanceof HopperBlockEntity hopper) {
            // The hopper's intake area, from the top of its bowl upwards.
            AABB insideBowl = new AABB(pos.getX(), pos.getY() + 0.6875D, pos.getZ(),
                    pos.getX() + 1.0D, pos.getY() + 2.0D, pos.getZ() + 1.0D);
            if (getBoundingBox().intersects(insideBowl)) {
                return insertInto(hopper);
            }
        }

        // Only enabled minecarts near the pile count; a partial insert shrinks the count and the
        // loop moves on to the next cart.
        for (MinecartHopper minecart : level().getEntitiesOfClass(MinecartHopper.class,
                getBoundingBox().inflate(0.25D, 0.5D, 0.25D), MinecartHopper::isEnabled)) {
            if (insertInto(minecart)) {
                return true;
            }
        }
        return false;
    }

    /** Returns true when the container took the whole pile. */
    private boolean insertInto(Container container) {
        // Offers the whole count as one stack; addItem returns what did not fit.
        ItemStack remainder = HopperBlockEntity.addItem(
                null, container, new ItemStack(HHModItems.MANURE.get(), getCount()), null);
        // Nothing moved, so the pile is left as it was.
        if (remainder.getCount() == getCount()) {
            return false;
        }
        if (remainder.isEmpty()) {
            discard();
            return true;
        }
        // Partial transfer: a 16-item pile that a container takes 10 from keeps 6 and reports
        // false.
        setCount(remainder.getCount());
        return false;
    }

    private void checkContact() {
        boolean affectsMobs = Config.MANURE_PILE_AFFECTS_MOBS.get();
        // Players are always included, other living entities only when the config allows; during
        // the first 100 ticks the source is excluded, and a null source excludes no one because
        // equals(null) is false.
        List<LivingEntity> hit = level().getEntitiesOfClass(LivingEntity.class, getBoundingBox(),
                e -> e.isAlive() && !e.isSpectator()
                        && (e instanceof Player || affectsMobs)
                        && (age >= SOURCE_GRACE_TICKS || !e.getUUID().equals(source)));
        if (hit.isEmpty()) {
            return;
        }

        // Effects are parsed from the config on every contact check rather than cached.
        List<MobEffectInstance> effects = configuredEffects();
        for (LivingEntity entity : hit) {
            boolean applied = false;
            for (MobEffectInstance effect : effects) {
                // Never stomp an effect the walker already has.
                if (!entity.hasEffect(effect.getEffect())) {
                    // A fresh copy is added so each entity gets its own instance rather than the
                    // shared one.
                    entity.addEffect(new MobEffectInstance(effect));
                    applied = true;
                }
            }
            // An entity that already has every configured effect gets neither flies nor the sound.
            if (applied) {
                // Manure flies stay with the entity for a while.
                Attachments.setData(entity, HHModAttachments.MANURE_FLY_TICKS.get(), 100);
                // A null player means the sound is sent to every nearby player; pitch falls
                // between 0.8 and 1.2.
                level().playSound(null, getX(), getY(), getZ(), HHModSounds.MANURE_HIT.get(),
                        SoundSource.NEUTRAL, 0.6F, 0.8F + random.nextFloat() * 0.4F);
            }
        }
    }

    /** Parses the configured manure pile effects, skipping invalid entries. */
    public static List<MobEffectInstance> configuredEffects() {
        List<MobEffectInstance> effects = new ArrayList<>();
        for (String entry : Config.MANURE_PILE_EFFECTS.get()) {
            // Entries take the form id,duration,amplifier: "minecraft:nausea,100,1" gives 100
            // ticks at amplifier 1, and a bare id gives 200 ticks at amplifier 0.
            String[] parts = entry.split(",");
            // tryParse returns null for a malformed id, so the entry is skipped instead of
            // throwing.
            Identifier id = Identifier.tryParse(parts[0].trim());
            if (id == null) {
                continue;
            }
            // Ids not present in the effect registry are skipped.
            Optional<Holder.Reference<MobEffect>> effect = BuiltInRegistries.MOB_EFFECT.get(id);
            if (effect.isEmpty()) {
                continue;
            }
            try {
                int duration = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 200;
                int amplifier = parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0;
                // A duration below 1 is raised to 1 and the amplifier is kept between 0 and 255.
                effects.add(new MobEffectInstance(effect.get(), Math.max(1, duration), Mth.clamp(amplifier, 0, 255)));
            } catch (NumberFormatException ignored) {
                // Entries with an invalid number are skipped.
            }
        }
        return effects;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        // Right click scoops the pile into the inventory, like an item entity.
        if (!level().isClientSide()) {
            ItemStack stack = new ItemStack(HHModItems.MANURE.get(), getCount());
            // Whatever does not fit in the inventory is dropped as an item by the player.
            if (!player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.ITEM_PICKUP,
                    SoundSource.PLAYERS, 0.2F, (random.nextFloat() - random.nextFloat()) * 1.4F + 2.0F);
            discard();
        }
        // SUCCESS is returned on both sides, while only the server gives the items and removes the
        // pile.
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Without this check, a second hit in the same tick could drop the heap twice.
        if (isRemoved() || isInvulnerableToBase(source)) {
            return false;
        }
        // Hitting it drops the whole (remaining) heap as items, unless it burned.
        if (!source.is(DamageTypeTags.IS_FIRE)) {
            spawnAtLocation(level, new ItemStack(HHModItems.MANURE.get(), getCount()));
        }
        // The pile is removed even when fire destroyed it and nothing dropped.
        discard();
        return true;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    @Override
    public ItemStack getPickResult() {
        // The pick result is always a single item, whatever the count.
        return new ItemStack(HHModItems.MANURE.get());
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput tag) {
        tag.putInt("Age", age);
        tag.putInt("Count", getCount());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput tag) {
        age = tag.getIntOr("Age", 0);
        // A missing tag gives count 1, and a saved value out of range is clamped by setCount.
        setCount(tag.getIntOr("Count", 1));
    }
}
