// Stand-in for Minecraft's EnderMan: a monster that teleports to a random spot nearby.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
    }

    protected boolean teleport() {
        return teleport(getX() + (random.nextDouble() - 0.5) * 64.0, getY() + (random.nextInt(64) - 32), getZ() + (random.nextDouble() - 0.5) * 64.0);
    }

    private boolean teleport(double x, double y, double z) {
        return randomTeleport(x, y, z, true);
    }
}
