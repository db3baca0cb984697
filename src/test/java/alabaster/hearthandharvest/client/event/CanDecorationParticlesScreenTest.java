package alabaster.hearthandharvest.client.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.client.ClientConfig;
import alabaster.hearthandharvest.client.gui.CaskGUI;
import alabaster.hearthandharvest.common.menu.CaskMenu;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.common.registry.HHModMenuTypes;
import alabaster.hearthandharvest.common.registry.HHModParticleTypes;
import alabaster.hearthandharvest.common.registry.HHModRecipeBookCategories;
import alabaster.hearthandharvest.fabric.client.fluids.IClientFluidTypeExtensions;
import alabaster.hearthandharvest.fabric.fluids.MilkFluid;

import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.recipebook.SearchRecipeBookCategory;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class CanDecorationParticlesScreenTest {
    private static List<Object> decorate(ItemStack stack) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        graphics.renderItemDecorations(null, stack, 16, 32);
        return graphics.extracted;
    }

    @Test
    void wateringCanShowsItsFertilizerAsABarOrAnIconByClientConfig() {
        TestGame.startClient();
        ItemStack can = new ItemStack(HHModItems.WEATHERED_WATERING_CAN.get());
        assertTrue(decorate(can).isEmpty());

        can.set(HHModDataComponents.BONEMEAL_LEVEL.get(), 16);
        assertEquals(new GuiGraphicsExtractor.Fill(18, 43, 25, 44, 0xFF55FF55), decorate(can).get(1));

        ClientConfig.WATERING_CAN_FERTILIZER_DISPLAY.set(ClientConfig.FertilizerDisplay.ICON);
        GuiGraphicsExtractor.Item icon = (GuiGraphicsExtractor.Item) decorate(can).getFirst();
        assertSame(Items.BONE_MEAL, icon.stack().getItem());
        assertTrue(icon.pose().m00() == 0.5F && icon.pose().m20() == 16 && icon.pose().m21() == 32);
        can.set(HHModDataComponents.FERTILIZER_ITEM.get(), HHModItems.MANURE.get());
        assertSame(HHModItems.MANURE.get(), ((GuiGraphicsExtractor.Item) decorate(can).getFirst()).stack().getItem());
    }

    @Test
    void particlesCaskScreenAndSearchTabsAreRegistered() {
        TestGame.startClient();
        for (var type : List.of(HHModParticleTypes.FEATHER, HHModParticleTypes.FLIES)) {
            SingleQuadParticle particle = (SingleQuadParticle) ParticleProviderRegistry.getInstance().get(type.get())
                    .createParticle(type.get(), null, 0, 64, 0, 0, 0.02, 0, RandomSource.create(1));
            assertEquals(type.getId(), particle.sprite().contents().name());
        }

        ServerPlayer player = new ServerPlayer(TestGame.level());
        CaskMenu menu = new CaskMenu(1, player.getInventory(), new SimpleContainer(9));
        assertSame(menu, assertInstanceOf(CaskGUI.class, MenuScreens.getConstructor(HHModMenuTypes.CASK.get())
                .create(menu, player.getInventory(), Component.literal("Cask"))).getMenu());

        SearchRecipeBookCategory[] tabs = SearchRecipeBookCategory.values();
        assertEquals("HEARTHANDHARVEST_FERMENTING_SEARCH", tabs[tabs.length - 1].name());
        assertEquals(List.of(HHModRecipeBookCategories.AGING_MEALS.get(), HHModRecipeBookCategories.AGING_DRINKS.get(),
                HHModRecipeBookCategories.AGING_MISC.get()), tabs[tabs.length - 2].includedCategories());
    }

    @Test
    void milkTexturesRegisteredForItsTypeReachTheFlowingMilksModel() {
        TestGame.startClient();
        Identifier still = Identifier.fromNamespaceAndPath("hearthandharvest", "block/fluid/goat_milk_still");
        assertEquals(still, IClientFluidTypeExtensions.stillSprite(MilkFluid.FLOWING_MILK.get()).contents().name());
    }
}
