/*
 * Event given to particle-provider listeners. A sprite-set provider is handed straight to Fabric's
 * particle provider registry, which gives it the sprites listed in the particle type's
 * assets/<namespace>/particles/<path>.json.
 */
package alabaster.hearthandharvest.fabric.client.event;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public class RegisterParticleProvidersEvent
{
	public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleProviderRegistry.PendingParticleProvider<T> registration)
	{
		ParticleProviderRegistry.getInstance().register(type, registration);
	}
}
