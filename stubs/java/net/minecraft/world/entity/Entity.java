// Stand-in for Minecraft's Entity: a thing in a level, which holds attachments and saves them.
package net.minecraft.world.entity;

import java.util.Optional;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.impl.attachment.AttachmentTargetImpl;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class Entity implements AttachmentTarget {
    private final EntityType<?> type;
    private final Level level;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public void saveWithoutId(ValueOutput output) {
        CompoundTag attachments = AttachmentTargetImpl.write(this, registryAccess());
        if (!attachments.isEmpty()) {
            output.store("fabric:attachments", CompoundTag.CODEC, attachments);
        }
    }

    public void load(ValueInput input) {
        Optional<CompoundTag> attachments = input.read("fabric:attachments", CompoundTag.CODEC);
        attachments.ifPresent(tag -> AttachmentTargetImpl.read(this, tag, registryAccess()));
    }
}
