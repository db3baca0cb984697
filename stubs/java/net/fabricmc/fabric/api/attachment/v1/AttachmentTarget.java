// Stand-in for Fabric API's AttachmentTarget: a game object that holds attachments.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Map;

import net.fabricmc.fabric.impl.attachment.AttachmentTargetImpl;
import net.fabricmc.fabric.impl.attachment.sync.AttachmentSyncPayload;

/**
 * Values are kept in AttachmentTargetImpl.data here, whereas Fabric API injects the storage
 * methods into game classes by mixin.
 */
public interface AttachmentTarget {
    @SuppressWarnings("unchecked")
    default <A> A getAttached(AttachmentType<A> type) {
        return (A) AttachmentTargetImpl.data(this).get(type);
    }

    default <A> A getAttachedOrCreate(AttachmentType<A> type) {
        A value = getAttached(type);
        if (value == null) {
            if (type.initializer() == null) {
                throw new IllegalArgumentException("Attachment type " + type.identifier() + " has no initializer");
            }
            value = type.initializer().get();
            setAttached(type, value);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    default <A> A setAttached(AttachmentType<A> type, A value) {
        Map<AttachmentType<?>, Object> data = AttachmentTargetImpl.data(this);
        A old = (A) (value == null ? data.remove(type) : data.put(type, value));
        AttachmentSyncPayload.sync(this, type, value);
        return old;
    }

    default <A> A removeAttached(AttachmentType<A> type) {
        return setAttached(type, null);
    }

    default boolean hasAttached(AttachmentType<?> type) {
        return AttachmentTargetImpl.data(this).containsKey(type);
    }
}
