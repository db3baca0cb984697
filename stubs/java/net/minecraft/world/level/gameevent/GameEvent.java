// Stand-in for Minecraft's GameEvent: a vibration that entities and blocks can notice.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public record GameEvent(String name) {
    /**
     * Direct holders, unlike Minecraft, where these game events are registered entries with keys.
     */
    public static final Holder<GameEvent> EAT = Holder.direct(new GameEvent("eat"));
    public static final Holder<GameEvent> BLOCK_CHANGE = Holder.direct(new GameEvent("block_change"));
    public static final Holder<GameEvent> TELEPORT = Holder.direct(new GameEvent("teleport"));

    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context of(Entity sourceEntity) {
            return new Context(sourceEntity, null);
        }

        public static Context of(Entity sourceEntity, BlockState affectedState) {
            return new Context(sourceEntity, affectedState);
        }
    }
}
