// Stand-in for Minecraft's FlyingPathNavigation: a flying mob's way goes through the air, so it ends only at the target point itself.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob);
    }

    @Override
    protected boolean reached(Vec3 offset) {
        return offset.length() < 1.0E-7;
    }
}
