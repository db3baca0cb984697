// Stand-in for Minecraft's PlacedFeature: a configured feature with its placement.
package net.minecraft.world.level.levelgen.placement;

public record PlacedFeature(String name) {
}
