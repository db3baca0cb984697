/*
 * Lets VillageCrops replace a profession's immutable set of requested items.
 */
package alabaster.hearthandharvest.common.mixin;

import com.google.common.collect.ImmutableSet;

import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * A Mixin accessor that generates a setter for VillagerProfession's requestedItems field, so the
 * set can be swapped for a new ImmutableSet.
 */
@Mixin(VillagerProfession.class)
public interface VillagerProfessionAccessor {
	@Mutable
	@Accessor("requestedItems")
	void hearthandharvest$setRequestedItems(ImmutableSet<Item> requestedItems);
}
