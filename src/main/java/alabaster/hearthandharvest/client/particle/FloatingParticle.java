/*
 * The client particle of the feather and flies particle types, which the first commit spawns but
 * draws with no particle class of its own; its behaviour is read from those names. It shows one
 * sprite picked from its type's sprite set, at the position and speed it was spawned with.
 */
package alabaster.hearthandharvest.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class FloatingParticle extends SingleQuadParticle {
    FloatingParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, TextureAtlasSprite sprite) {
        super(level, x, y, z, xd, yd, zd, sprite);
    }

    public record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double xd, double yd, double zd, RandomSource random) {
            return new FloatingParticle(level, x, y, z, xd, yd, zd, sprites.get(random));
        }
    }
}
