/*
 * Starts the test game and checks that three of the mod's items are in vanilla's composter chance
 * map, with chances 0.3, 0.85 and 1.0.
 */
package alabaster.hearthandharvest.common.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import alabaster.hearthandharvest.TestGame;

import net.minecraft.world.level.block.ComposterBlock;

import org.junit.jupiter.api.Test;

class ContentTest {
    @Test
    void theModsItemsAreCompostable() {
        TestGame.start();
        assertEquals(0.3F, ComposterBlock.COMPOSTABLES.getFloat(HHModItems.COTTON_SEEDS.get()));
        assertEquals(0.85F, ComposterBlock.COMPOSTABLES.getFloat(HHModItems.GRAPE_PIE_SLICE.get()));
        assertEquals(1.0F, ComposterBlock.COMPOSTABLES.getFloat(HHModItems.CARROT_CAKE.get()));
    }
}
