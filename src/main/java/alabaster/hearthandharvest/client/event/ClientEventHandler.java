/*
 * The client listeners HearthAndHarvestFabricClient calls once each with a freshly built event:
 * key mappings, menu screens, particle providers, client extensions, item decorations and the
 * end-of-tick hook.
 */
package alabaster.hearthandharvest.client.event;

import alabaster.hearthandharvest.client.ClientConfig;
import alabaster.hearthandharvest.client.gui.CaskGUI;
import alabaster.hearthandharvest.client.particle.FloatingParticle;
import alabaster.hearthandharvest.common.item.WateringCans;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModMenuTypes;
import alabaster.hearthandharvest.common.registry.HHModParticleTypes;
import alabaster.hearthandharvest.fabric.client.event.ClientTickEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterItemDecorationsEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterKeyMappingsEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterMenuScreensEvent;
import alabaster.hearthandharvest.fabric.client.event.RegisterParticleProvidersEvent;
import alabaster.hearthandharvest.fabric.client.extensions.common.RegisterClientExtensionsEvent;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ClientEventHandler {
    /** A watering can's fertilizer gauge is full at this level, as its Jade line shows it. */
    private static final int MAX_FERTILIZER = 32;

    private ClientEventHandler() {}

    /**
     * No key mapping is registered: nothing in the mod names a key or the action one would trigger.
     */
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
    }

    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(HHModMenuTypes.CASK.get(), CaskGUI::new);
    }

    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(HHModParticleTypes.FEATHER.get(), FloatingParticle.Provider::new);
        event.registerSpriteSet(HHModParticleTypes.FLIES.get(), FloatingParticle.Provider::new);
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
                int width = Math.round(13.0F * Math.min(level, MAX_FERTILIZER) / MAX_FERTILIZER);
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

    /**
     * Nothing in the mod says what runs at the end of a client tick, so this does nothing.
     */
    public static void onClientTick(ClientTickEvent.Post event) {
    }
}
