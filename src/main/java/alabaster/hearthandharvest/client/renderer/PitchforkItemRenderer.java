/*
 * Special item renderer for pitchforks. Its behaviour is read from its name: the first commit has
 * no pitchfork model, so extractArgument takes the stack's stand-alone display model
 * (display/<item path>, see DisplayModels) and submit draws it in the item's pose; a stack without
 * one draws nothing. The nested Unbaked record bakes a stateless instance.
 */
package alabaster.hearthandharvest.client.renderer;

import alabaster.hearthandharvest.fabric.client.model.DisplayModel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public class PitchforkItemRenderer implements SpecialModelRenderer<DisplayModel> {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("hearthandharvest", "pitchfork");

    @Override
    public @Nullable DisplayModel extractArgument(ItemStack stack) {
        return DisplayModels.get(stack);
    }

    @Override
    public void submit(@Nullable DisplayModel model, PoseStack pose, SubmitNodeCollector collector, int light, int overlay, boolean hasFoil, int outlineColor) {
        if (model != null) {
            model.submitRaw(pose, collector, light, overlay);
        }
    }

    /** Has no fields, so the unit codec always yields the same instance. */
    public record Unbaked() implements SpecialModelRenderer.Unbaked<DisplayModel> {

        public static final MapCodec<Unbaked> MAP_CODEC = MapCodec.unit(new Unbaked());

        public MapCodec<Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public PitchforkItemRenderer bake(BakingContext context) {
            return new PitchforkItemRenderer();
        }
    }
}
