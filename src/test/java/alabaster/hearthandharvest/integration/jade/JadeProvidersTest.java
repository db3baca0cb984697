/*
 * Checks the Jade tooltips the mod provides for its trellis, corn stalk, jar, crate, scarecrow,
 * sprinkler and watering can. Each test places a block at its own x on row y=80, fills its block
 * entity or state, then compares the tooltip's lines, name or icon from jade.tooltip(level, pos)
 * with components built from the same translation keys and styles. The Jade registration and
 * client level are created once before all tests and shared. The crate and sprinkler tests also
 * act on TestGame's server level, where a joined ServerPlayer uses items through
 * gameMode.useItemOn and the server is ticked.
 */
package alabaster.hearthandharvest.integration.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.block.CornStalkBlock;
import alabaster.hearthandharvest.common.block.CrateBlock;
import alabaster.hearthandharvest.common.block.ScarecrowBlock;
import alabaster.hearthandharvest.common.block.entity.CrateBlockEntity;
import alabaster.hearthandharvest.common.block.entity.JarBlockEntity;
import alabaster.hearthandharvest.common.block.entity.SprinklerBlockEntity;
import alabaster.hearthandharvest.common.block.entity.TrellisBlockEntity;
import alabaster.hearthandharvest.common.block.entity.WateringCanBlockEntity;
import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snownee.jade.impl.Tooltip;
import snownee.jade.impl.WailaClientRegistration;
import snownee.jade.impl.ui.ItemStackElement;

class JadeProvidersTest {
    /**
     * Built once by TestGame.startJade and used by every test to build a Tooltip for a level and a
     * position.
     */
    private static WailaClientRegistration jade;
    /**
     * Client level shared by all tests; each test works at its own x, so blocks left by one test
     * do not sit where another reads.
     */
    private static ClientLevel level;

    @BeforeAll
    static void start() {
        jade = TestGame.startJade();
        level = TestGame.startClient();
    }

    /**
     * Prefixes the key with hearthandharvest., so text("tooltip.trellis.mature") is the
     * translatable hearthandharvest.tooltip.trellis.mature with the given arguments.
     */
    private static MutableComponent text(String key, Object... args) {
        return Component.translatable("hearthandharvest." + key, args);
    }

    /**
     * One expected tooltip line as a list of parts, compared by equals with Jade's line; List.of
     * rejects null parts.
     */
    private static List<Object> line(Object... parts) {
        return List.of(parts);
    }

    @Test
    void aTrellisShowsItsPlantAndGrowth() {
        BlockPos pos = new BlockPos(0, 80, 0);
        level.setBlock(pos, HHModBlocks.TRELLIS.get().defaultBlockState().setValue(TrellisBlock.MIDDLE_EW, true), Block.UPDATE_ALL);
        TrellisBlockEntity trellis = (TrellisBlockEntity) level.getBlockEntity(pos);
        // Age 3 must show 75% in the growth line, that is 3 of 4 steps; setting age 4 below
        // switches the line to mature.
        trellis.setPlant(Identifier.fromNamespaceAndPath("hearthandharvest", "red_grape"), 3);
        Tooltip tooltip = jade.tooltip(level, pos);
        // The plant name is checked by key only: trellis_plant.hearthandharvest.red_grape,
        // matching the planted id.
        assertEquals("trellis_plant.hearthandharvest.red_grape", ((MutableComponent) tooltip.lines.get(0).get(0)).key());
        assertEquals(line(text("tooltip.trellis.growth", "75%")), tooltip.lines.get(1));

        // Changes the age on the same block entity and builds a fresh tooltip, whose second line
        // must now be the green mature text.
        trellis.setAge(4);
        assertEquals(line(text("tooltip.trellis.mature").withStyle(ChatFormatting.GREEN)), jade.tooltip(level, pos).lines.get(1));
    }

    @Test
    void aCornStalkListsItsSectionsTopToBottom() {
        BlockPos bottom = new BlockPos(2, 80, 0);
        // Ages indexed by section ordinal: each section is placed section.ordinal() blocks above
        // bottom and takes the age at the same index, so the three sections form one column.
        int[] ages = {5, 4, 2};
        for (CornStalkBlock.CornSection section : CornStalkBlock.CornSection.values()) {
            level.setBlock(bottom.above(section.ordinal()), HHModBlocks.CORN_STALK.get().defaultBlockState()
                    .setValue(CornStalkBlock.SECTION, section).setValue(CornStalkBlock.AGE, ages[section.ordinal()]), Block.UPDATE_ALL);
        }
        // The tooltip is read at the middle block, bottom.above(), yet must list all three
        // sections with top first; a growing section shows a plain percent literal such as 40%,
        // the others a styled state.
        assertEquals(List.of(
                line(text("tooltip.corn_stalk.top", Component.literal("40%")).withStyle(ChatFormatting.GRAY)),
                line(text("tooltip.corn_stalk.middle", text("tooltip.corn_stalk.harvestable").withStyle(ChatFormatting.YELLOW)).withStyle(ChatFormatting.WHITE)),
                line(text("tooltip.corn_stalk.bottom", text("tooltip.corn_stalk.mature").withStyle(ChatFormatting.GREEN)).withStyle(ChatFormatting.GRAY))),
                jade.tooltip(level, bottom.above()).lines);
    }

