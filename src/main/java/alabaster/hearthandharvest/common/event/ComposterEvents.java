/*
 * Registers composting chances for the mod's seeds, crops and foods by writing them into the
 * game's shared composter table during common setup. The chance rises with how substantial the
 * item is: seeds get 0.3, the bale 0.5, raw and wild crops 0.65, pie and cake slices 0.85, and
 * whole pies and cakes 1.0.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.eventbus.lifecycle.FMLCommonSetupEvent;

import net.minecraft.world.level.block.ComposterBlock;

/**
 * Called from the mod's common setup and adds composting chances for this mod's items.
 */
public class ComposterEvents {
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // The writes are queued as setup work because the composter table is shared game state,
        // and queued work runs on the main thread after the parallel setup handlers.
        event.enqueueWork(() -> {
            // Each put replaces any chance already stored for that item. get() needs the item
            // registry to be filled, which is the case by common setup.
            ComposterBlock.COMPOSTABLES.put(HHModItems.COTTON_SEEDS.get().asItem(), 0.3F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.SUNFLOWER_SEEDS.get().asItem(), 0.3F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.BLUEBERRIES.get().asItem(), 0.3F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.RASPBERRY.get().asItem(), 0.3F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.COTTON_BALE.get().asItem(), 0.5F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.WILD_COTTON.get().asItem(), 0.65F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.WILD_PEANUTS.get().asItem(), 0.65F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.WILD_GREEN_GRAPES.get().asItem(), 0.65F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.WILD_RED_GRAPES.get().asItem(), 0.65F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.GREEN_GRAPES.get().asItem(), 0.65F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.RED_GRAPES.get().asItem(), 0.65F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.COTTON.get().asItem(), 0.65F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.PEANUT.get().asItem(), 0.65F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.CHERRY.get().asItem(), 0.65F);
            // With a chance of 0.85, about 17 of every 20 slices added raise the composter's
            // level.
            ComposterBlock.COMPOSTABLES.put(HHModItems.BLUEBERRY_PIE_SLICE.get().asItem(), 0.85F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.RASPBERRY_PIE_SLICE.get().asItem(), 0.85F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.GRAPE_PIE_SLICE.get().asItem(), 0.85F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.PEANUT_BUTTER_PIE_SLICE.get().asItem(), 0.85F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.CHICKEN_POT_PIE_SLICE.get().asItem(), 0.85F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.CARROT_CAKE_SLICE.get().asItem(), 0.85F);
            // A chance of 1.0 means every such item added raises the level.
            ComposterBlock.COMPOSTABLES.put(HHModItems.BLUEBERRY_PIE.get().asItem(), 1.0F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.RASPBERRY_PIE.get().asItem(), 1.0F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.GRAPE_PIE.get().asItem(), 1.0F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.PEANUT_BUTTER_PIE.get().asItem(), 1.0F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.CHICKEN_POT_PIE.get().asItem(), 1.0F);
            ComposterBlock.COMPOSTABLES.put(HHModItems.CARROT_CAKE.get().asItem(), 1.0F);

        });
    }
}
