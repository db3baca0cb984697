/*
 * A thrown cleaver in flight: it moves with its motion and falls.
 */
package alabaster.hearthandharvest.common.entity.cleaver;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;

public class ThrownCleaver extends Entity {
    public ThrownCleaver(EntityType<? extends ThrownCleaver> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        setDeltaMovement(getDeltaMovement().add(0.0, -0.05, 0.0));
        move(MoverType.SELF, getDeltaMovement());
    }
}