    @Test
    void aJarBlockShowsAJarIconAndItsJarsMergedByItem() {
        BlockPos pos = new BlockPos(4, 80, 0);
        level.setBlock(pos, HHModBlocks.JAR.get().defaultBlockState(), Block.UPDATE_ALL);
        JarBlockEntity jars = (JarBlockEntity) level.getBlockEntity(pos);
        // One jar carries VINTAGE 2; plain jars are added before and after it and must still merge
        // into one line with count 2.
        ItemStack aged = new ItemStack(HHModItems.JAR.get());
        aged.set(HHModDataComponents.VINTAGE.get(), 2);
        jars.addJar(new ItemStack(HHModItems.JAR.get()));
        jars.addJar(aged);
        jars.addJar(new ItemStack(HHModItems.JAR.get()));

        Tooltip tooltip = jade.tooltip(level, pos);
        // The tooltip icon must be a jar item stack, separate from the lines.
        assertEquals(HHModItems.JAR.get(), ((ItemStackElement) tooltip.icon).item().getItem());
        // Three jars give two lines, one per distinct stack: the merged plain jars, then the
        // vintage jar.
        assertEquals(2, tooltip.lines.size());
        ItemStackElement plain = (ItemStackElement) tooltip.lines.get(0).get(0);
        assertEquals(2, plain.item().getCount());
        // The plain line's text is the hover name followed by the gray count 2; copy() makes
        // append work on a copy rather than on the stack's own hover name.
        assertEquals(plain.item().getHoverName().copy().append(text("tooltip.jar.count", 2).withStyle(ChatFormatting.GRAY)), tooltip.lines.get(0).get(1));
        ItemStackElement vintage = (ItemStackElement) tooltip.lines.get(1).get(0);
        // The vintage line uses a small icon whose stack has count 1 and keeps VINTAGE 2; packing
        // the three values into one list checks them in a single assertion.
        assertEquals(List.of(true, 1, 2), List.of(vintage.small(), vintage.item().getCount(), vintage.item().get(HHModDataComponents.VINTAGE.get())));
    }

