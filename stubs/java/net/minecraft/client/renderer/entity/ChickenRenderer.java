// Stand-in for Minecraft's chicken renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.chicken.Chicken;

public class ChickenRenderer extends LivingEntityRenderer<Chicken, LivingEntityRenderState, ChickenModel> {
    public ChickenRenderer() {
        super(new ChickenModel());
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        // One fixed texture, unlike Minecraft, which picks it by the chicken's variant.
        return Identifier.withDefaultNamespace("textures/entity/chicken/chicken.png");
    }
}
