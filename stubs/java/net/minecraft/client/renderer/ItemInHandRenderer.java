// Stand-in for Minecraft's first-person held item renderer: arm transform, item submission, re-equip tracking.
package net.minecraft.client.renderer;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    private final Minecraft minecraft;
    private ItemStack mainHandItem = ItemStack.EMPTY;
    private ItemStack offHandItem = ItemStack.EMPTY;

    public ItemInHandRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
                           SubmitNodeCollector collector, int lightCoords) {
        if (!stack.isEmpty()) {
            // Submits no quads, tints or foil, unlike Minecraft, which submits the stack's
            // resolved item model.
            collector.submitItem(poseStack, context, lightCoords, OverlayTexture.NO_OVERLAY, 0, new int[0], List.of(),
                    ItemStackRenderState.FoilType.NONE);
        }
    }

    public void submitArmWithItem(AbstractClientPlayer player, float partialTicks, float pitch, InteractionHand hand,
                                  float swingProgress, ItemStack stack, float equippedProgress, PoseStack poseStack,
                                  SubmitNodeCollector collector, int lightCoords) {
        HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? player.getMainArm() : player.getMainArm().getOpposite();
        boolean right = arm == HumanoidArm.RIGHT;
        poseStack.pushPose();
        // Swing progress is unused here, while Minecraft applies swing and item-use transforms.
        poseStack.translate((right ? 1 : -1) * 0.56F, -0.52F + equippedProgress * -0.6F, -0.72F);
        renderItem(player, stack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, poseStack, collector, lightCoords);
        poseStack.popPose();
    }

    /**
     * Only copies the held items, while Minecraft also eases each hand's equip height.
     */
    public void tick() {
        LocalPlayer player = minecraft.player;
        mainHandItem = player.getMainHandItem();
        offHandItem = player.getOffhandItem();
    }
}
