/*
 * Covers trellis behaviour on a server started with two extra test datapacks. The tests decode the
 * trellis plant registry, plant, grow, harvest and shear grapes, check light from a glowing plant,
 * and migrate a legacy crop trellis. All tests share one server and its overworld, set up once,
 * and place their trellises at separate positions. Player actions go through the game mode's
 * useItemOn with a hit on the top face at the block's centre.
 */
package alabaster.hearthandharvest.common.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.block.entity.TrellisBlockEntity;
import alabaster.hearthandharvest.common.block.trellis.LegacyCropTrellisBlock;
import alabaster.hearthandharvest.common.block.trellis.LegacyTrellisPlant;
import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.common.block.trellis.TrellisPlant;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModItems;

import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TrellisTest {
    private static MinecraftServer server;
    private static ServerLevel level;
    private static final Identifier RED_GRAPE = Identifier.fromNamespaceAndPath("hearthandharvest", "red_grape");

    @BeforeAll
    static void start() throws URISyntaxException {
        // Both datapack folders come from the test resources; if either is missing, getResource
        // returns null and start fails before any test runs.
        server = TestGame.start(Path.of(TrellisTest.class.getResource("/datapacks/broken_trellis_plant").toURI()),
                Path.of(TrellisTest.class.getResource("/datapacks/glowing_trellis_plant").toURI()));
        level = server.overworld();
    }

    private static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }

    /**
     * The same stack object is put in the main hand and passed on, so its count afterwards shows
     * what the use consumed.
     */
    private static void use(ServerPlayer player, ItemStack stack, BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, hit(pos));
    }

    @Test
    void trellisPlantsDecodeWithCustomIngredientsAndAMalformedOneIsLeftOut() {
        Registry<TrellisPlant> plants = server.registryAccess().lookupOrThrow(TrellisPlant.REGISTRY_KEY);
        // Every legacy plant that names an id must be registered; legacy entries whose id is null
        // are skipped.
        for (LegacyTrellisPlant legacy : LegacyTrellisPlant.values()) {
            assertTrue(legacy.id() == null || plants.containsKey(legacy.id()), String.valueOf(legacy));
        }
        TrellisPlant grape = plants.getValue(RED_GRAPE);
        // Red grape grows to age 4 and its harvest resets it to age 2, the numbers the harvest
        // test expects.
        assertEquals(4, grape.maxAge());
        assertEquals(2, grape.harvest().orElseThrow().resetAge());
        assertTrue(grape.plantingItem().test(new ItemStack(HHModItems.RED_GRAPES.get())));
        // The malformed plant from the broken datapack is missing, while the other plants,
        // aged_cherry included, still load.
        assertFalse(plants.containsKey(Identifier.fromNamespaceAndPath("hhtest", "broken")));
        ItemStack cherry = new ItemStack(HHModItems.CHERRY.get());
        cherry.set(HHModDataComponents.VINTAGE.get(), 1);
        // The aged_cherry planting ingredient tests the VINTAGE component: a cherry at 1 fails and
        // the same cherry at 2 passes.
        Ingredient aged = plants.getValue(Identifier.fromNamespaceAndPath("hhtest", "aged_cherry")).plantingItem();
        assertFalse(aged.test(cherry));
        cherry.set(HHModDataComponents.VINTAGE.get(), 2);
        assertTrue(aged.test(cherry));
    }

    @Test
    void grapesArePlantedGrowWithBoneMealAndAreHarvestedByHandAndSheared() {
        BlockPos pos = new BlockPos(0, 65, 0);
        level.setBlock(pos.below(), Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(pos, HHModBlocks.TRELLIS.get().defaultBlockState().setValue(TrellisBlock.MIDDLE_EW, true), Block.UPDATE_ALL);
        ServerPlayer player = new ServerPlayer(level);
        ItemStack grapes = new ItemStack(HHModItems.RED_GRAPES.get(), 2);
        // Using 2 grapes plants red grape and uses up one of them.
        use(player, grapes, pos);
        TrellisBlockEntity trellis = (TrellisBlockEntity) level.getBlockEntity(pos);
        assertEquals(RED_GRAPE, trellis.getPlant());
        assertEquals(1, grapes.getCount());

        RandomSource random = RandomSource.create(7);
        // Random ticks with a fixed seed of 7 run until age 3, at most 200 times, so that one bone
        // meal then makes age 4, the maximum.
        for (int i = 0; i < 200 && trellis.getAge() < 3; i++) {
            level.getBlockState(pos).randomTick(level, pos, random);
        }
        ItemStack boneMeal = new ItemStack(Items.BONE_MEAL, 2);
        use(player, boneMeal, pos);
        assertEquals(4, trellis.getAge());
        assertEquals(1, boneMeal.getCount());

        // An empty hand on the ripe plant harvests it: the age falls to the reset age of 2, and
        // grapes drop as an item entity.
        use(player, ItemStack.EMPTY, pos);
        assertEquals(2, trellis.getAge());
        assertTrue(level.getAllEntities().stream().anyMatch(entity -> entity instanceof ItemEntity item && item.getItem().is(HHModItems.RED_GRAPES.get())));

        // Shears take the plant off, leaving a bare trellis with no plant id.
        use(player, new ItemStack(Items.SHEARS), pos);
        assertNull(trellis.getPlant());
    }

    @Test
    void aGlowingPlantLightsItsTrellisAndAnUnlitOneDoesNot() {
        BlockPos lit = new BlockPos(10, 65, 0);
        BlockPos unlit = new BlockPos(12, 65, 0);
        ServerPlayer player = new ServerPlayer(level);
        // Farmland and a middle east-west trellis go at both spots, two blocks apart.
        for (BlockPos pos : List.of(lit, unlit)) {
            level.setBlock(pos.below(), Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
            level.setBlock(pos, HHModBlocks.TRELLIS.get().defaultBlockState().setValue(TrellisBlock.MIDDLE_EW, true), Block.UPDATE_ALL);
        }
        // The same player uses glowstone dust on one trellis and red grapes on the other.
        player.gameMode.useItemOn(player, level, new ItemStack(Items.GLOWSTONE_DUST), InteractionHand.MAIN_HAND, hit(lit));
        player.gameMode.useItemOn(player, level, new ItemStack(HHModItems.RED_GRAPES.get()), InteractionHand.MAIN_HAND, hit(unlit));
        level.tick();
        // After one tick the first trellis emits light 14 and the grape trellis emits none, while
        // still holding red grape.
        assertEquals(14, level.getBlockState(lit).getLightEmission());
        assertEquals(0, level.getBlockState(unlit).getLightEmission());
        assertEquals(RED_GRAPE, ((TrellisBlockEntity) level.getBlockEntity(unlit)).getPlant());
    }

    @Test
    void legacyCropTrellisMigratesToTheTrellisWithItsPlant() {
        BlockPos pos = new BlockPos(5, 65, 5);
        level.setBlock(pos.below(), Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
        // A legacy crop trellis block with red grape at age 4 set in its state.
        BlockState legacy = HHModBlocks.CROP_TRELLIS.get().defaultBlockState()
                .setValue(LegacyCropTrellisBlock.PLANT, LegacyTrellisPlant.RED_GRAPE).setValue(LegacyCropTrellisBlock.AGE, 4);
        level.setBlock(pos, legacy, Block.UPDATE_ALL);
        // getPlantId already reports red grape for the legacy state, before any migration.
        assertEquals(RED_GRAPE, TrellisBlock.getPlantId(level, pos, legacy));
        // One random tick replaces the legacy block with the trellis, keeping the plant and age 4.
        legacy.randomTick(level, pos, RandomSource.create(1));
        assertSame(HHModBlocks.TRELLIS.get(), level.getBlockState(pos).getBlock());
        assertEquals(RED_GRAPE, TrellisBlock.getPlantId(level, pos, level.getBlockState(pos)));
        assertEquals(4, TrellisBlock.getAge(level, pos, level.getBlockState(pos)));
    }
}
