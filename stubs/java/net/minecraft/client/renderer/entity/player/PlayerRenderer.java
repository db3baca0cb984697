// Stand-in for Minecraft's player renderer: a humanoid model posed from the player's arms, held items and item use; made from a context, it is offered to Fabric's layer registration.
package net.minecraft.client.renderer.entity.player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, HumanoidRenderState, HumanoidModel<HumanoidRenderState>> {
    @SuppressWarnings("unchecked")
    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(new HumanoidModel<>(createRoot()));
        LivingEntityRenderLayerRegistrationCallback.EVENT.invoker().registerRenderers(EntityType.PLAYER, this,
                layer -> addLayer((RenderLayer<HumanoidRenderState, HumanoidModel<HumanoidRenderState>>) layer), context);
    }

    /**
     * Built by hand from the six base boxes of the wide model, unlike Minecraft, which bakes the
     * wide or slim player layer from the context, outer overlay parts included.
     */
    private static ModelPart createRoot() {
        Map<String, ModelPart> parts = new HashMap<>();
        parts.put("head", part(0.0F, 0.0F, new ModelPart.Cube(-4.0F, -8.0F, -4.0F, 4.0F, 0.0F, 4.0F)));
        parts.put("body", part(0.0F, 0.0F, new ModelPart.Cube(-4.0F, 0.0F, -2.0F, 4.0F, 12.0F, 2.0F)));
        parts.put("right_arm", part(-5.0F, 2.0F, new ModelPart.Cube(-3.0F, -2.0F, -2.0F, 1.0F, 10.0F, 2.0F)));
        parts.put("left_arm", part(5.0F, 2.0F, new ModelPart.Cube(-1.0F, -2.0F, -2.0F, 3.0F, 10.0F, 2.0F)));
        parts.put("right_leg", part(-1.9F, 12.0F, new ModelPart.Cube(-2.0F, 0.0F, -2.0F, 2.0F, 12.0F, 2.0F)));
        parts.put("left_leg", part(1.9F, 12.0F, new ModelPart.Cube(-2.0F, 0.0F, -2.0F, 2.0F, 12.0F, 2.0F)));
        return new ModelPart(List.of(), parts);
    }

    private static ModelPart part(float x, float y, ModelPart.Cube cube) {
        ModelPart part = new ModelPart(List.of(cube), Map.of());
        part.setInitialPose(x, y, 0.0F, 0.0F, 0.0F, 0.0F);
        return part;
    }

    @Override
    public HumanoidRenderState createRenderState() {
        return new HumanoidRenderState();
    }

    @Override
    public Identifier getTextureLocation(HumanoidRenderState state) {
        // Always the default wide skin, unlike Minecraft, which uses the player's own skin
        // texture.
        return Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");
    }

    @Override
    public void extractRenderState(AbstractClientPlayer player, HumanoidRenderState state, float partialTick) {
        super.extractRenderState(player, state, partialTick);
        state.mainArm = player.getMainArm();
        boolean rightMain = state.mainArm == HumanoidArm.RIGHT;
        state.rightHandItemStack = rightMain ? player.getMainHandItem() : player.getOffhandItem();
        state.leftHandItemStack = rightMain ? player.getOffhandItem() : player.getMainHandItem();
        state.isUsingItem = player.isUsingItem();
        state.useItemHand = player.getUsedItemHand();
        state.ticksUsingItem = player.isUsingItem()
                ? player.getUseItem().getUseDuration(player) - player.getUseItemRemainingTicks() + partialTick : 0.0F;
    }
}
