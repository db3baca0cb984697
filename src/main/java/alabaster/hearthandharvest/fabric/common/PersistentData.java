/*
 * Gives each entity a lazily created CompoundTag, stored in a Fabric attachment that is serialized
 * with the entity. The attachment type is registered when the class initializes, so init must be
 * called during mod setup before any entity data is loaded or accessed.
 */
package alabaster.hearthandharvest.fabric.common;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

/**
 * Persistent per-entity data compound, backed by a Fabric <em>persistent</em> attachment so it is
 * saved with the entity.
 */
public final class PersistentData {
    private PersistentData() {
    }

    private static final AttachmentType<CompoundTag> TYPE = AttachmentRegistry.<CompoundTag>builder()
            .persistent(CompoundTag.CODEC)
            .initializer(CompoundTag::new)
            .buildAndRegister(Identifier.fromNamespaceAndPath("hearthandharvest", "persistent_data"));

    /** @return the persistent data compound attached to {@code entity}, created on first access. */
    public static CompoundTag get(Entity entity) {
        // Fabric makes every Entity an AttachmentTarget. A missing compound is created empty by the
        // initializer.
        return entity.getAttachedOrCreate(TYPE);
    }

    /** Forces class-init (attachment registration). */
    public static void init() {
    }
}
