/*
 * The wine a wine bottle holds, as a fluid with its fluid type, so the bottle's fluid handler has a
 * fluid to hold. Wine is only ever bottled: it has no bucket and no flowing form of its own.
 */
package alabaster.hearthandharvest.common.fluid;

import alabaster.hearthandharvest.fabric.fluids.BaseFlowingFluid;
import alabaster.hearthandharvest.fabric.fluids.FluidType;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;
import alabaster.hearthandharvest.fabric.registries.NeoForgeRegistries;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.material.Fluid;

public final class WineFluid {
    private WineFluid() {}

    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(NeoForgeRegistries.FLUID_TYPES, "hearthandharvest");
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, "hearthandharvest");

    public static final DeferredHolder<FluidType, FluidType> WINE_TYPE = FLUID_TYPES.register("wine", () -> new FluidType(FluidType.Properties.create()));

    private static final BaseFlowingFluid.Properties PROPERTIES = new BaseFlowingFluid.Properties(WINE_TYPE::get, WineFluid::wine, WineFluid::wine);

    public static final DeferredHolder<Fluid, Fluid> WINE = FLUIDS.register("wine", () -> new BaseFlowingFluid.Source(PROPERTIES));

    private static Fluid wine() {
        return WINE.get();
    }
}
