// Stand-in for Minecraft's block model render state: the model parts to submit.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;

public class BlockModelRenderState {
    final List<BlockStateModelPart> parts = new ArrayList<>();

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        collector.submitBlockModel(poseStack, Sheets.cutoutBlockSheet(), parts, new int[0], light, overlay, outlineColor);
    }
}
