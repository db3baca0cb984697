// Stand-in for Minecraft's DamageSources: the damage sources a level hands out, by kind.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource thrown(Entity projectile, Entity thrower) {
        return new DamageSource(Holder.direct(new DamageType("thrown")), thrower, projectile);
    }
}
