/*
 * Sets up the mod's client side on Fabric. It builds the shared client entry point, then calls
 * each ClientEventHandler registration method once, each with a freshly built event object. The
 * rest of the handlers are hooked onto Fabric callbacks that fire later: living-entity layer
 * setup, end of each client tick, item tooltips, block outline drawing, network payloads and
 * client start. Everything before the callback registrations runs in order inside
 * onInitializeClient. The callbacks run only when Fabric fires them.
 */
package alabaster.hearthandharvest.fabric;

import alabaster.hearthandharvest.client.HearthAndHarvestClient;
import alabaster.hearthandharvest.client.event.ClientEventHandler;
import alabaster.hearthandharvest.client.event.TrellisModelEvents;
import alabaster.hearthandharvest.common.event.DeprecationTooltipHandler;
import alabaster.hearthandharvest.common.event.SaltedFoodTooltipHandler;
import alabaster.hearthandharvest.fabric.client.ClientRecipes;
import alabaster.hearthandharvest.fabric.client.event.ClientTickEvent;
import alabaster.hearthandharvest.fabric.client.event.EntityRenderersEvent;
import alabaster.hearthandharvest.fabric.client.event.ModelEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterColorHandlersEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterItemDecorationsEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterKeyMappingsEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterMenuScreensEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterParticleProvidersEvent;
import alabaster.hearthandharvest.fabric.client.event.RenderHighlightEvent;
import alabaster.hearthandharvest.fabric.client.extensions.common.RegisterClientExtensionsEvent;
import alabaster.hearthandharvest.fabric.client.fluids.IClientFluidTypeExtensions;
import alabaster.hearthandharvest.fabric.event.HHClientEvents;
import alabaster.hearthandharvest.fabric.event.entity.player.ItemTooltipEvent;
import alabaster.hearthandharvest.fabric.eventbus.lifecycle.FMLClientSetupEvent;
import alabaster.hearthandharvest.fabric.fluids.MilkFluid;
import alabaster.hearthandharvest.fabric.fml.ModContainer;
import alabaster.hearthandharvest.fabric.network.ClientPayloads;
import alabaster.hearthandharvest.fabric.registries.datamaps.DataMapLoader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.BlockHitResult;

public final class HearthAndHarvestFabricClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// The instance is not kept, so only what its constructor does matters here.
		new HearthAndHarvestClient(new ModContainer("hearthandharvest"));

		// Fire the loader-neutral client listeners with Fabric-built events.
		ClientEventHandler.onClientSetup(new FMLClientSetupEvent());
		ClientRecipes.init();
		ClientEventHandler.registerBlockEntityRenderers(new EntityRenderersEvent.RegisterRenderers());

		ClientEventHandler.registerLayers(new EntityRenderersEvent.RegisterLayerDefinitions());

		ClientEventHandler.registerParticleProviders(new RegisterParticleProvidersEvent());

		ClientEventHandler.registerBlockColors(new RegisterColorHandlersEvent.Block());
		ClientEventHandler.onRegisterKeyMappings(new RegisterKeyMappingsEvent());

		ClientEventHandler.registerScreens(new RegisterMenuScreensEvent());
		ClientEventHandler.registerClientExtensions(new RegisterClientExtensionsEvent());
		// Only register the milk fluid's textures when the milk type is enabled.
		if (MilkFluid.isEnabled()) {
			// Both texture ids are in the mod's namespace and are captured by the anonymous
			// extension below, which hands back the same objects on every call.
			var still = Identifier.fromNamespaceAndPath("hearthandharvest", "block/fluid/goat_milk_still");
			var flowing = Identifier.fromNamespaceAndPath("hearthandharvest", "block/fluid/goat_milk_flow");
			// A separate event object from the one passed to registerClientExtensions above binds
			// the two textures to MILK_TYPE. MILK_TYPE.get() is only reached while the milk fluid
			// is enabled.
			new RegisterClientExtensionsEvent().registerFluidType(new IClientFluidTypeExtensions() {
				@Override
				public Identifier getStillTexture() {
					return still;
				}

				@Override
				public Identifier getFlowingTexture() {
					return flowing;
				}
			}, MilkFluid.MILK_TYPE.get());
		}
		ClientEventHandler.registerItemDecorations(new RegisterItemDecorationsEvent());

		// The handler is passed as a method reference, so ClientEventHandler chooses the extra
		// models whenever ModelEvent invokes it.
		ModelEvent.registerAdditionalModels(ClientEventHandler::onRegisterAdditional);
		TrellisModelEvents.register();

		// The entity type is ignored: every living-entity renderer is offered to onAddLayers,
		// which decides from the renderer itself whether to add layers.
		LivingEntityRenderLayerRegistrationCallback.EVENT
				.register((entityType, renderer, helper, context) -> ClientEventHandler.onAddLayers(renderer, helper,
						context));

		// The client argument is unused; a new Post event is built for every tick end.
		ClientTickEvents.END_CLIENT_TICK
				.register(client -> ClientEventHandler.onClientTick(new ClientTickEvent.Post()));

		ItemTooltipCallback.EVENT
				.register((stack, context, flag, lines) -> {
					// Both handlers get the same event over the same lines list, so lines from the
					// deprecation handler are already present when the salted-food handler runs.
					ItemTooltipEvent event = new ItemTooltipEvent(stack, context, flag, lines);
					DeprecationTooltipHandler.onItemTooltip(event);
					SaltedFoodTooltipHandler.onItemTooltip(event);
				});

		// A handled highlight event cancels vanilla's block outline.
		LevelRenderEvents.BEFORE_BLOCK_OUTLINE
				.register((context, outline) -> {
					// Only a crosshair on a block can produce a custom highlight; entity or miss
					// results fall through to the default outline.
					if (Minecraft.getInstance().hitResult instanceof BlockHitResult hit) {
						// The highlight event carries the camera position from the level render
						// state, the hit, and the current pose stack and node collector. A true
						// result from renderBlockHighlight becomes false here.
						return !HHClientEvents.renderBlockHighlight(new RenderHighlightEvent.Block(
								context.levelState().cameraRenderState.pos, hit, context.poseStack(),
								context.submitNodeCollector()));
					}
					// Returning true lets the vanilla outline draw as usual.
					return true;
				});
		ClientPayloads.registerReceivers();

		ClientPlayNetworking.registerGlobalReceiver(DataMapLoader.SyncPayload.TYPE, (payload, ctx) -> {
			// Skip the data-map sync when connected to the integrated server.
			if (!ctx.client().isLocalServer()) {
				// The player's registry access is used so the received data maps resolve against
				// the connected world's registries.
				DataMapLoader.receive(payload, ctx.player().registryAccess());
			}
		});

		// Runs once the client has finished starting, well after this initializer has returned.
		ClientLifecycleEvents.CLIENT_STARTED.register(client -> HearthAndHarvestFabric.addCabinetBlocks());
	}
}
