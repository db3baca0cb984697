// Stand-in for Minecraft's EnvironmentAttributes.
package net.minecraft.world.attribute;

import net.minecraft.world.level.MoonPhase;

public final class EnvironmentAttributes {
    private EnvironmentAttributes() {
    }

    public static final EnvironmentAttribute<MoonPhase> MOON_PHASE = new EnvironmentAttribute<>("moon_phase",
            level -> MoonPhase.values()[(int) (level.getOverworldClockTime() / 24000L % 8L)]);
}