    @Test
    void aCrateIsNamedFromItsContentsHalfByHalf() {
        BlockPos pos = new BlockPos(6, 80, 0);
        // Slot 0 of the crate gets the grapes; the crate's Jade name is built from that content.
        level.setBlock(pos, HHModBlocks.CRATE.get().defaultBlockState(), Block.UPDATE_ALL);
        ((CrateBlockEntity) level.getBlockEntity(pos)).setItem(0, new ItemStack(HHModItems.RED_GRAPES.get()));
        // Expected name: the crate item's description id plus .filled, with the content's hover
        // name as argument.
        Component grapes = Component.translatable(HHModItems.CRATE.get().getDescriptionId() + ".filled", new ItemStack(HHModItems.RED_GRAPES.get()).getHoverName());
        assertEquals(grapes, jade.tooltip(level, pos).name);

        ServerLevel server = TestGame.level();
        // A server player joined to TestGame's server level places the crates by using items, the
        // way a click does.
        ServerPlayer player = new ServerPlayer(server);
        TestGame.join(player);
        BlockPos twoHalves = new BlockPos(8, 80, 0);
        // Stone under twoHalves gives the first click a block to hit.
        server.setBlock(twoHalves.below(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // Each crate item carries its contents into the half it places; the first half keeps its cotton.
        List<BlockPos> clicked = List.of(twoHalves.below(), twoHalves);
        List<Item> carried = List.of(HHModItems.COTTON.get(), HHModItems.RED_GRAPES.get());
        // The first click hits the top face of the stone, so its crate lands at twoHalves; the
        // second hits that crate, which the next assertion expects to become DOUBLE.
        for (int click = 0; click < 2; click++) {
            ItemStack crate = new ItemStack(HHModItems.CRATE.get());
            // Each new crate stack holds one item in its CONTAINER component: cotton for the first
            // click, grapes for the second.
            crate.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(carried.get(click)))));
            player.setItemInHand(InteractionHand.MAIN_HAND, crate);
            player.gameMode.useItemOn(player, server, player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(clicked.get(click)), Direction.UP, clicked.get(click), false));
        }
        assertEquals(SlabType.DOUBLE, server.getBlockState(twoHalves).getValue(CrateBlock.TYPE));
        // One server tick runs before the name is read from the client level.
        server.tick();
        Component cotton = Component.translatable(HHModItems.CRATE.get().getDescriptionId() + ".filled", new ItemStack(HHModItems.COTTON.get()).getHoverName());
        // The double name puts the grapes crate first and the cotton one second in
        // jade.crate.double, although cotton was placed first.
        assertEquals(text("jade.crate.double", grapes, cotton), jade.tooltip(level, twoHalves).name);
    }

    @Test
    void aHauntedScarecrowTakesItsHauntedName() {
        BlockPos pos = new BlockPos(10, 80, 0);
        // Unhaunted, the name is the plain description id; the block is then set again from its
        // current state with HAUNTED true, and the name must gain .haunted.
        level.setBlock(pos, HHModBlocks.SCARECROW.get().defaultBlockState(), Block.UPDATE_ALL);
        String id = HHModBlocks.SCARECROW.get().getDescriptionId();
        assertEquals(Component.translatable(id), jade.tooltip(level, pos).name);
        level.setBlock(pos, level.getBlockState(pos).setValue(ScarecrowBlock.HAUNTED, true), Block.UPDATE_ALL);
        assertEquals(Component.translatable(id + ".haunted"), jade.tooltip(level, pos).name);
    }

    /**
     * Expected state line: gray jade.sprinkler.<state>, used below for empty, running, resting and
     * paused.
     */
    private static List<Object> sprinkler(String state) {
        return line(text("jade.sprinkler." + state).withStyle(ChatFormatting.GRAY));
    }

    @Test
    void aSprinklerFilledByABucketWatersItsSquareThenRestsAndPausesUnderASignal() {
        ServerLevel server = TestGame.level();
        BlockPos pos = new BlockPos(12, 80, 0);
        server.setBlock(pos, HHModBlocks.SPRINKLER.get().defaultBlockState(), Block.UPDATE_ALL);
        // inside is 2 east, 2 north and one down from the sprinkler, inside the 5 by 5 square the
        // range line reports; outside is 3 east, one past its edge.
        BlockPos inside = pos.offset(2, -1, -2);
        BlockPos outside = pos.offset(3, -1, 0);
        server.setBlock(inside, Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
        server.setBlock(outside, Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
        // Before any water the server-side tooltip shows the 5 by 5 range and the empty state.
        assertEquals(List.of(line(text("jade.sprinkler.range", 5, 5)), sprinkler("empty")), jade.tooltip(server, pos).lines);

        ServerPlayer player = new ServerPlayer(server);
        TestGame.join(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WATER_BUCKET));
        // Using a water bucket on the sprinkler must fill it and leave an empty bucket in hand,
        // and the state turns to running.
        player.gameMode.useItemOn(player, server, player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
        assertEquals(sprinkler("running"), jade.tooltip(server, pos).lines.get(1));
        // One tick waters the square: farmland inside reaches MAX_MOISTURE while the farmland
        // outside stays at 0.
        server.tick();
        assertEquals(List.of(FarmBlock.MAX_MOISTURE, 0), List.of(server.getBlockState(inside).getValue(FarmBlock.MOISTURE), server.getBlockState(outside).getValue(FarmBlock.MOISTURE)));
        SprinklerBlockEntity sprinkler = (SprinklerBlockEntity) server.getBlockEntity(pos);
        // The tank is read directly; it must hold 990 after the bucket and that one watering tick.
        assertEquals(990, sprinkler.tank.getAmount());
        // Twenty more server ticks must pass before the state reads resting.
        for (int tick = 0; tick < 20; tick++) {
            server.tick();
        }
        assertEquals(sprinkler("resting"), jade.tooltip(level, pos).lines.get(1));

        // A redstone block on the east side powers the sprinkler, and the state line changes from
        // resting to paused.
        server.setBlock(pos.relative(Direction.EAST), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(sprinkler("paused"), jade.tooltip(server, pos).lines.get(1));
    }

    @Test
    void aWateringCanShowsItsWaterAndFertilizer() {
        BlockPos pos = new BlockPos(14, 80, 0);
        level.setBlock(pos, HHModBlocks.WATERING_CAN.get().defaultBlockState(), Block.UPDATE_ALL);
        WateringCanBlockEntity block = (WateringCanBlockEntity) level.getBlockEntity(pos);
        // Water 10 and bone meal 6 are set on the can's stack, which setCan then stores in the
        // block entity before the tooltip is read.
        ItemStack can = block.getCan();
        can.set(HHModDataComponents.WATER_LEVEL.get(), 10);
        can.set(HHModDataComponents.BONEMEAL_LEVEL.get(), 6);
        block.setCan(can);

        Tooltip tooltip = jade.tooltip(level, pos);
        // Water line: 10 of 64 in aqua; the fertilizer line below pairs a bone meal icon with 6 of
        // 32 in gray, 64 and 32 being the expected maxima.
        assertEquals(line(text("jade.watering_can.water", 10, 64).withStyle(ChatFormatting.AQUA)), tooltip.lines.get(0));
        ItemStack boneMeal = ((ItemStackElement) tooltip.lines.get(1).get(0)).item();
        assertEquals(Items.BONE_MEAL, boneMeal.getItem());
        assertEquals(text("jade.watering_can.fertilizer", boneMeal.getHoverName(), 6, 32).withStyle(ChatFormatting.GRAY), tooltip.lines.get(1).get(1));
        // Exactly two lines, so the provider adds nothing else for the can.
        assertEquals(2, tooltip.lines.size());
    }
}
