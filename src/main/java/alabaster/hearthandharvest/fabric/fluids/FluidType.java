/*
 * Describes a fluid's light level, density, viscosity, sounds and description id, built once from
 * a Properties builder. of returns the FluidType carried by a BaseFlowingFluid; any other fluid is
 * wrapped in Foreign, which reads name, luminance and bucket sounds from Fabric's fluid
 * attributes. registerFabricAttributes pushes types the other way, into Fabric's attribute
 * registry. Static helpers convert between millibuckets and Fabric droplets at 81 droplets per mB,
 * 81000 per bucket.
 */
package alabaster.hearthandharvest.fabric.fluids;

import alabaster.hearthandharvest.fabric.common.SoundAction;
import alabaster.hearthandharvest.fabric.common.SoundActions;
import alabaster.hearthandharvest.fabric.registries.NeoForgeRegistries;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributeHandler;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Util;
import net.minecraft.world.level.material.Fluid;

public class FluidType {
    public static final int BUCKET_VOLUME = 1000;
    public static final long DROPLETS_PER_BUCKET = 81000L;
    public static final long DROPLETS_PER_MB = 81L;

    public static long mbToDroplets(int millibuckets) {
        // Casting to long before multiplying keeps large inputs from overflowing int; 250 mB gives
        // 20250 droplets.
        return (long) millibuckets * DROPLETS_PER_MB;
    }

    public static int dropletsToMb(long droplets) {
        // Integer division truncates: 100 droplets gives 1 mB and the other 19 are dropped.
        long mb = droplets / DROPLETS_PER_MB;

        // Only the upper bound is clamped: anything above Integer.MAX_VALUE mB becomes
        // Integer.MAX_VALUE.
        return (int) Math.min(mb, Integer.MAX_VALUE);
    }

    private final int lightLevel;
    private final int density;
    private final int viscosity;

    private @Nullable String descriptionId;

    private final Map<SoundAction, SoundEvent> sounds;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.lightLevel = properties.lightLevel;
        this.density = properties.density;
        this.viscosity = properties.viscosity;
        // Map.copyOf takes a snapshot, so later sound calls on the same Properties do not affect
        // this type; it throws NullPointerException if a null sound was added.
        this.sounds = Map.copyOf(properties.sounds);
    }

    public int getDensity() {
        return density;
    }

    public int getViscosity() {
        return viscosity;
    }

    /**
     * The stack-aware overloads here ignore the stack and defer to their plain forms, so
     * overriding the plain form changes both.
     */
    public @Nullable SoundEvent getSound(FluidStack stack, SoundAction action) {
        return getSound(action);
    }

    public @Nullable SoundEvent getSound(SoundAction action) {
        return sounds.get(action);
    }

    public static FluidType of(Fluid fluid) {
        if (fluid instanceof BaseFlowingFluid baseFlowingFluid) {
            // A BaseFlowingFluid without a type falls through, and a new Foreign is made on every
            // call, so two calls for the same fluid give different objects.
            if (baseFlowingFluid.getFluidType() != null) {
                return baseFlowingFluid.getFluidType();
            }
        }

        return new Foreign(fluid);
    }

    public String getDescriptionId() {
        // Computed from this type's key in NeoForgeRegistries.FLUID_TYPES only when Properties
        // gave no id, then cached in the field.
        if (descriptionId == null) {
            Identifier id = NeoForgeRegistries.FLUID_TYPES.getKey(this);
            descriptionId = Util.makeDescriptionId("fluid_type", id);
        }
        return descriptionId;
    }

    public String getDescriptionId(FluidStack stack) {
        return getDescriptionId();
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    public Component getDescription(FluidStack stack) {
        return Component.translatable(getDescriptionId(stack));
    }

    public int getLightLevel() {
        return lightLevel;
    }

    public int getLightLevel(FluidStack stack) {
        return getLightLevel();
    }

    // Wraps a fluid without its own FluidType and reads its data from the Fabric fluid attributes
    private static final class Foreign extends FluidType {
        private final Fluid fluid;

        Foreign(Fluid fluid) {
            // Default Properties: density and viscosity are not overridden, so foreign fluids
            // always report 1000 for both.
            super(Properties.create());
            this.fluid = fluid;
        }

        @Override
        public String getDescriptionId() {
            // Uses the description id of the block the fluid's default state places.
            return this.fluid.defaultFluidState().createLegacyBlock().getBlock().getDescriptionId();
        }

        @Override
        public Component getDescription() {
            return FluidVariantAttributes.getName(FluidVariant.of(this.fluid));
        }

        @Override
        public Component getDescription(FluidStack stack) {
            return getDescription();
        }

        @Override
        public int getLightLevel() {
            return FluidVariantAttributes.getLuminance(FluidVariant.of(this.fluid));
        }

        @Override
        public @Nullable SoundEvent getSound(SoundAction action) {
            // Only bucket fill and empty map to Fabric sounds; every other action gives null.
            if (action == SoundActions.BUCKET_FILL) {
                return FluidVariantAttributes.getFillSound(FluidVariant.of(this.fluid));
            } else if (action == SoundActions.BUCKET_EMPTY) {
                return FluidVariantAttributes.getEmptySound(FluidVariant.of(this.fluid));
            }
            return null;
        }
    }

    public static void registerFabricAttributes() {
        // Walks the registry as it is at call time, so fluids registered afterwards get no
        // handler; this must run after fluid registration.
        for (Fluid fluid : BuiltInRegistries.FLUID) {
            if (fluid instanceof BaseFlowingFluid baseFlowingFluid
                    && baseFlowingFluid.getFluidType() != null) {
                FluidType type = baseFlowingFluid.getFluidType();

                FluidVariantAttributes.register(fluid, new FluidVariantAttributeHandler() {
                    @Override
                    public Component getName(FluidVariant fluidVariant) {
                        // Fabric callers asking for the variant's name get the type's translatable
                        // description.
                        return type.getDescription();
                    }

                    @Override
                    public int getLuminance(FluidVariant fluidVariant) {
                        return type.getLightLevel();
                    }
                });
            }
        }
    }

    /**
     * Builder with defaults of light 0, density 1000, viscosity 1000 and no sounds; each setter
     * returns this for chaining.
     */
    public static final class Properties {
        private @Nullable String descriptionId;
        private int lightLevel = 0;
        private int density = 1000;
        private int viscosity = 1000;
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        /**
         * Private so instances come only from create.
         */
        private Properties() {}

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        public Properties lightLevel(int lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }

        public Properties density(int density) {
            this.density = density;
            return this;
        }

        public Properties viscosity(int viscosity) {
            this.viscosity = viscosity;
            return this;
        }

        public Properties sound(SoundAction action, SoundEvent sound) {
            // Putting the same action again replaces the earlier sound.
            this.sounds.put(action, sound);
            return this;
        }

    }
}
