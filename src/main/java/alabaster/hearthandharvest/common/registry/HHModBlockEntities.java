/*
 * The mod's block entity types, each valid on the blocks that make it.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.common.block.entity.CaskBlockEntity;
import alabaster.hearthandharvest.common.block.entity.CrateBlockEntity;
import alabaster.hearthandharvest.common.block.entity.JarBlockEntity;
import alabaster.hearthandharvest.common.block.entity.KegBlockEntity;
import alabaster.hearthandharvest.common.block.entity.ScarecrowBlockEntity;
import alabaster.hearthandharvest.common.block.entity.SprinklerBlockEntity;
import alabaster.hearthandharvest.common.block.entity.TrellisBlockEntity;
import alabaster.hearthandharvest.common.block.entity.WateringCanBlockEntity;
import alabaster.hearthandharvest.common.item.WateringCans;
import alabaster.hearthandharvest.fabric.event.BlockEntityTypeAddBlocksEvent;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Registers the mod's block entity types through one deferred register. Each type's set of valid
 * blocks is resolved from block holders only when the type's supplier runs, so those blocks must
 * already be registered by then. Most types go through register with fixed holders. The trellis
 * type covers two blocks, and the watering can type takes its blocks from WateringCans.blocks().
 * addCabinetsBlockEntities receives the add-blocks event and changes nothing.
 */
public class HHModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "hearthandharvest");

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ScarecrowBlockEntity>> SCARECROW =
            register("scarecrow", ScarecrowBlockEntity::new, HHModBlocks.SCARECROW);
    /**
     * Both the trellis and the crop trellis block can hold a TrellisBlockEntity, because both are
     * listed for this one type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TrellisBlockEntity>> TRELLIS =
            register("trellis", TrellisBlockEntity::new, HHModBlocks.TRELLIS, HHModBlocks.CROP_TRELLIS);
    /**
     * Built outside register because its block list comes from WateringCans.blocks(). Each
     * supplier there is resolved inside the lambda, so the type covers whatever can blocks that
     * list holds when it is created.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WateringCanBlockEntity>> WATERING_CAN = BLOCK_ENTITY_TYPES.register("watering_can",
            () -> new BlockEntityType<>(WateringCanBlockEntity::new, WateringCans.blocks().stream().map(Supplier::get).collect(Collectors.toSet())));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CaskBlockEntity>> CASK = register("cask", CaskBlockEntity::new, HHModBlocks.CASK);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KegBlockEntity>> KEG = register("keg", KegBlockEntity::new, HHModBlocks.KEG);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CrateBlockEntity>> CRATE = register("crate", CrateBlockEntity::new, HHModBlocks.CRATE);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<JarBlockEntity>> JAR = register("jar", JarBlockEntity::new, HHModBlocks.JAR);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SprinklerBlockEntity>> SPRINKLER = register("sprinkler", SprinklerBlockEntity::new, HHModBlocks.SPRINKLER);

    @SafeVarargs
    private static <T extends BlockEntity> DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> register(String name,
            BlockEntityType.BlockEntitySupplier<T> factory, Supplier<Block>... blocks) {
        // Supplier::get is called inside the lambda, so block lookup waits until registration.
        // Collecting into a set means a block passed twice is counted once.
        return BLOCK_ENTITY_TYPES.register(name, () -> new BlockEntityType<>(factory, Stream.of(blocks).map(Supplier::get).collect(Collectors.toSet())));
    }

    /** The mod adds no cabinet blocks of its own, so no cabinet block entity type gains blocks. */
    public static void addCabinetsBlockEntities(BlockEntityTypeAddBlocksEvent event) {
    }
}
