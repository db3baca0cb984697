/*
 * The mod's advancement triggers.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.common.advancement.HHSimpleTrigger;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import java.util.function.Supplier;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.Registries;

/**
 * Registers five advancement criterion triggers under the mod's namespace, each a separate
 * HHSimpleTrigger instance.
 */
public class HHModTriggers {
    public static final DeferredRegister<CriterionTrigger<?>> TRIGGERS = DeferredRegister.create(Registries.TRIGGER_TYPE, "hearthandharvest");

    /**
     * These are held as plain Suppliers rather than DeferredHolders, so callers call get() to
     * reach the trigger. Advancement data refers to each trigger by its registry name, such as
     * big_pig_litter.
     */
    public static final Supplier<HHSimpleTrigger> BIG_PIG_LITTER = TRIGGERS.register("big_pig_litter", HHSimpleTrigger::new);
    public static final Supplier<HHSimpleTrigger> BIG_RABBIT_LITTER = TRIGGERS.register("big_rabbit_litter", HHSimpleTrigger::new);
    public static final Supplier<HHSimpleTrigger> FERTILIZER_GREW_CROP = TRIGGERS.register("fertilizer_grew_crop", HHSimpleTrigger::new);
    public static final Supplier<HHSimpleTrigger> SCARECROW_MOVED = TRIGGERS.register("scarecrow_moved", HHSimpleTrigger::new);
    public static final Supplier<HHSimpleTrigger> SCARECROW_CROWS = TRIGGERS.register("scarecrow_crows", HHSimpleTrigger::new);
}
