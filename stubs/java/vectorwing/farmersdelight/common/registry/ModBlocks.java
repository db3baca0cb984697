// Stand-in for Farmer's Delight's ModBlocks: the rich soil farmland block.
package vectorwing.farmersdelight.common.registry;

import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
    private ModBlocks() {
    }

    /**
     * Here a plain Block, registered on first get; Farmer's Delight registers a
     * RichSoilFarmlandBlock through a deferred register.
     */
    public static final Supplier<Block> RICH_SOIL_FARMLAND = Suppliers.memoize(() -> {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("farmersdelight", "rich_soil_farmland"));
        return Registry.register(BuiltInRegistries.BLOCK, key.identifier(), new Block(BlockBehaviour.Properties.of().setId(key)));
    });
}
