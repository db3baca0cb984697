// Stand-in for Minecraft's GUI graphics extractor: records the fills and items extracted, with the pose each item had.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.ExtractItemDecorationsCallback;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    public final List<Object> extracted = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        extracted.add(new Fill(x0, y0, x1, y1, color));
    }

    public void renderItem(ItemStack stack, int x, int y) {
        extracted.add(new Item(stack, x, y, new Matrix3x2f(pose)));
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        // Only fires Fabric's decoration event; the stack count and durability bar that Minecraft
        // draws are not extracted here.
        ExtractItemDecorationsCallback.EVENT.invoker().extractItemDecorations(this, font, stack, x, y);
    }

    public record Fill(int x0, int y0, int x1, int y1, int color) {
    }

    public record Item(ItemStack stack, int x, int y, Matrix3x2f pose) {
    }
}
