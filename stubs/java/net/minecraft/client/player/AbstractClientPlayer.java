// Stand-in for Minecraft's client-side player base.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(Level level) {
        super(level);
    }

    /**
     * Always false here, unlike Minecraft, where a player using a spyglass is scoping.
     */
    public boolean isScoping() {
        return false;
    }
}
