// Stand-in for Minecraft's ShoulderRidingEntity: a tamable animal that can ride a player's shoulder, saved into the shoulder's entity tag.
package net.minecraft.world.entity.animal;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.TagValueOutput;

public abstract class ShoulderRidingEntity extends TamableAnimal {
    private int rideCooldownCounter;

    protected ShoulderRidingEntity(EntityType<? extends ShoulderRidingEntity> type, Level level) {
        super(type, level);
    }

    public boolean setEntityOnShoulder(ServerPlayer player) {
        // Problems met while saving are dropped here, where the game collects and logs them.
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, registryAccess());
        saveWithoutId(output);
        CompoundTag tag = output.buildResult();
        tag.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(getType()).toString());
        if (!player.setEntityOnShoulder(tag)) {
            return false;
        }
        discard();
        return true;
    }

    @Override
    public void tick() {
        rideCooldownCounter++;
        super.tick();
    }

    public boolean canSitOnShoulder() {
        return rideCooldownCounter > 100;
    }
}
