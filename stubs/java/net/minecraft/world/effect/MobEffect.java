// Stand-in for Minecraft's MobEffect: a status effect such as nausea.
package net.minecraft.world.effect;

public class MobEffect {
}
