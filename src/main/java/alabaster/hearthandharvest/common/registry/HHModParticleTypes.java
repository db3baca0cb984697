/*
 * The mod's particles: flies around manure and feathers from chickens.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;

/**
 * Registers two particle types in a register under the mod's namespace; the registry names flies
 * and feather are their ids.
 */
public class HHModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, "hearthandharvest");

    /**
     * A SimpleParticleType is its own particle options, so either type is spawned with no data
     * beyond position and motion.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FLIES = PARTICLE_TYPES.register("flies", SimpleParticleType::new);
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FEATHER = PARTICLE_TYPES.register("feather", SimpleParticleType::new);
}
