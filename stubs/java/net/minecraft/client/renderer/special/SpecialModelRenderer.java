// Stand-in for Minecraft's special model renderer: draws an item from an argument extracted from its stack; its unbaked form is decoded from item model JSON.
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;
import org.jspecify.annotations.Nullable;

public interface SpecialModelRenderer<T> {
    @Nullable T extractArgument(ItemStack stack);

    void submit(@Nullable T argument, PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay,
                boolean hasFoil, int outlineColor);

    interface Unbaked<T> {
        @Nullable SpecialModelRenderer<T> bake(BakingContext context);
    }

    record BakingContext() {
    }
}
