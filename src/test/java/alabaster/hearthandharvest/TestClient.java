package alabaster.hearthandharvest;

import alabaster.hearthandharvest.client.HearthAndHarvestClient;
import alabaster.hearthandharvest.client.event.ClientEventHandler;
import alabaster.hearthandharvest.client.event.TrellisModelEvents;
import alabaster.hearthandharvest.fabric.client.event.EntityRenderersEvent;
import alabaster.hearthandharvest.fabric.client.event.ModelEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterColorHandlersEvent;
import alabaster.hearthandharvest.fabric.eventbus.lifecycle.FMLClientSetupEvent;
import alabaster.hearthandharvest.fabric.fml.ModContainer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

/** The client's renderer, colour and model registrations as the client entrypoint makes them, then a resource load, over a client level. */
public final class TestClient {
    private TestClient() {
    }

    public static ClientLevel start() {
        ClientLevel level = new ClientLevel(TestGame.level().registryAccess());
        new HearthAndHarvestClient(new ModContainer("hearthandharvest"));
        ClientEventHandler.onClientSetup(new FMLClientSetupEvent());
        ClientEventHandler.registerBlockEntityRenderers(new EntityRenderersEvent.RegisterRenderers());
        ClientEventHandler.registerLayers(new EntityRenderersEvent.RegisterLayerDefinitions());
        ClientEventHandler.registerBlockColors(new RegisterColorHandlersEvent.Block());
        ModelEvent.registerAdditionalModels(ClientEventHandler::onRegisterAdditional);
        TrellisModelEvents.register();
        Minecraft.getInstance().reloadResourcePacks();
        Minecraft.getInstance().level = level;
        return level;
    }
}
