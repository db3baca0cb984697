/*
 * Holds an item model baked down to flat quads plus its render properties, and feeds them into
 * item rendering. Unbaked first declares the model id as a dependency, then bake resolves that
 * model and bakes its top geometry with no rotation. The resulting record is either written into
 * an ItemStackRenderState through update or appendLayer, or drawn under any pose with submitRaw.
 */
package alabaster.hearthandharvest.fabric.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.model.loading.v1.UnbakedExtraModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.item.ModelRenderProperties;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.client.resources.model.ResolvedModel;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * An item model supplied as plain geometry. Loaded standalone through {@link StandaloneModels}; the
 * result can be re-drawn in any transform.
 */
@Environment(EnvType.CLIENT)
public record DisplayModel(List<BakedQuad> quads, ModelRenderProperties properties) {
    public void update(ItemStackRenderState output, ItemStack stack, ItemDisplayContext displayContext) {
        // Clearing first makes this model the only layer, while appendLayer alone stacks onto
        // whatever layers are already there.
        output.clear();
        appendLayer(output, stack, displayContext);
    }

    public void appendLayer(ItemStackRenderState output, ItemStack stack, ItemDisplayContext displayContext) {
        // Registering this record as an identity element makes the model part of the render
        // state's identity, so different models give distinct states.
        output.appendModelIdentityElement(this);
        ItemStackRenderState.LayerRenderState layer = output.newLayer();
        if (stack.hasFoil()) {
            layer.setFoilType(ItemStackRenderState.FoilType.STANDARD);
            // A glint moves over time, so the state is flagged as animated whenever the stack has
            // foil.
            output.setAnimated();
        }

        // Properties are applied for the given display context, so the same quads take the
        // transform for that context.
        this.properties.applyToLayer(layer, displayContext);
        layer.prepareQuadList().addAll(this.quads);
    }

    public void submitRaw(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay) {
        // Skips display transforms and glint: the quads are drawn in the caller's pose with
        // ItemDisplayContext.NONE and no foil, whatever the stack.
        collector.submitItem(poseStack, ItemDisplayContext.NONE, light, overlay, 0, new int[0], this.quads, ItemStackRenderState.FoilType.NONE);
    }

    public record Unbaked(Identifier id) implements UnbakedExtraModel<DisplayModel> {
        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            // Marking the id lets the loader resolve that model before bake asks the baker for it.
            resolver.markDependency(this.id);
        }

        @Override
        public DisplayModel bake(ModelBaker baker) {
            ResolvedModel model = baker.getModel(this.id);
            TextureSlots slots = model.getTopTextureSlots();
            // Only the top-level geometry is baked, with identity rotation, and the same slots go
            // to the properties so the quads and the properties see the same textures.
            List<BakedQuad> quads = model.bakeTopGeometry(slots, baker, BlockModelRotation.IDENTITY).getAll();
            return new DisplayModel(quads, ModelRenderProperties.fromResolvedModel(baker, model, slots));
        }
    }
}
