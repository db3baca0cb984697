/*
 * Registers two attachment types through a deferred register, one with a codec and one without. It
 * sets both on a player, saves the player to a tag and loads a new player from that tag. Only the
 * codec-backed value is expected to survive the round trip; the other type is absent after
 * loading.
 */
package alabaster.hearthandharvest.fabric.attachment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.fabric.eventbus.IEventBus;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;
import alabaster.hearthandharvest.fabric.registries.NeoForgeRegistries;

import com.mojang.serialization.Codec;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;

import org.junit.jupiter.api.Test;

class AttachmentTypeTest {
    /**
     * This registry access is built only from the built-in registries, and the test's players
     * share it through one level.
     */
    private static final RegistryAccess ACCESS = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    private static final ServerLevel LEVEL = new ServerLevel(ACCESS);

    @Test
    void registeredAttachmentKeepsItsValueAndIsSavedThroughItsCodec() {
        DeferredRegister<AttachmentType<?>> types = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "hhtest");
        DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> saved = types.register("saved",
                () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).build());
        DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> transient_ = types.register("transient",
                () -> AttachmentType.builder(() -> 0).build());
        types.register(IEventBus.MOD);
        // Calling fabric() on a type that was built but never registered throws. flushAll then
        // completes the registrations queued on the MOD bus.
        assertThrows(IllegalStateException.class, () -> AttachmentType.builder(() -> 0).build().fabric());
        DeferredRegister.flushAll();

        ServerPlayer player = new ServerPlayer(LEVEL);
        // Before any set, hasData is false while getData still returns the builder's default of 0.
        assertFalse(Attachments.hasData(player, saved));
        assertEquals(0, Attachments.getData(player, saved));
        Attachments.setData(player, saved, 7);
        Attachments.setData(player, transient_, 3);
        assertEquals(7, Attachments.getData(player, saved));

        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, ACCESS);
        player.saveWithoutId(output);
        CompoundTag tag = output.buildResult();
        ServerPlayer loaded = new ServerPlayer(LEVEL);
        loaded.load(TagValueInput.create(ProblemReporter.DISCARDING, ACCESS, tag));

        assertEquals(7, Attachments.getData(loaded, saved));
        assertTrue(Attachments.hasData(loaded, saved));
        assertFalse(Attachments.hasData(loaded, transient_));
        // Registering an already registered type a second time, under its own id, throws.
        assertThrows(IllegalStateException.class, () -> saved.get().registerAs(saved.getId()));
    }
}
