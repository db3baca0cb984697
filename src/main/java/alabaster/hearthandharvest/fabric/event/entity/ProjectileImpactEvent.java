/*
 * Fired when a projectile hits a block or an entity; a handler may cancel the impact.
 */
package alabaster.hearthandharvest.fabric.event.entity;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;

public class ProjectileImpactEvent extends Event {
    private final Projectile projectile;
    private final HitResult rayTraceResult;

    public ProjectileImpactEvent(Projectile projectile, HitResult rayTraceResult) {
        this.projectile = projectile;
        this.rayTraceResult = rayTraceResult;
    }

    public Projectile getProjectile() {
        return projectile;
    }

    public HitResult getRayTraceResult() {
        return rayTraceResult;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
