/*
 * The client's registration handlers. The Fabric client entrypoint calls each once with the event
 * it builds: setup work that must come before item models load, block-entity renderers, model
 * layers and block colours; onRegisterAdditional runs each time models load and names the extra
 * models the renderers look up.
 */
package alabaster.hearthandharvest.client.event;

import alabaster.hearthandharvest.client.renderer.CrateRenderer;
import alabaster.hearthandharvest.client.renderer.DisplayModels;
import alabaster.hearthandharvest.client.renderer.JarRenderer;
import alabaster.hearthandharvest.client.renderer.ScarecrowRenderer;
import alabaster.hearthandharvest.common.entity.crow.CrowModel;
import alabaster.hearthandharvest.common.item.FertilizerBagItem;
import alabaster.hearthandharvest.common.item.VintageHelper;
import alabaster.hearthandharvest.common.item.WateringCanItem;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.client.ItemProperties;
import alabaster.hearthandharvest.fabric.client.event.EntityRenderersEvent;
import alabaster.hearthandharvest.fabric.client.event.ModelEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterColorHandlersEvent;
import alabaster.hearthandharvest.fabric.client.model.HHSpecialModels;
import alabaster.hearthandharvest.fabric.eventbus.lifecycle.FMLClientSetupEvent;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class ClientEventHandler {
    private static final String MODELS = "models/";
    private static final String JSON = ".json";

    private ClientEventHandler() {
    }

    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            HHSpecialModels.register();
            // The fill fractions item models can select on: a watering can's water and a
            // fertilizer bag's charges.
            ItemProperties.registerGeneric(Identifier.fromNamespaceAndPath("hearthandharvest", "water_level"),
                    (stack, level, entity, seed) -> WateringCanItem.getWater(stack) / (float) WateringCanItem.MAX_WATER);
            ItemProperties.registerGeneric(Identifier.fromNamespaceAndPath("hearthandharvest", "fertilizer_charges"),
                    (stack, level, entity, seed) -> FertilizerBagItem.getCharges(stack) / (float) FertilizerBagItem.MAX_CHARGES);
        });
    }

    public static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(HHModBlockEntities.CRATE.get(), CrateRenderer::new);
        event.registerBlockEntityRenderer(HHModBlockEntities.JAR.get(), JarRenderer::new);
        event.registerBlockEntityRenderer(HHModBlockEntities.SCARECROW.get(), ScarecrowRenderer::new);
    }

    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(CrowModel.LAYER_LOCATION, CrowModel::createBodyLayer);
    }

    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        // List index = tint index: 0 foliage and 1 grass, as TrellisPlantVisuals.Tint gives them to
        // the plant overlay's quads.
        event.register(List.of(
                (state, level, pos) -> BiomeColors.getAverageFoliageColor(level, pos),
                (state, level, pos) -> BiomeColors.getAverageGrassColor(level, pos)
        ), HHModBlocks.TRELLIS.get(), HHModBlocks.CROP_TRELLIS.get());
    }

    public static void onRegisterAdditional(ModelEvent.RegisterAdditional event) {
        // Every model under models/display/ is the display model of the item with the same path
        // (DisplayModels.get). Its id keeps the display/ folder and never starts with block/, so
        // StandaloneModels bakes it as a display model.
        Minecraft.getInstance().getResourceManager()
                .listResources(MODELS + DisplayModels.FOLDER, file -> file.getPath().endsWith(JSON))
                .keySet().forEach(file -> event.register(Identifier.fromNamespaceAndPath(file.getNamespace(),
                        file.getPath().substring(MODELS.length(), file.getPath().length() - JSON.length()))));
        // The vintage overlays, one per vintage up to three.
        ItemStack aged = new ItemStack(HHModItems.CHEESE_SLICE.get());
        for (int vintage = 1; vintage <= 3; vintage++) {
            aged.set(HHModDataComponents.VINTAGE.get(), vintage);
            event.register(VintageHelper.overlayModel(aged));
        }
    }
}
