// Stand-in for Minecraft's ParticleTypes: the vanilla particles the code shows.
package net.minecraft.core.particles;

public final class ParticleTypes {
    private ParticleTypes() {
    }

    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>();
    public static final SimpleParticleType SOUL = new SimpleParticleType();
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType();
}
