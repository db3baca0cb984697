/*
 * The mod's entity data attachments: the manure counters of animals and the flies that follow a
 * mob that stepped into a pile.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.fabric.attachment.AttachmentType;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;
import alabaster.hearthandharvest.fabric.registries.NeoForgeRegistries;

import com.mojang.serialization.Codec;

/**
 * Registers three integer entity attachments under the mod's namespace: two manure counters and a
 * fly tick count. Each one is built by counter with a default of 0 and saved with a plain int
 * codec, so its value survives world saves.
 */
public class HHModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "hearthandharvest");

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> MANURE_POOP_COOLDOWN = counter("manure_poop_cooldown");
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> MANURE_POOP_TIMER = counter("manure_poop_timer");
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> MANURE_FLY_TICKS = counter("manure_fly_ticks");

    /**
     * The AttachmentType is built inside the supplier, so nothing is created until the register
     * runs. An entity that has never had the value set reads 0 from the default supplier.
     */
    private static DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> counter(String name) {
        return ATTACHMENT_TYPES.register(name, () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).build());
    }
}
