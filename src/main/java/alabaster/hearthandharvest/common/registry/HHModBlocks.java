/*
 * The mod's blocks.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.common.block.CaskBlock;
import alabaster.hearthandharvest.common.block.CornStalkBlock;
import alabaster.hearthandharvest.common.block.CrateBlock;
import alabaster.hearthandharvest.common.block.JarBlock;
import alabaster.hearthandharvest.common.block.KegBlock;
import alabaster.hearthandharvest.common.block.NestBlock;
import alabaster.hearthandharvest.common.block.PrepTableBlock;
import alabaster.hearthandharvest.common.block.ScarecrowBlock;
import alabaster.hearthandharvest.common.block.SprinklerBlock;
import alabaster.hearthandharvest.common.block.WateringCanBlock;
import alabaster.hearthandharvest.common.block.trellis.LegacyCropTrellisBlock;
import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Registers every block of the mod under its namespace through one deferred register. Each entry
 * goes through register, which gives its factory a fresh default BlockBehaviour.Properties.of()
 * when the register creates the block. Every block therefore starts from the same base properties,
 * and any differences come from the block classes. The eight watering can entries, four copper
 * ages each with a waxed copy, all build WateringCanBlock. The crop trellis also receives the
 * trellis holder.
 */
public class HHModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "hearthandharvest");

    public static final DeferredHolder<Block, Block> SCARECROW = register("scarecrow", ScarecrowBlock::new);
    public static final DeferredHolder<Block, Block> TRELLIS = register("trellis", TrellisBlock::new);
    /**
     * The lambda reads TRELLIS only when the crop trellis is created. TRELLIS is declared above,
     * so the holder is already assigned and the legacy block can refer to the current trellis.
     */
    public static final DeferredHolder<Block, Block> CROP_TRELLIS = register("crop_trellis", properties -> new LegacyCropTrellisBlock(properties, TRELLIS));
    public static final DeferredHolder<Block, Block> NEST = register("nest", NestBlock::new);
    public static final DeferredHolder<Block, Block> PREP_TABLE = register("prep_table", PrepTableBlock::new);
    public static final DeferredHolder<Block, Block> CORN_STALK = register("corn_stalk", CornStalkBlock::new);
    public static final DeferredHolder<Block, Block> CRATE = register("crate", CrateBlock::new);
    public static final DeferredHolder<Block, Block> JAR = register("jar", JarBlock::new);
    public static final DeferredHolder<Block, Block> SPRINKLER = register("sprinkler", SprinklerBlock::new);
    public static final DeferredHolder<Block, Block> CASK = register("cask", CaskBlock::new);
    public static final DeferredHolder<Block, Block> KEG = register("keg", KegBlock::new);
    /**
     * The unwaxed can and its three aged forms come first, then the waxed copy of each. All eight
     * use the same WateringCanBlock constructor and differ only by registry name here.
     */
    public static final DeferredHolder<Block, Block> WATERING_CAN = register("watering_can", WateringCanBlock::new);
    public static final DeferredHolder<Block, Block> EXPOSED_WATERING_CAN = register("exposed_watering_can", WateringCanBlock::new);
    public static final DeferredHolder<Block, Block> WEATHERED_WATERING_CAN = register("weathered_watering_can", WateringCanBlock::new);
    public static final DeferredHolder<Block, Block> OXIDIZED_WATERING_CAN = register("oxidized_watering_can", WateringCanBlock::new);
    public static final DeferredHolder<Block, Block> WAXED_WATERING_CAN = register("waxed_watering_can", WateringCanBlock::new);
    public static final DeferredHolder<Block, Block> WAXED_EXPOSED_WATERING_CAN = register("waxed_exposed_watering_can", WateringCanBlock::new);
    public static final DeferredHolder<Block, Block> WAXED_WEATHERED_WATERING_CAN = register("waxed_weathered_watering_can", WateringCanBlock::new);
    public static final DeferredHolder<Block, Block> WAXED_OXIDIZED_WATERING_CAN = register("waxed_oxidized_watering_can", WateringCanBlock::new);

    /**
     * The factory runs only inside the supplier, so no block is built before the register fires,
     * and each block gets its own new Properties object.
     */
    private static DeferredHolder<Block, Block> register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        return BLOCKS.register(name, () -> factory.apply(BlockBehaviour.Properties.of()));
    }
}
