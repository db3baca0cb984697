// Stand-in for Minecraft's PlayerAdvancements: the advancement triggers that fired for one player.
package net.minecraft.server;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.advancements.CriterionTrigger;

public class PlayerAdvancements {
    private final Set<CriterionTrigger<?>> triggered = new LinkedHashSet<>();

    public void trigger(CriterionTrigger<?> trigger) {
        triggered.add(trigger);
    }

    public boolean hasTriggered(CriterionTrigger<?> trigger) {
        return triggered.contains(trigger);
    }
}
