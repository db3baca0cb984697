// Stand-in for Minecraft's DamageSource: a kind of damage and who dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(Holder<DamageType> typeHolder, Entity getEntity, Entity getDirectEntity) {
    public boolean is(TagKey<DamageType> tag) {
        return typeHolder.is(tag);
    }
}
