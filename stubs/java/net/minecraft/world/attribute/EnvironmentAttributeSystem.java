// Stand-in for Minecraft's EnvironmentAttributeSystem: reads environment attributes of one level.
package net.minecraft.world.attribute;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record EnvironmentAttributeSystem(Level level) {
    public <T> T getValue(EnvironmentAttribute<T> attribute, Vec3 pos) {
        return attribute.value().apply(level);
    }
}
