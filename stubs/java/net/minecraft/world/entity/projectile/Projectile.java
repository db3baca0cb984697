// Stand-in for Minecraft's Projectile: flies by its motion each tick and hits the first pickable entity on its way other than its owner, or else the first solid block along its motion.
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
        Vec3 motion = getDeltaMovement();
        int steps = Math.max(1, (int) Math.ceil(motion.length() / 0.05));
        BlockHitResult blockHit = null;
        for (int step = 1; step <= steps && blockHit == null; step++) {
            Vec3 at = position().add(motion.scale((double) step / steps));
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            if (level().getBlockState(pos).blocksMotion()) {
                // The hit face is always UP in this stub, whereas Minecraft reports the face the
                // projectile actually struck.
                blockHit = new BlockHitResult(at, Direction.UP, pos, false);
            }
        }
        Vec3 reach = blockHit == null ? motion : blockHit.getLocation().subtract(position());
        Entity target = level().getEntitiesOfClass(Entity.class, getBoundingBox().expandTowards(reach), this::canHitEntity)
                .stream().findFirst().orElse(null);
        if (target != null) {
            onHit(new EntityHitResult(target, target.position()));
        } else if (blockHit != null) {
            onHit(blockHit);
        } else {
            Vec3 next = position().add(motion);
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
        // Minecraft's base Projectile leaves the motion alone here and instead lets the struck
        // block react to the hit.
        setDeltaMovement(Vec3.ZERO);
    }
}
