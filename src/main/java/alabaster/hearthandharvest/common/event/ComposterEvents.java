package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.registry.HHModItems;

import net.minecraft.world.level.block.ComposterBlock;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Listens on the mod bus so common setup reaches it and adds composting chances for this mod's
 * items.
 */
@Mod.EventBusSubscriber(modid = "hearthandharvest", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ComposterEvents {
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Queued to the main thread because the shared composter map should not be written from
        // parallel setup.
        event.enqueueWork(() -> {
            // Each value is the chance, from 0 to 1, that one inserted item raises the level:
            // seeds and berries 0.3, bale 0.5, crops 0.65, slices 0.85. Putting an existing key
            // again replaces its value.
            ComposterBlock.f_51914_.put(HHModItems.COTTON_SEEDS.get().m_5456_(), 0.3F);
            ComposterBlock.f_51914_.put(HHModItems.SUNFLOWER_SEEDS.get().m_5456_(), 0.3F);
            ComposterBlock.f_51914_.put(HHModItems.BLUEBERRIES.get().m_5456_(), 0.3F);
            ComposterBlock.f_51914_.put(HHModItems.RASPBERRY.get().m_5456_(), 0.3F);
            ComposterBlock.f_51914_.put(HHModItems.COTTON_BALE.get().m_5456_(), 0.5F);
            ComposterBlock.f_51914_.put(HHModItems.WILD_COTTON.get().m_5456_(), 0.65F);
            ComposterBlock.f_51914_.put(HHModItems.WILD_PEANUTS.get().m_5456_(), 0.65F);
            ComposterBlock.f_51914_.put(HHModItems.WILD_GREEN_GRAPES.get().m_5456_(), 0.65F);
            ComposterBlock.f_51914_.put(HHModItems.WILD_RED_GRAPES.get().m_5456_(), 0.65F);
            ComposterBlock.f_51914_.put(HHModItems.GREEN_GRAPES.get().m_5456_(), 0.65F);
            ComposterBlock.f_51914_.put(HHModItems.RED_GRAPES.get().m_5456_(), 0.65F);
            ComposterBlock.f_51914_.put(HHModItems.COTTON.get().m_5456_(), 0.65F);
            ComposterBlock.f_51914_.put(HHModItems.PEANUT.get().m_5456_(), 0.65F);
            ComposterBlock.f_51914_.put(HHModItems.CHERRY.get().m_5456_(), 0.65F);
            ComposterBlock.f_51914_.put(HHModItems.BLUEBERRY_PIE_SLICE.get().m_5456_(), 0.85F);
            ComposterBlock.f_51914_.put(HHModItems.RASPBERRY_PIE_SLICE.get().m_5456_(), 0.85F);
            ComposterBlock.f_51914_.put(HHModItems.GRAPE_PIE_SLICE.get().m_5456_(), 0.85F);
            ComposterBlock.f_51914_.put(HHModItems.PEANUT_BUTTER_PIE_SLICE.get().m_5456_(), 0.85F);
            ComposterBlock.f_51914_.put(HHModItems.CHICKEN_POT_PIE_SLICE.get().m_5456_(), 0.85F);
            ComposterBlock.f_51914_.put(HHModItems.CARROT_CAKE_SLICE.get().m_5456_(), 0.85F);
            // Whole pies and cakes at 1.0 always raise the level.
            ComposterBlock.f_51914_.put(HHModItems.BLUEBERRY_PIE.get().m_5456_(), 1.0F);
            ComposterBlock.f_51914_.put(HHModItems.RASPBERRY_PIE.get().m_5456_(), 1.0F);
            ComposterBlock.f_51914_.put(HHModItems.GRAPE_PIE.get().m_5456_(), 1.0F);
            ComposterBlock.f_51914_.put(HHModItems.PEANUT_BUTTER_PIE.get().m_5456_(), 1.0F);
            ComposterBlock.f_51914_.put(HHModItems.CHICKEN_POT_PIE.get().m_5456_(), 1.0F);
            ComposterBlock.f_51914_.put(HHModItems.CARROT_CAKE.get().m_5456_(), 1.0F);

        });
    }
}
