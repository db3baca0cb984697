/*
 * Exercises the mod's watering cans and fertilizer bag in a test server level with a server
 * player, using clicks, slot stacking and level ticks as play would. One test follows a placed can
 * through random ticks, waxing and rain. One fills a can at water, loads it with manure, checks
 * the icon drawn on it and pours it on wheat. One spends a bag's charges on three plants and
 * refills it from manure on the cursor.
 */
package alabaster.hearthandharvest.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.client.ClientConfig;
import alabaster.hearthandharvest.common.block.entity.WateringCanBlockEntity;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModItems;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class WateringCanAndFertilizerTest {
    private final ServerLevel level = TestGame.level();
    private final ServerPlayer player = new ServerPlayer(level);

    /**
     * Builds a click on the top face, aimed at the block's centre and made from outside the block,
     * as a player targeting pos would send it.
     */
    private static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }

    @Test
    void placedWateringCanKeepsItsWaterAsItOxidizesAndIsWaxedAndFillsInTheRain() {
        BlockPos ground = new BlockPos(0, 63, 0);
        BlockPos pos = ground.above();
        // The can is placed on this dirt: the sneaking use on its top face is expected to put the
        // can at pos, one block up, carrying the ten units of water set below.
        level.setBlock(ground, Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
        ItemStack can = new ItemStack(HHModItems.WEATHERED_WATERING_CAN.get());
        can.set(HHModDataComponents.WATER_LEVEL.get(), 10);
        player.setItemInHand(InteractionHand.MAIN_HAND, can);
        player.setShiftKeyDown(true);
        player.gameMode.useItemOn(player, level, can, InteractionHand.MAIN_HAND, hit(ground));
        // The fixed seed makes the random ticks repeat the same way on every run. Ticking goes on
        // until the block at pos is some other block, and after the honeycomb use the test expects
        // the waxed oxidized can with its water still at 10.
        RandomSource random = RandomSource.create(3);
        while (level.getBlockState(pos).is(HHModBlocks.WEATHERED_WATERING_CAN.get())) {
            level.getBlockState(pos).randomTick(level, pos, random);
        }
        player.setShiftKeyDown(false);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.HONEYCOMB));
        player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, hit(pos));
        WateringCanBlockEntity placed = (WateringCanBlockEntity) level.getBlockEntity(pos);
        assertTrue(placed.getCan().is(HHModItems.WAXED_OXIDIZED_WATERING_CAN.get()));
        assertEquals(10, placed.getCan().get(HHModDataComponents.WATER_LEVEL.get()));

        // In vanilla's argument order this is no clear time, 6000 ticks of weather, raining and
        // not thundering. Eighty ticks of rain are expected to add two units to the placed can,
        // taking it from 10 to 12.
        level.setWeatherParameters(0, 6000, true, false);
        for (int tick = 0; tick < 80; tick++) {
            level.tick();
        }
        assertEquals(12, placed.getCan().get(HHModDataComponents.WATER_LEVEL.get()));
    }

    private static Slot slot(ItemStack stack) {
        SimpleContainer container = new SimpleContainer(1);
        container.setItem(0, stack);
        return new Slot(container, 0, 0, 0);
    }

    @Test
    void aCanFilledAtWaterAndLoadedWithManureMoistensAndGrowsTheCropItIsPouredOn() {
        ItemStack can = new ItemStack(HHModItems.WATERING_CAN.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, can);
        level.addFreshEntity(player);
        level.setBlock(new BlockPos(20, 63, 0), Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        // Yaw 0 faces +Z and pitch 45 looks down. From an eye 1.62 above y 64, the view ray falls
        // to y 64 near z 0.12, on the water block at (20, 63, 0), and filling there is expected to
        // give 64 units.
        player.snapTo(20.5, 64, -1.5, 0, 45);
        player.gameMode.useItem(player, level, can, InteractionHand.MAIN_HAND);
        assertEquals(64, WateringCanItem.getWater(can));

        Slot manure = slot(new ItemStack(HHModItems.MANURE.get()));
        // Carrying the can onto the manure slot with a right-click (SECONDARY) is expected to take
        // all of the manure. Bone meal is then refused, and the bonemeal level stays at 1.
        assertTrue(can.getItem().overrideStackedOnOther(can, manure, ClickAction.SECONDARY, player));
        assertTrue(manure.getItem().isEmpty());
        assertFalse(can.getItem().overrideStackedOnOther(can, slot(new ItemStack(Items.BONE_MEAL)), ClickAction.SECONDARY, player));
        assertEquals(1, can.get(HHModDataComponents.BONEMEAL_LEVEL.get()));
        // With the client started and the ICON setting, the first thing drawn over the can is
        // expected to be an item stack of the manure it holds.
        TestGame.startClient();
        ClientConfig.WATERING_CAN_FERTILIZER_DISPLAY.set(ClientConfig.FertilizerDisplay.ICON);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        graphics.renderItemDecorations(null, can, 0, 0);
        assertSame(HHModItems.MANURE.get(), ((GuiGraphicsExtractor.Item) graphics.extracted.getFirst()).stack().getItem());

        BlockPos crop = new BlockPos(23, 64, 0);
        level.setBlock(crop.below(), Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(crop, Blocks.WHEAT.defaultBlockState(), Block.UPDATE_ALL);
        // This dirt lies under the spot the player is moved to next.
        level.setBlock(new BlockPos(23, 63, -2), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
        player.snapTo(23.5, 64, -1.5, 0, 45);
        player.gameMode.useItem(player, level, can, InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < 10; tick++) {
            level.tick();
        }
        // One pour, checked after ten ticks, is expected to fully moisten the farmland and age the
        // wheat. It spends one unit of water (64 to 63) and the single bonemeal charge, and the
        // stored fertilizer item is cleared once that charge is gone.
        assertEquals(FarmBlock.MAX_MOISTURE, level.getBlockState(crop.below()).getValue(FarmBlock.MOISTURE));
        assertTrue(level.getBlockState(crop).getValue(CropBlock.AGE) > 0);
        assertEquals(List.of(63, 0), List.of(WateringCanItem.getWater(can), can.get(HHModDataComponents.BONEMEAL_LEVEL.get())));
        assertNull(can.get(HHModDataComponents.FERTILIZER_ITEM.get()));
    }

    @Test
    void fertilizerBagGrowsCropsSaplingsAndCaneAndRefillsFromManure() {
        ItemStack bag = new ItemStack(HHModItems.FERTILIZER_BAG.get());
        bag.set(HHModDataComponents.FERTILIZER_CHARGES.get(), 4);
        player.setItemInHand(InteractionHand.MAIN_HAND, bag);

        BlockPos crop = new BlockPos(10, 64, 0);
        level.setBlock(crop.below(), Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(crop, Blocks.WHEAT.defaultBlockState(), Block.UPDATE_ALL);
        player.gameMode.useItemOn(player, level, bag, InteractionHand.MAIN_HAND, hit(crop));
        assertTrue(((CropBlock) Blocks.WHEAT).isMaxAge(level.getBlockState(crop)));

        BlockPos sapling = new BlockPos(12, 64, 0);
        level.setBlock(sapling, Blocks.OAK_SAPLING.defaultBlockState(), Block.UPDATE_ALL);
        player.gameMode.useItemOn(player, level, bag, InteractionHand.MAIN_HAND, hit(sapling));
        assertSame(Blocks.OAK_LOG, level.getBlockState(sapling).getBlock());

        BlockPos cane = new BlockPos(14, 64, 0);
        level.setBlock(cane.below(), Blocks.SAND.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(cane, Blocks.SUGAR_CANE.defaultBlockState(), Block.UPDATE_ALL);
        player.gameMode.useItemOn(player, level, bag, InteractionHand.MAIN_HAND, hit(cane));
        assertSame(Blocks.SUGAR_CANE, level.getBlockState(cane.above(2)).getBlock());
        // Together, the three uses are expected to spend all four starting charges.
        assertEquals(0, FertilizerBagItem.getCharges(bag));

        ItemStack manure = new ItemStack(HHModItems.MANURE.get(), 3);
        // The one-element array lets the anonymous SlotAccess replace the cursor stack, since a
        // captured local can't be reassigned.
        ItemStack[] cursor = {manure};
        SlotAccess access = new SlotAccess() {
            @Override
            public ItemStack get() {
                return cursor[0];
            }

            @Override
            public boolean set(ItemStack stack) {
                cursor[0] = stack;
                return true;
            }
        };
        // Right-clicking the three manure onto the bag is expected to use all of them and raise
        // the charges from 0 to 6, two per manure.
        assertTrue(bag.getItem().overrideOtherStackedOnMe(bag, manure, new Slot(new SimpleContainer(1), 0, 0, 0), ClickAction.SECONDARY, player, access));
        assertEquals(6, FertilizerBagItem.getCharges(bag));
        assertEquals(0, cursor[0].getCount());
    }
}
