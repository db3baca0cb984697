/*
 * The crow's model layer: a body with a head, a beak, a tail, two legs and a wings group holding
 * the left and right wing. The root sits 24 pixels up, the usual entity-model origin, so the feet
 * stand on the ground. A client class in a common package; the scarecrow renderer poses its head
 * and wings for perched crows.
 */
package alabaster.hearthandharvest.common.entity.crow;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;

public final class CrowModel {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("hearthandharvest", "crow"), "main");

    private CrowModel() {
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition crow = mesh.getRoot().addOrReplaceChild("crow", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-2.0F, -6.0F, -3.0F, 4.0F, 4.0F, 6.0F), PartPose.offset(0.0F, 24.0F, 0.0F));
        crow.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 10).addBox(-1.5F, -3.0F, -2.0F, 3.0F, 3.0F, 3.0F)
                .texOffs(12, 10).addBox(-0.5F, -2.0F, -4.0F, 1.0F, 1.0F, 2.0F), PartPose.offset(0.0F, -5.0F, -3.0F));
        crow.addOrReplaceChild("tail", CubeListBuilder.create()
                .texOffs(0, 16).addBox(-1.5F, 0.0F, 0.0F, 3.0F, 1.0F, 4.0F), PartPose.offset(0.0F, -4.0F, 3.0F));
        crow.addOrReplaceChild("legs", CubeListBuilder.create()
                .texOffs(14, 16).addBox(-1.5F, 0.0F, 0.0F, 1.0F, 2.0F, 1.0F)
                .texOffs(14, 16).addBox(0.5F, 0.0F, 0.0F, 1.0F, 2.0F, 1.0F), PartPose.offset(0.0F, -2.0F, 0.0F));
        PartDefinition wings = crow.addOrReplaceChild("wings", CubeListBuilder.create(), PartPose.offset(0.0F, -6.0F, 0.0F));
        wings.addOrReplaceChild("leftwing", CubeListBuilder.create()
                .texOffs(20, 0).addBox(0.0F, 0.0F, -2.5F, 1.0F, 3.0F, 5.0F), PartPose.offset(2.0F, 0.0F, 0.0F));
        wings.addOrReplaceChild("rightwing", CubeListBuilder.create()
                .texOffs(20, 8).addBox(-1.0F, 0.0F, -2.5F, 1.0F, 3.0F, 5.0F), PartPose.offset(-2.0F, 0.0F, 0.0F));
        return LayerDefinition.create(mesh, 32, 32);
    }
}
