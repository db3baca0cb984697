// Stand-in for Fabric API's OxidizableBlocksRegistry: adds pairs to the game's copper oxidation and waxing tables.
package net.fabricmc.fabric.api.registry;

import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WeatheringCopper;

public final class OxidizableBlocksRegistry {
    private OxidizableBlocksRegistry() {
    }

    public static void registerNextStage(Block less, Block more) {
        WeatheringCopper.NEXT_BY_BLOCK.put(less, more);
    }

    public static void registerWaxable(Block unwaxed, Block waxed) {
        HoneycombItem.WAXABLES.put(unwaxed, waxed);
    }
}
