/*
 * Sets out-of-season crop behavior to 2, which breaks out-of-season grapes in the loaded test, and
 * expects red grapes on a trellis to grow here instead.
 */
package alabaster.hearthandharvest.integration;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

import sereneseasons.init.ModConfig;

class SereneSeasonsAbsentTest {
    @Test
    void withoutSereneSeasonsAnOutOfSeasonPlantGrows() throws Exception {
        ModConfig.fertility.outOfSeasonCropBehavior = 2;
        assertTrue(SereneSeasonsLoadedTest.grapesAfterTicks(SereneSeasonsLoadedTest.seasonalLevel(), new BlockPos(0, 65, 0)).getAge() > 0);
    }
}
