/*
 * Drives red grapes on a trellis through random ticks in a level started with the seasons
 * datapack, and checks how the out-of-season setting, glass overhead and the time of year decide
 * whether the grapes grow. seasonalLevel starts the game and grapesAfterTicks plants and ticks one
 * trellis. The test reuses one level and gives each case its own column, so the glass placed over
 * x=4 covers only that case. ModConfig.fertility.outOfSeasonCropBehavior is a static field, so
 * each value it is set to carries into the cases after it.
 */
package alabaster.hearthandharvest.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.block.entity.TrellisBlockEntity;
import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.common.registry.HHModBlocks;

import java.net.URISyntaxException;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import sereneseasons.init.ModConfig;

/** Runs with Serene Seasons in the loader's mod list (pom: fabric.addMods); the grapes are a summer crop. */
class SereneSeasonsLoadedTest {
    /**
     * Resolves the datapack folder from the test classpath; toURI can throw URISyntaxException,
     * which is why callers declare it.
     */
    static ServerLevel seasonalLevel() throws URISyntaxException {
        return TestGame.start(Path.of(SereneSeasonsLoadedTest.class.getResource("/datapacks/seasons").toURI())).overworld();
    }

    /** Red grapes on a trellis over farmland at pos, given 100 random ticks; the trellis after them. */
    static TrellisBlockEntity grapesAfterTicks(ServerLevel level, BlockPos pos) {
        // Farmland goes in one block below pos before the trellis is placed, so the trellis stands
        // on it when the plant is set.
        level.setBlock(pos.below(), Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(pos, HHModBlocks.TRELLIS.get().defaultBlockState().setValue(TrellisBlock.MIDDLE_EW, true), Block.UPDATE_ALL);
        // The cast relies on placing the trellis at pos having created a TrellisBlockEntity there.
        TrellisBlockEntity trellis = (TrellisBlockEntity) level.getBlockEntity(pos);
        // Starts the grapes at age 0, so any age above 0 afterwards means at least one growth step
        // happened.
        trellis.setPlant(Identifier.fromNamespaceAndPath("hearthandharvest", "red_grape"), 0);
        // A fixed seed of 3 replays the same random sequence on every run, so the outcome of the
        // ticks is repeatable.
        RandomSource random = RandomSource.create(3);
        // Runs at most 100 random ticks and stops early once the plant is gone, as when behavior 2
        // breaks it.
        for (int i = 0; i < 100 && trellis.hasPlant(); i++) {
            level.getBlockState(pos).randomTick(level, pos, random);
        }
        return trellis;
    }

    @Test
    void outOfSeasonGrapesSkipOrDieAsConfiguredAndGrowInSeasonOrUnderGlass() throws URISyntaxException {
        // One level serves all four cases; only the column and the static config value change
        // between them.
        ServerLevel level = seasonalLevel();
        ModConfig.fertility.outOfSeasonCropBehavior = 1;
        // Day time is left as the game started it, which the message calls spring; with behavior 1
        // the grapes must stay at age 0 after all 100 ticks.
        assertEquals(0, grapesAfterTicks(level, new BlockPos(0, 65, 0)).getAge(), "spring: the summer crop cannot grow");

        // Glass five blocks above the x=4 trellis at y=65, with behavior still 1 and the day
        // unchanged; growth is expected there anyway.
        level.setBlock(new BlockPos(4, 70, 0), Blocks.GLASS.defaultBlockState(), Block.UPDATE_ALL);
        assertTrue(grapesAfterTicks(level, new BlockPos(4, 65, 0)).getAge() > 0, "greenhouse glass above");

        ModConfig.fertility.outOfSeasonCropBehavior = 2;
        // With behavior 2 the plant is removed, so getPlant gives null; the loop in
        // grapesAfterTicks has already stopped because hasPlant turned false.
        assertNull(grapesAfterTicks(level, new BlockPos(8, 65, 0)).getPlant(), "out of season it breaks");

        // Moves day time to 24 days of 24000 ticks, 576000 in all, which the message expects to be
        // summer; behavior 2 is still set, yet the grapes must grow.
        level.setDayTime(24000L * 24);
        assertTrue(grapesAfterTicks(level, new BlockPos(12, 65, 0)).getAge() > 0, "summer");
    }
}
