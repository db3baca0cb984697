/*
 * Reads the started server's fuel table for two of the mod's items. Manure burns for 800 ticks and
 * a trellis for 300; at 200 ticks per vanilla smelt, these are four items and one and a half.
 */
package alabaster.hearthandharvest.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.registry.HHModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.FuelValues;

import org.junit.jupiter.api.Test;

class FuelValuesTest {
    @Test
    void serverFuelValuesBurnManureAndTrellis() {
        FuelValues fuels = TestGame.start().fuelValues();
        assertEquals(800, fuels.burnDuration(new ItemStack(HHModItems.MANURE.get())));
        assertEquals(300, fuels.burnDuration(new ItemStack(HHModItems.TRELLIS.get())));
    }
}
