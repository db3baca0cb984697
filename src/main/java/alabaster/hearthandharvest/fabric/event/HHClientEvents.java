/*
 * Client-only bridge that passes block-highlight render events to the trellis ghost renderer and
 * returns whether that renderer canceled the event.
 */
package alabaster.hearthandharvest.fabric.event;

import alabaster.hearthandharvest.client.renderer.TrellisGhostRenderer;
import alabaster.hearthandharvest.fabric.client.event.RenderHighlightEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class HHClientEvents {
    private HHClientEvents() {}

    public static boolean renderBlockHighlight(RenderHighlightEvent.Block event) {
        TrellisGhostRenderer.onRenderBlockHighlight(event);
        return event.isCanceled();
    }
}
