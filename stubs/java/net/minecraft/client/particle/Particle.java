// Stand-in for Minecraft's Particle: a client particle, made at a position with a speed.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
    }
}
