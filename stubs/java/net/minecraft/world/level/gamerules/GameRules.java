// Stand-in for Minecraft's GameRules: the rules, each at its default.
package net.minecraft.world.level.gamerules;

public class GameRules {
    public static final GameRule<Boolean> MOB_GRIEFING = new GameRule<>(true);

    public <T> T get(GameRule<T> rule) {
        return rule.defaultValue();
    }

    public record GameRule<T>(T defaultValue) {
    }
}
