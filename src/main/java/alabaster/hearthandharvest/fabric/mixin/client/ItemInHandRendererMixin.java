/*
 * Hooks first-person held-item rendering and the per-tick bookkeeping of held stacks. The render
 * hook takes over only for watering cans whose transform succeeds; it draws the item itself and
 * skips the vanilla arm-and-item path, while all other items render normally. The tick hook runs
 * before vanilla's tick and may overwrite the renderer's cached hand stacks with the player's
 * current ones. When vanilla's tick then runs, the cached stack already equals the current one.
 */
package alabaster.hearthandharvest.fabric.mixin.client;

import alabaster.hearthandharvest.client.renderer.WateringCanClientExtensions;
import alabaster.hearthandharvest.common.item.WateringCanItem;
import alabaster.hearthandharvest.fabric.common.extensions.IItemExtension;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-side hooks on held items:
 * 1. Dispatches the watering-can first-person arm transform through
 *    {@link WateringCanClientExtensions} and renders the item itself when
 *    the transform was applied.
 * 2. Per-tick {@code tick()} routes reequip checks through
 *    {@link IItemExtension#shouldCauseReequipAnimation}, so items can keep
 *    the hand-swap animation from replaying when their stack changes.
 */
@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {
    /**
     * These are the renderer's cached hand stacks; the tick hook overwrites them when an item
     * declines the reequip animation.
     */
    @Shadow private ItemStack mainHandItem;
    @Shadow private ItemStack offHandItem;
    @Shadow @Final private Minecraft minecraft;

    @Shadow public abstract void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext ctx,
                                            PoseStack pose, SubmitNodeCollector collector, int lightCoords);

    /**
     * Holds the hotbar slot seen last time and is compared against the current slot on each tick.
     * It starts at 0 and is only updated while both the cached and the current main-hand stacks
     * are non-empty.
     */
    @Unique private int hearthandharvest$slotMainHand = 0;

    @Inject(method = "submitArmWithItem", at = @At("HEAD"), cancellable = true)
    private void hearthandharvest$handTransform(AbstractClientPlayer playerIn, float partialTicks,
                                                float pitch, InteractionHand hand, float swingProgress,
                                                ItemStack stack, float equippedProgress,
                                                PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
                                                int combinedLight, CallbackInfo ci) {
        // Scoping, empty hands, filled maps and crossbows are left to vanilla before any pose is
        // pushed.
        if (playerIn.isScoping() || stack.isEmpty() || stack.is(Items.FILLED_MAP) || stack.is(Items.CROSSBOW)) {
            return;
        }

        if (!(stack.getItem() instanceof WateringCanItem)) return;

        // The off hand uses the side opposite the main arm; for example, a left-handed player's
        // off-hand item is drawn on the right.
        HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? playerIn.getMainArm() : playerIn.getMainArm().getOpposite();
        // This push must be matched by exactly one pop on each exit path below, otherwise the
        // transform leaks into later rendering.
        poseStack.pushPose();
        boolean handled = WateringCanClientExtensions.applyForgeHandTransform(poseStack, this.minecraft.player, arm, stack, partialTicks, equippedProgress, swingProgress);
        // If the watering can transform declines, the pose is restored and the method returns
        // without cancelling, so vanilla draws the arm and item as usual.
        if (!handled) {
            poseStack.popPose();
            return;
        }
        boolean rightHand = arm == HumanoidArm.RIGHT;
        // The display context follows the resolved arm rather than the hand, so a left-handed
        // player's main hand uses the left-hand context.
        this.renderItem(playerIn, stack, rightHand
                        ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                        : ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
                poseStack, submitNodeCollector, combinedLight);
        poseStack.popPose();
        // Cancelling skips vanilla's submitArmWithItem, so the watering can is drawn only once.
        ci.cancel();
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void hearthandharvest$reequip(CallbackInfo ci) {
        LocalPlayer player = this.minecraft.player;
        // With no player, or while the player's hands are busy, vanilla bookkeeping runs
        // untouched.
        if (player == null || player.isHandsBusy()) return;

        ItemStack mainStack = player.getMainHandItem();
        // Both the cached and the current stack must be non-empty; an empty hand on either side is
        // left to vanilla.
        if (!mainHandItem.isEmpty() && !mainStack.isEmpty()) {
            int selectedSlot = player.getInventory().getSelectedSlot();
            // This is true when the selected slot changed since the last check. For example,
            // moving from slot 2 to slot 4 gives true, and staying on slot 4 on the next tick
            // gives false.
            boolean slotChanged = selectedSlot != this.hearthandharvest$slotMainHand;
            this.hearthandharvest$slotMainHand = selectedSlot;

            // Only the item of the previously cached stack is asked, so it decides whether
            // switching to the new stack animates.
            if (mainHandItem.getItem() instanceof IItemExtension ext) {
                if (!ext.shouldCauseReequipAnimation(mainHandItem, mainStack, slotChanged)) {
                    // Replacing the cache with the current stack means vanilla's tick finds
                    // nothing new to swap in, so no reequip animation plays.
                    this.mainHandItem = mainStack;
                }
            }
        }
        ItemStack offStack = player.getOffhandItem();
        if (!offHandItem.isEmpty() && !offStack.isEmpty()) {
            if (offHandItem.getItem() instanceof IItemExtension ext) {
                // The off hand has no slot tracking, so false is always passed for the slot-change
                // flag.
                if (!ext.shouldCauseReequipAnimation(offHandItem, offStack, false)) {
                    this.offHandItem = offStack;
                }
            }
        }
    }
}
