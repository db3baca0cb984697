// Stand-in for Minecraft's FeatureFlagSet: the experimental features that are on.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
