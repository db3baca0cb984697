// Stand-in for Minecraft's DimensionType: whether a dimension's time is fixed.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasFixedTime) {
}
