// Stand-in for Minecraft's DependantName: a value made from an entry's key.
package net.minecraft.resources;

@FunctionalInterface
public interface DependantName<T, V> {
    V get(ResourceKey<T> key);
}
