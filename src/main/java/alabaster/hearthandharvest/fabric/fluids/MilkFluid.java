/*
 * Declares milk bucket sounds, a milk fluid type, and source and flowing milk fluids under the
 * minecraft namespace. The registers are attached to the mod event bus only when enable is called.
 * The holders exist from class load, but their suppliers run only after registration. For the same
 * reason, registerBucketStorage does nothing until enable has run.
 */
package alabaster.hearthandharvest.fabric.fluids;

import alabaster.hearthandharvest.fabric.common.SoundActions;
import alabaster.hearthandharvest.fabric.eventbus.IEventBus;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;
import alabaster.hearthandharvest.fabric.registries.NeoForgeRegistries;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.base.FullItemFluidStorage;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;

/**
 * Optional milk fluid registration, including its bucket sounds and the milk bucket's fluid storage.
 */
public final class MilkFluid {
    private MilkFluid() {}

    private static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "minecraft");
    private static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(NeoForgeRegistries.FLUID_TYPES, "minecraft");
    private static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(Registries.FLUID, "minecraft");

    public static final DeferredHolder<SoundEvent, SoundEvent> BUCKET_EMPTY_MILK =
            SOUNDS.register("item.bucket.empty_milk", () -> SoundEvent.createVariableRangeEvent(
                    Identifier.withDefaultNamespace("item.bucket.empty_milk")));
    public static final DeferredHolder<SoundEvent, SoundEvent> BUCKET_FILL_MILK =
            SOUNDS.register("item.bucket.fill_milk", () -> SoundEvent.createVariableRangeEvent(
                    Identifier.withDefaultNamespace("item.bucket.fill_milk")));

    /**
     * The supplier reads both sound holders, so the sounds must already be registered when the
     * type is built.
     */
    public static final DeferredHolder<FluidType, FluidType> MILK_TYPE = FLUID_TYPES.register("milk",
            () -> new FluidType(FluidType.Properties.create()
                    .density(1024)
                    .viscosity(1024)
                    .sound(SoundActions.BUCKET_FILL, BUCKET_FILL_MILK.get())
                    .sound(SoundActions.BUCKET_EMPTY, BUCKET_EMPTY_MILK.get())));

    /**
     * Must stay below MILK_TYPE, because MILK_TYPE::get evaluates that field during static
     * initialization and would fail if it were still null. The fluids are reached through method
     * references because MILK and FLOWING_MILK are declared later and their own suppliers need
     * PROPERTIES.
     */
    private static final BaseFlowingFluid.Properties PROPERTIES =
            new BaseFlowingFluid.Properties(MILK_TYPE::get, MilkFluid::source, MilkFluid::flowing)
                    .bucket(() -> Items.MILK_BUCKET);

    public static final DeferredHolder<Fluid, Fluid> MILK =
            FLUIDS.register("milk", () -> new BaseFlowingFluid.Source(PROPERTIES));
    public static final DeferredHolder<Fluid, Fluid> FLOWING_MILK =
            FLUIDS.register("flowing_milk", () -> new BaseFlowingFluid.Flowing(PROPERTIES));

    private static boolean enabled;

    private static Fluid source() {
        return MILK.get();
    }

    private static Fluid flowing() {
        return FLOWING_MILK.get();
    }

    public static void enable() {
        // Repeat calls return early, so each register is attached to the bus at most once.
        if (enabled) {
            return;
        }
        enabled = true;
        SOUNDS.register(IEventBus.MOD);
        FLUID_TYPES.register(IEventBus.MOD);
        FLUIDS.register(IEventBus.MOD);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Exposes the milk bucket as a full fluid item that empties into a plain bucket. */
    public static void registerBucketStorage() {
        if (!enabled) {
            return;
        }
        // The provider builds a new storage on every lookup, holding 81000 of milk and becoming a
        // plain bucket when emptied. MILK.get() runs at lookup time rather than during this call.
        FluidStorage.combinedItemApiProvider(Items.MILK_BUCKET).register(
                context -> new FullItemFluidStorage(context, Items.BUCKET,
                        FluidVariant.of(MILK.get()), FluidType.DROPLETS_PER_BUCKET));
    }
}
