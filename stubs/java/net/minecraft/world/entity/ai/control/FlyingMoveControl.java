// Stand-in for Minecraft's FlyingMoveControl: a flying mob heads straight for the wanted position, up or down too, with gravity off while it moves.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class FlyingMoveControl extends MoveControl {
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void tick() {
        if (wanted != null) {
            mob.setNoGravity(true);
            step(wanted.subtract(mob.position()));
        } else if (!hoversInPlace) {
            mob.setNoGravity(false);
        }
    }
}
