// Stand-in for Minecraft's model feature renderer: only its crumbling overlay record.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {
    }

    public record CrumblingOverlay(int progress) {
    }
}
