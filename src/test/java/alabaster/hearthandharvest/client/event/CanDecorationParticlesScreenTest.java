/*
 * Checks client wiring in the started test client. It covers how a watering can shows its
 * fertilizer in a GUI slot under both client-config display modes, and that the mod's particles
 * and recipe-book search tabs are registered. It also checks that using a cask or prep table opens
 * the matching screen on a joined client, and that milk textures reach the flowing milk. TestGame
 * starts the client only once, so client state and config persist across tests.
 */
package alabaster.hearthandharvest.client.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.client.ClientConfig;
import alabaster.hearthandharvest.client.gui.CaskGUI;
import alabaster.hearthandharvest.common.block.entity.CaskBlockEntity;
import alabaster.hearthandharvest.common.block.entity.container.PrepTableMenu;
import alabaster.hearthandharvest.common.menu.CaskMenu;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.common.registry.HHModParticleTypes;
import alabaster.hearthandharvest.common.registry.HHModRecipeBookCategories;
import alabaster.hearthandharvest.fabric.client.fluids.IClientFluidTypeExtensions;
import alabaster.hearthandharvest.fabric.fluids.MilkFluid;

import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.recipebook.SearchRecipeBookCategory;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class CanDecorationParticlesScreenTest {
    /**
     * Decorates a slot at x 16, y 32 with a null font, and returns what the extractor recorded, in
     * call order.
     */
    private static List<Object> decorate(ItemStack stack) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        graphics.renderItemDecorations(null, stack, 16, 32);
        return graphics.extracted;
    }

    @Test
    void wateringCanShowsItsFertilizerAsABarOrAnIconByClientConfig() {
        TestGame.startClient();
        ItemStack can = new ItemStack(HHModItems.WEATHERED_WATERING_CAN.get());
        // A can with no fertilizer component draws no decoration at all.
        assertTrue(decorate(can).isEmpty());

        can.set(HHModDataComponents.BONEMEAL_LEVEL.get(), 16);
        // With bonemeal level 16, the second recorded entry is an opaque green fill from (18,43)
        // to (25,44). That is a bar 7 pixels wide and 1 high, offset 2 and 11 from the slot
        // origin.
        assertEquals(new GuiGraphicsExtractor.Fill(18, 43, 25, 44, 0xFF55FF55), decorate(can).get(1));

        // The config stays at ICON afterwards; nothing here resets it for later tests.
        ClientConfig.WATERING_CAN_FERTILIZER_DISPLAY.set(ClientConfig.FertilizerDisplay.ICON);
        GuiGraphicsExtractor.Item icon = (GuiGraphicsExtractor.Item) decorate(can).getFirst();
        assertSame(Items.BONE_MEAL, icon.stack().getItem());
        // The icon is drawn at half scale (m00 0.5), translated to the slot origin 16,32.
        assertTrue(icon.pose().m00() == 0.5F && icon.pose().m20() == 16 && icon.pose().m21() == 32);
        // Setting a fertilizer item replaces the default bone meal icon with that item.
        can.set(HHModDataComponents.FERTILIZER_ITEM.get(), HHModItems.MANURE.get());
        assertSame(HHModItems.MANURE.get(), ((GuiGraphicsExtractor.Item) decorate(can).getFirst()).stack().getItem());
    }

    @Test
    void particlesAndSearchTabsAreRegisteredAndClicksOpenTheCaskScreenAndThePrepTable() {
        TestGame.startClient();
        for (var type : List.of(HHModParticleTypes.FEATHER, HHModParticleTypes.FLIES)) {
            // Each provider builds a particle at y 64 with seed 1. Its sprite name must equal the
            // particle type's id, which shows the sprite set is bound.
            SingleQuadParticle particle = (SingleQuadParticle) ParticleProviderRegistry.getInstance().get(type.get())
                    .createParticle(type.get(), null, 0, 64, 0, 0, 0.02, 0, RandomSource.create(1));
            assertEquals(type.getId(), particle.sprite().contents().name());
        }

        ServerLevel level = TestGame.level();
        ServerPlayer player = new ServerPlayer(level);
        // The join gives the client its player, so the menu opened on the server can show as a
        // screen there.
        TestGame.join(player);
        BlockPos cask = new BlockPos(0, 64, 0);
        BlockPos table = new BlockPos(2, 64, 0);
        level.setBlockAndUpdate(cask, HHModBlocks.CASK.get().defaultBlockState());
        level.setBlockAndUpdate(table, HHModBlocks.PREP_TABLE.get().defaultBlockState());
        ((CaskBlockEntity) level.getBlockEntity(cask)).setItem(0, new ItemStack(Items.WHEAT));
        // An empty-handed use on the cask's top face at its center, as a right click does.
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(cask), Direction.UP, cask, false));
        assertInstanceOf(CaskMenu.class, player.containerMenu);
        // The client screen must be a CaskGUI whose menu holds the wheat put in slot 0, so the
        // contents reached the client.
        CaskMenu shown = assertInstanceOf(CaskMenu.class, assertInstanceOf(CaskGUI.class, Minecraft.getInstance().gui.screen()).getMenu());
        assertTrue(shown.slots.get(0).getItem().is(Items.WHEAT));
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(table), Direction.UP, table, false));
        assertInstanceOf(PrepTableMenu.class, player.containerMenu);
        // The prep table opens a PrepTableMenu on the server, yet the client shows a vanilla
        // CraftingScreen.
        assertInstanceOf(CraftingScreen.class, Minecraft.getInstance().gui.screen());

        // The mod's search tabs are the last enum constants: the fermenting search tab is last,
        // and the one before it covers the three aging categories in that order.
        SearchRecipeBookCategory[] tabs = SearchRecipeBookCategory.values();
        assertEquals("HEARTHANDHARVEST_FERMENTING_SEARCH", tabs[tabs.length - 1].name());
        assertEquals(List.of(HHModRecipeBookCategories.AGING_MEALS.get(), HHModRecipeBookCategories.AGING_DRINKS.get(),
                HHModRecipeBookCategories.AGING_MISC.get()), tabs[tabs.length - 2].includedCategories());
    }

    @Test
    void milkTexturesRegisteredForItsTypeReachTheFlowingMilksModel() {
        TestGame.startClient();
        Identifier still = Identifier.fromNamespaceAndPath("hearthandharvest", "block/fluid/goat_milk_still");
        // The flowing fluid resolves its still sprite to the goat milk still texture registered
        // for its type.
        assertEquals(still, IClientFluidTypeExtensions.stillSprite(MilkFluid.FLOWING_MILK.get()).contents().name());
    }
}
