// Stand-in for Minecraft's Projectile: flies by its motion each tick and hits the first pickable entity on its way other than its owner, or else the first solid block it enters.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    @Override
    public void tick() {
        Vec3 next = position().add(getDeltaMovement());
        BlockPos pos = BlockPos.containing(next.x, next.y, next.z);
        Entity target = level().getEntitiesOfClass(Entity.class, getBoundingBox().expandTowards(getDeltaMovement()), this::canHitEntity)
                .stream().findFirst().orElse(null);
        if (target != null) {
            onHit(new EntityHitResult(target, target.position()));
        } else if (level().getBlockState(pos).blocksMotion()) {
            onHit(new BlockHitResult(next, Direction.UP, pos, false));
        } else {
            setPos(next.x, next.y, next.z);
        }
    }

    protected boolean canHitEntity(Entity target) {
        return target != owner && target.isPickable();
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            onHitEntity(entityHit);
        } else {
            onHitBlock((BlockHitResult) result);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
        setDeltaMovement(Vec3.ZERO);
    }
}
