// Stand-in for Minecraft's Biome: its base temperature.
package net.minecraft.world.level.biome;

public record Biome(float getBaseTemperature) {
}
