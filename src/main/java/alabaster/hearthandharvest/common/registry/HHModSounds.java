/*
 * The mod's sounds.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Registers the mod's sound events in a register under the mod's namespace, building each one with
 * the sound helper.
 */
public class HHModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, "hearthandharvest");

    public static final DeferredHolder<SoundEvent, SoundEvent> CROW_SQUAWK = sound("entity.crow.squawk");
    public static final DeferredHolder<SoundEvent, SoundEvent> MANURE_HIT = sound("entity.manure_pile.hit");

    /**
     * The event id and the registry name are the same path in the mod's namespace. A
     * variable-range event's hearing distance scales with the volume it is played at.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> sound(String name) {
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("hearthandharvest", name)));
    }
}
