// Stand-in for Minecraft's item owner: whoever holds or shows an item.
package net.minecraft.world.entity;

import org.jspecify.annotations.Nullable;

public interface ItemOwner {
    @Nullable LivingEntity asLivingEntity();
}
