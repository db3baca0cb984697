// Stand-in for Fabric API's level render events: the one before the block outline, drawn only if every listener returns true.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;

public final class LevelRenderEvents {
    public static final Event<BeforeBlockOutline> BEFORE_BLOCK_OUTLINE = EventFactory.createArrayBacked(BeforeBlockOutline.class,
            listeners -> (context, outline) -> {
                for (BeforeBlockOutline listener : listeners) {
                    if (!listener.beforeBlockOutline(context, outline)) {
                        return false;
                    }
                }
                return true;
            });

    private LevelRenderEvents() {
    }

    @FunctionalInterface
    public interface BeforeBlockOutline {
        boolean beforeBlockOutline(LevelRenderContext context, BlockOutlineRenderState outline);
    }
}
