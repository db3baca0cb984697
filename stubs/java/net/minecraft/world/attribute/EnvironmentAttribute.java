// Stand-in for Minecraft's EnvironmentAttribute: a value the environment has at a place and time.
package net.minecraft.world.attribute;

import java.util.function.Function;

import net.minecraft.world.level.Level;

public record EnvironmentAttribute<T>(String name, Function<Level, T> value) {
}
