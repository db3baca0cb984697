/*
 * A fluid that carries its FluidType. Properties names the type, the source and flowing forms and,
 * optionally, the bucket; Source and Flowing are the two forms.
 */
package alabaster.hearthandharvest.fabric.fluids;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Every subclass keeps only the fluid type from its Properties. The type is held as a supplier and
 * is not resolved here, so the FluidType can be created after the fluid that names it.
 */
public abstract class BaseFlowingFluid extends FlowingFluid {
    private final Supplier<FluidType> fluidType;

    protected BaseFlowingFluid(Properties properties) {
        this.fluidType = properties.fluidType;
    }

    @Nullable
    public FluidType getFluidType() {
        // Calls the supplier on each call, so the result is whatever it yields at that moment,
        // which may be null.
        return fluidType.get();
    }

    @Override
    protected BlockState createLegacyBlock(FluidState state) {
        // Every state of this fluid turns into plain air when the game asks for its block form, so
        // these fluids place no block of their own.
        return Blocks.AIR.defaultBlockState();
    }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }
    }

    public static class Flowing extends BaseFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
        }
    }

    /**
     * Holds suppliers, not the objects themselves, so fluids, type and bucket can point at each
     * other before any of them exists.
     */
    public static class Properties {
        private final Supplier<FluidType> fluidType;
        private final Supplier<Fluid> source;
        private final Supplier<Fluid> flowing;
        /**
         * Stays null until bucket is called.
         */
        @Nullable
        private Supplier<Item> bucket;

        public Properties(Supplier<FluidType> fluidType, Supplier<Fluid> source, Supplier<Fluid> flowing) {
            this.fluidType = fluidType;
            this.source = source;
            this.flowing = flowing;
        }

        /**
         * Returns this so the call can be chained after the constructor. A second call replaces
         * the first bucket.
         */
        public Properties bucket(Supplier<Item> bucket) {
            this.bucket = bucket;
            return this;
        }
    }
}
