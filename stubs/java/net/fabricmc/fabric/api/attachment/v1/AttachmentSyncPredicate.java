// Stand-in for Fabric API's AttachmentSyncPredicate: which players an attachment is synced to.
package net.fabricmc.fabric.api.attachment.v1;

public interface AttachmentSyncPredicate {
    static AttachmentSyncPredicate all() {
        return new AttachmentSyncPredicate() {
        };
    }
}
