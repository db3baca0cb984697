/*
 * A thrown cleaver in flight: it moves with its motion and falls. Hitting an entity deals it 6
 * damage (an iron sword's blow) from its thrower; on any hit it drops as the cleaver it was thrown
 * as, where it stopped.
 */
package alabaster.hearthandharvest.common.entity.cleaver;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class ThrownCleaver extends Projectile {
    private static final float DAMAGE = 6.0F;
    private ItemStack item = ItemStack.EMPTY;

    public ThrownCleaver(EntityType<? extends ThrownCleaver> type, Level level) {
        super(type, level);
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    @Override
    public void tick() {
        setDeltaMovement(getDeltaMovement().add(0.0, -0.05, 0.0));
        super.tick();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        if (level() instanceof ServerLevel level) {
            result.getEntity().hurtServer(level, damageSources().thrown(this, getOwner()), DAMAGE);
            drop(level);
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        if (level() instanceof ServerLevel level) {
            drop(level);
        }
    }

    private void drop(ServerLevel level) {
        spawnAtLocation(level, item);
        discard();
    }
}
