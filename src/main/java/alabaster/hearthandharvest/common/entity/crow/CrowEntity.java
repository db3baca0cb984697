/*
 * A crow: a small bird that perches on haunted scarecrows and flies off when scared.
 */
package alabaster.hearthandharvest.common.entity.crow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class CrowEntity extends PathfinderMob {
    public CrowEntity(EntityType<? extends CrowEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AttributeSupplier.builder().add("max_health", 6.0).add("flying_speed", 0.4).add("movement_speed", 0.2);
    }
}
