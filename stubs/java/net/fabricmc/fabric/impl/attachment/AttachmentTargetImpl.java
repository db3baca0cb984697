// Stand-in for Fabric API's attachment storage: each target's values, and their persistence under "fabric:attachments".
package net.fabricmc.fabric.impl.attachment;

import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

public final class AttachmentTargetImpl {
    private static final Map<AttachmentTarget, Map<AttachmentType<?>, Object>> DATA = Collections.synchronizedMap(new WeakHashMap<>());

    private AttachmentTargetImpl() {
    }

    public static Map<AttachmentType<?>, Object> data(AttachmentTarget target) {
        return DATA.computeIfAbsent(target, t -> new LinkedHashMap<>());
    }

    /** The persistent attachments of a target, each encoded with its codec. */
    @SuppressWarnings("unchecked")
    public static CompoundTag write(AttachmentTarget target, HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        data(target).forEach((type, value) -> {
            // A value that fails to encode is dropped silently here; Fabric API logs a warning and
            // skips it.
            if (type.persistenceCodec() != null) {
                ((Codec<Object>) type.persistenceCodec()).encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), value)
                        .result().ifPresent(encoded -> tag.put(type.identifier().toString(), encoded));
            }
        });
        return tag;
    }

    /** Reads back what write gave; ids with no registered persistent type are skipped. */
    @SuppressWarnings("unchecked")
    public static void read(AttachmentTarget target, CompoundTag tag, HolderLookup.Provider registries) {
        for (String key : tag.keySet()) {
            AttachmentType<Object> type = (AttachmentType<Object>) AttachmentRegistry.get(net.minecraft.resources.Identifier.parse(key));
            Tag value = tag.get(key);
            // Unknown ids and values that fail to parse are skipped silently; Fabric API logs a
            // warning for each.
            if (type != null && type.persistenceCodec() != null) {
                type.persistenceCodec().parse(registries.createSerializationContext(NbtOps.INSTANCE), value)
                        .result().ifPresent(decoded -> target.setAttached(type, decoded));
            }
        }
    }
}
