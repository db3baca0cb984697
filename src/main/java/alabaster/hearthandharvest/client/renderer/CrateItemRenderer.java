/*
 * Renders the crate as an item: extractArgument turns the stack's stored contents into the same
 * CrateRenderer.State a placed crate uses. submit then draws the crate block model raised a
 * quarter block and passes that state to CrateRenderer.submitContents, so the items look as they
 * do on a placed crate. getExtents reports the occupied box, and the nested Unbaked record bakes a
 * stateless instance.
 */
package alabaster.hearthandharvest.client.renderer;

import alabaster.hearthandharvest.common.item.CrateBlockItem;
import alabaster.hearthandharvest.common.registry.HHModBlocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

public class CrateItemRenderer implements SpecialModelRenderer<CrateRenderer.State> {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("hearthandharvest", "crate");

    @Override
    public CrateRenderer.@Nullable State extractArgument(ItemStack stack) {
        Minecraft mc = Minecraft.getInstance();
        // Eighteen slots match CrateRenderer.State.items; stored contents fill from index 0 and
        // every later slot stays EMPTY, which extract skips.
        NonNullList<ItemStack> items = NonNullList.withSize(18, ItemStack.EMPTY);
        // When no level is loaded, null is passed as the registry access.
        List<ItemStack> contents = CrateBlockItem.getContents(stack, mc.level == null ? null : mc.level.registryAccess());
        for (int i = 0; i < contents.size(); ++i) {
            items.set(i, contents.get(i));
        }
        CrateRenderer.State state = new CrateRenderer.State();
        // The block's default state is used, so facing and slab type come from that state, never
        // from the stack.
        CrateRenderer.extract(HHModBlocks.CRATE.get().defaultBlockState(), items::get, state);
        return state;
    }

    @Override
    public void submit(CrateRenderer.@Nullable State contents, PoseStack pose, SubmitNodeCollector collector, int light, int overlay, boolean hasFoil, int outlineColor) {
        BlockState renderState = HHModBlocks.CRATE.get().defaultBlockState();
        pose.pushPose();
        // Lifts the model and its contents together by a quarter block, the same 0.25 offset
        // getExtents assumes.
        pose.translate(0, 0.25, 0);

        BlockStateModel model = Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(renderState);
        List<BlockStateModelPart> parts = new ArrayList<>();
        // A fixed seed makes any random model variant come out the same every frame.
        model.collectParts(RandomSource.create(42L), parts);

        collector.submitBlockModel(pose, Sheets.cutoutBlockItemSheet(), parts, new int[0], light, overlay, outlineColor);

        // Contents are drawn inside the same pushed pose, so they share the lift.
        if (contents != null) CrateRenderer.submitContents(contents, pose, collector, light);
        pose.popPose();
    }

    /**
     * Emits the eight corners of the box x 0..1, y 0.25..0.75, z 0..1: a half block at the lift
     * applied in submit.
     */
    public void getExtents(Consumer<Vector3fc> output) {
        for (float x : new float[]{0, 1})
            for (float y : new float[]{0.25f, 0.75f})
                for (float z : new float[]{0, 1})
                    output.accept(new Vector3f(x, y, z));
    }

    /**
     * Has no fields, so the unit codec always yields the same instance and bake just creates a new
     * renderer.
     */
    public record Unbaked() implements SpecialModelRenderer.Unbaked<CrateRenderer.State> {

        public static final MapCodec<Unbaked> MAP_CODEC = MapCodec.unit(new Unbaked());

        public MapCodec<Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public CrateItemRenderer bake(BakingContext context) {
            return new CrateItemRenderer();
        }
    }
}
