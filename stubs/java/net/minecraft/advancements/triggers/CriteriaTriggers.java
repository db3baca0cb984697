// Stand-in for Minecraft's CriteriaTriggers.
package net.minecraft.advancements.triggers;

import net.minecraft.advancements.criterion.ConsumeItemTrigger;

public final class CriteriaTriggers {
    private CriteriaTriggers() {
    }

    /**
     * Unregistered here; Minecraft registers it by name.
     */
    public static final ConsumeItemTrigger CONSUME_ITEM = new ConsumeItemTrigger();
}
