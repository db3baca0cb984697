/*
 * The client's registration handlers. The Fabric client entrypoint calls each once with the event
 * it builds: setup work that must come before item models load, block-entity renderers, model
 * layers, particle providers, block colours, key mappings, menu screens, client extensions and item
 * decorations; onRegisterAdditional runs each time models load and names the extra models the
 * renderers look up, and onClientTick runs at the end of each client tick.
 */
package alabaster.hearthandharvest.client.event;

import alabaster.hearthandharvest.client.ClientConfig;
import alabaster.hearthandharvest.client.gui.CaskGUI;
import alabaster.hearthandharvest.client.particle.FloatingParticle;
import alabaster.hearthandharvest.client.renderer.CrateRenderer;
import alabaster.hearthandharvest.client.renderer.DisplayModels;
import alabaster.hearthandharvest.client.renderer.JarRenderer;
import alabaster.hearthandharvest.client.renderer.ScarecrowRenderer;
import alabaster.hearthandharvest.client.renderer.ShoulderCrowLayer;
import alabaster.hearthandharvest.common.entity.crow.CrowModel;
import alabaster.hearthandharvest.common.item.VintageHelper;
import alabaster.hearthandharvest.common.item.WateringCanItem;
import alabaster.hearthandharvest.common.item.WateringCans;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.common.registry.HHModMenuTypes;
import alabaster.hearthandharvest.common.registry.HHModParticleTypes;
import alabaster.hearthandharvest.fabric.client.event.ClientTickEvent;
import alabaster.hearthandharvest.fabric.client.event.EntityRenderersEvent;
import alabaster.hearthandharvest.fabric.client.event.ModelEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterColorHandlersEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterItemDecorationsEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterKeyMappingsEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterMenuScreensEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterParticleProvidersEvent;
import alabaster.hearthandharvest.fabric.client.extensions.common.RegisterClientExtensionsEvent;
import alabaster.hearthandharvest.fabric.client.model.HHSpecialModels;
import alabaster.hearthandharvest.fabric.eventbus.lifecycle.FMLClientSetupEvent;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ClientEventHandler {
    private static final String MODELS = "models/";
    private static final String JSON = ".json";

    private ClientEventHandler() {
    }

    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(HHSpecialModels::register);
    }

    public static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(HHModBlockEntities.CRATE.get(), CrateRenderer::new);
        event.registerBlockEntityRenderer(HHModBlockEntities.JAR.get(), JarRenderer::new);
        event.registerBlockEntityRenderer(HHModBlockEntities.SCARECROW.get(), ScarecrowRenderer::new);
    }

    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(CrowModel.LAYER_LOCATION, CrowModel::createBodyLayer);
    }

    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(HHModParticleTypes.FEATHER.get(), FloatingParticle.Provider::new);
        event.registerSpriteSet(HHModParticleTypes.FLIES.get(), FloatingParticle.Provider::new);
    }

    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        // List index = tint index: 0 foliage and 1 grass, as TrellisPlantVisuals.Tint gives them to
        // the plant overlay's quads.
        event.register(List.of(
                (state, level, pos) -> BiomeColors.getAverageFoliageColor(level, pos),
                (state, level, pos) -> BiomeColors.getAverageGrassColor(level, pos)
        ), HHModBlocks.TRELLIS.get(), HHModBlocks.CROP_TRELLIS.get());
    }

    /**
     * No key mapping is registered: nothing in the mod names a key or the action one would trigger.
     */
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
    }

    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(HHModMenuTypes.CASK.get(), CaskGUI::new);
    }

    /**
     * Nothing is left to register here: the milk fluid's textures are registered by the client
     * start itself, and the watering can's hand pose goes through a mixin.
     */
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
    }

    /**
     * A watering can holding fertilizer shows it on its slot, as the client config chooses: BAR
     * draws a green gauge two pixels above where the item bar sits, ICON draws the fertilizer item at
     * half size in the slot's top-left corner (bone meal when the can records none). A can without
     * fertilizer gets nothing.
     */
    public static void registerItemDecorations(RegisterItemDecorationsEvent event) {
        RegisterItemDecorationsEvent.IItemDecorator fertilizer = (graphics, font, stack, x, y) -> {
            int level = stack.getOrDefault(HHModDataComponents.BONEMEAL_LEVEL.get(), 0);
            if (level <= 0) {
                return false;
            }
            if (ClientConfig.WATERING_CAN_FERTILIZER_DISPLAY.get() == ClientConfig.FertilizerDisplay.BAR) {
                int width = Math.round(13.0F * Math.min(level, WateringCanItem.MAX_FERTILIZER) / WateringCanItem.MAX_FERTILIZER);
                graphics.fill(x + 2, y + 11, x + 15, y + 13, 0xFF000000);
                graphics.fill(x + 2, y + 11, x + 2 + width, y + 12, 0xFF55FF55);
            } else {
                Item item = stack.getOrDefault(HHModDataComponents.FERTILIZER_ITEM.get(), Items.AIR);
                graphics.pose().pushMatrix();
                graphics.pose().translate(x, y);
                graphics.pose().scale(0.5F);
                graphics.renderItem(new ItemStack(item == Items.AIR ? Items.BONE_MEAL : item), 0, 0);
                graphics.pose().popMatrix();
            }
            return true;
        };
        for (Item can : WateringCans.itemArray()) {
            event.register(can, fertilizer);
        }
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

    /**
     * A player renderer gets the layer that draws the crows on the player's shoulders; other
     * renderers get nothing.
     */
    public static void onAddLayers(LivingEntityRenderer<?, ?, ?> renderer,
                                   LivingEntityRenderLayerRegistrationCallback.RegistrationHelper helper,
                                   EntityRendererProvider.Context context) {
        if (renderer instanceof PlayerRenderer player) {
            helper.register(new ShoulderCrowLayer<>(player, context));
        }
    }

    /**
     * Nothing in the mod says what runs at the end of a client tick, so this does nothing.
     */
    public static void onClientTick(ClientTickEvent.Post event) {
    }
}
