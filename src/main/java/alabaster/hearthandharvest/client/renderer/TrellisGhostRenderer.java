/*
 * Shows, in place of the block outline, a see-through preview of the trellis piece that using the
 * held trellis on the looked-at block would add. It follows the trellis item's own placement: on
 * a trellis the piece joins that block, elsewhere it goes where a block placement would, and the
 * piece is the one TrellisBlock.pieceFor picks for the clicked face, facing and sneaking. Nothing
 * is drawn, and the outline stays, when the preview is off in the client config, no trellis is in
 * either hand, the hit is a miss, the spot cannot take a block or the piece is already there.
 */
package alabaster.hearthandharvest.client.renderer;

import alabaster.hearthandharvest.client.ClientConfig;
import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.common.item.TrellisBlockItem;
import alabaster.hearthandharvest.fabric.client.event.RenderHighlightEvent;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class TrellisGhostRenderer {
    private TrellisGhostRenderer() {
    }

    public static void onRenderBlockHighlight(RenderHighlightEvent.Block event) {
        BlockHitResult hit = event.getTarget();
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (!ClientConfig.TRELLIS_PLACEMENT_PREVIEW.get() || hit.getType() == HitResult.Type.MISS
                || player == null || mc.level == null) {
            return;
        }
        InteractionHand hand = trellisHand(player);
        if (hand == null) {
            return;
        }
        ItemStack stack = player.getItemInHand(hand);
        TrellisBlock trellis = (TrellisBlock) ((TrellisBlockItem) stack.getItem()).getBlock();
        Level level = mc.level;

        UseOnContext use = new UseOnContext(level, player, hand, stack, hit);
        BlockPos pos = hit.getBlockPos();
        if (!(level.getBlockState(pos).getBlock() instanceof TrellisBlock)) {
            // Not on a trellis: the item places a block, where a block placement would go.
            BlockPlaceContext place = new BlockPlaceContext(use);
            pos = place.getClickedPos();
            if (!level.getBlockState(pos).canBeReplaced()) {
                return;
            }
        }
        BooleanProperty piece = TrellisBlock.pieceFor(use.getClickedFace(), use.getHorizontalDirection(), player.isShiftKeyDown());
        BlockState existing = level.getBlockState(pos);
        if (existing.getBlock() instanceof TrellisBlock && existing.getValue(piece)) {
            return;
        }
        BlockState ghost = trellis.defaultBlockState().setValue(piece, true);

        List<BlockStateModelPart> parts = new ArrayList<>();
        mc.getModelManager().getBlockStateModelSet().get(ghost).collectParts(RandomSource.create(42L), parts);
        PoseStack pose = event.getPoseStack();
        Vec3 camera = event.getCameraPosition();
        pose.pushPose();
        // Level render poses are camera-relative, so the piece is moved by its offset from the camera.
        pose.translate(pos.getX() - camera.x, pos.getY() - camera.y, pos.getZ() - camera.z);
        event.getSubmitNodeCollector().submitBlockModel(pose, Sheets.translucentItemSheet(), parts, new int[0],
                LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, 0);
        pose.popPose();
        event.setCanceled(true);
    }

    /** The hand holding a trellis, the main hand first as when using items; null when neither does. */
    private static InteractionHand trellisHand(LocalPlayer player) {
        for (InteractionHand hand : InteractionHand.values()) {
            if (player.getItemInHand(hand).getItem() instanceof TrellisBlockItem) {
                return hand;
            }
        }
        return null;
    }
}
