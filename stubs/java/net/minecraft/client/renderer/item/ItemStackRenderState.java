// Stand-in for Minecraft's item stack render state: layers of quads, each with its display transform and foil, submitted in order (no render caches, so identity and animation are not kept).
package net.minecraft.client.renderer.item;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemStackRenderState {
    private final List<LayerRenderState> layers = new ArrayList<>();

    public void clear() {
        layers.clear();
    }

    public void appendModelIdentityElement(Object element) {
    }

    public void setAnimated() {
    }

    public LayerRenderState newLayer() {
        LayerRenderState layer = new LayerRenderState();
        layers.add(layer);
        return layer;
    }

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        for (LayerRenderState layer : layers) {
            poseStack.pushPose();
            layer.transform.apply(poseStack);
            poseStack.translate(-0.5F, -0.5F, -0.5F);
            // Every layer is submitted with an empty tint array and the NONE display context,
            // where Minecraft passes the layer's tint layers and the state's display context.
            collector.submitItem(poseStack, ItemDisplayContext.NONE, light, overlay, outlineColor, new int[0], layer.quads,
                    layer.foilType);
            poseStack.popPose();
        }
    }

    public enum FoilType {
        NONE,
        STANDARD,
        SPECIAL
    }

    public static class LayerRenderState {
        private final List<BakedQuad> quads = new ArrayList<>();
        private FoilType foilType = FoilType.NONE;
        private ItemTransform transform = ItemTransform.NO_TRANSFORM;

        public void setFoilType(FoilType foilType) {
            this.foilType = foilType;
        }

        public void setTransform(ItemTransform transform) {
            this.transform = transform;
        }

        public List<BakedQuad> prepareQuadList() {
            return quads;
        }
    }
}
