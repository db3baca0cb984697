// Stand-in for Minecraft's Entity: a thing in a level, which holds attachments and saves them.
package net.minecraft.world.entity;

import java.util.Optional;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.impl.attachment.AttachmentTargetImpl;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class Entity implements AttachmentTarget {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    private double x;
    private double y;
    private double z;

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

    public RandomSource getRandom() {
        return random;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public void gameEvent(Holder<GameEvent> event) {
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
