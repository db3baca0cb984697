// Stand-in for Minecraft's LivingEntity: an entity with equipment, hands and status effects, whose health starts at its type's registered max health.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    public float yBodyRot;
    public float yBodyRotO;
    protected int lastHurtByPlayerMemoryTime;
    private float health = 20.0F;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier attributes = FabricDefaultAttributeRegistry.get(type);
        if (attributes != null) {
            health = attributes.values().getOrDefault("max_health", 20.0).floatValue();
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        return equippable != null ? equippable.slot() : EquipmentSlot.MAINHAND;
    }

    public boolean addEffect(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    /**
     * A weaker but longer effect replaces a stronger one outright here; Minecraft keeps the
     * stronger one and stores the weaker as a hidden effect that resumes later.
     */
    public boolean addEffect(MobEffectInstance effect, Entity source) {
        if (!canBeAffected(effect)) {
            return false;
        }
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old == null || effect.getAmplifier() > old.getAmplifier() || effect.getDuration() > old.getDuration()) {
            activeEffects.put(effect.getEffect(), effect);
            return true;
        }
        return false;
    }

    public void forceAddEffect(MobEffectInstance effect, Entity source) {
        if (canBeAffected(effect)) {
            activeEffects.put(effect.getEffect(), effect);
        }
    }

    public boolean canBeAffected(MobEffectInstance effect) {
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    private InteractionHand usedHand;
    private int useItemRemaining;

    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
        useItemRemaining = getItemInHand(hand).getUseDuration(this);
    }

    public void stopUsingItem() {
        usedHand = null;
        useItemRemaining = 0;
    }

    public boolean isUsingItem() {
        return usedHand != null;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand == null ? InteractionHand.MAIN_HAND : usedHand;
    }

    public HumanoidArm getMainArm() {
        // Always right here, though a Minecraft mob may be left-handed.
        return HumanoidArm.RIGHT;
    }

    public ItemStack getUseItem() {
        return usedHand == null ? ItemStack.EMPTY : getItemInHand(usedHand);
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    /** Ticks; on the server one not riding falls by the game's gravity, unless it has none, and moves by its motion, with the game's drag. */
    @Override
    public void tick() {
        yBodyRotO = yBodyRot;
        super.tick();
        if (!level().isClientSide() && !isPassenger()) {
            if (!isNoGravity()) {
                setDeltaMovement(getDeltaMovement().add(0.0, -0.08, 0.0));
            }
            move(MoverType.SELF, getDeltaMovement());
            setDeltaMovement(getDeltaMovement().multiply(0.91, 0.98, 0.91));
        }
        if (usedHand != null) {
            getUseItem().getItem().onUseTick(level(), this, getUseItem(), --useItemRemaining);
            if (useItemRemaining <= 0) {
                completeUsingItem();
            }
        }
    }

    protected void completeUsingItem() {
        InteractionHand hand = usedHand;
        ItemStack used = getItemInHand(hand);
        ItemStack result = used.getItem().finishUsingItem(used, level(), this);
        stopUsingItem();
        setItemInHand(hand, result);
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    public boolean isSleeping() {
        return false;
    }

    public boolean isBaby() {
        return false;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return isInvulnerableToBase(source);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || dead) {
            return false;
        }
        // A sleeping entity takes no damage in this stub; Minecraft wakes it and then goes on to
        // hurt it.
        if (isSleeping()) {
            return false;
        }
        if (source.getEntity() instanceof Player) {
            // This is never counted down in this stub, so one hit from a player makes any later
            // death a player kill; Minecraft lowers it every tick.
            lastHurtByPlayerMemoryTime = 100;
        }
        actuallyHurt(level, source, amount);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        if (!isInvulnerableTo(level, source)) {
            setHealth(getHealth() - amount);
        }
    }

    public void die(DamageSource source) {
        if (dead) {
            return;
        }
        dead = true;
        if (level() instanceof ServerLevel server) {
            dropAllDeathLoot(server, source);
        }
        // The entity is removed at once here; Minecraft keeps a dead entity for its twenty-tick
        // death animation before removing it.
        discard();
    }

    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        dropFromLootTable(level, source, lastHurtByPlayerMemoryTime > 0);
    }

    protected void dropFromLootTable(ServerLevel level, DamageSource source, boolean playerKill) {
    }

    /** Falls from the spot to the ground below it and teleports there, when there is ground. */
    public boolean randomTeleport(double x, double y, double z, boolean broadcast) {
        // The broadcast flag is ignored and only two blocks are checked; Minecraft also tests the
        // entity's whole box for collisions and liquid and, with broadcast, sends a teleport
        // event.
        BlockPos.MutableBlockPos pos = BlockPos.containing(x, y, z).mutable();
        while (pos.getY() > level().getMinY() && !level().getBlockState(pos.below()).blocksMotion()) {
            pos.move(Direction.DOWN);
        }
        if (!level().getBlockState(pos.below()).blocksMotion() || level().getBlockState(pos).blocksMotion()) {
            return false;
        }
        setPos(x, pos.getY(), z);
        return true;
    }
}
