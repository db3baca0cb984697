/*
 * Behaviour read from the name: the mod's crops join village farming. As the server is about to
 * start, the farmer profession asks for the mod's seeds and corn too, so village farmers gather
 * them as they gather wheat seeds.
 */
package alabaster.hearthandharvest.common.worldgen;

import alabaster.hearthandharvest.common.mixin.VillagerProfessionAccessor;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.event.server.ServerAboutToStartEvent;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Item;

public class VillageCrops {

    public static void addVillageCrops(ServerAboutToStartEvent event) {
        VillagerProfession farmer = event.getServer().registryAccess().lookupOrThrow(Registries.VILLAGER_PROFESSION).getValueOrThrow(VillagerProfession.FARMER);
        // The profession's set is immutable, so the farmer gets a new one: the old items and the mod's crops.
        ((VillagerProfessionAccessor) (Object) farmer).hearthandharvest$setRequestedItems(ImmutableSet.<Item>builder().addAll(farmer.requestedItems())
                .add(HHModItems.COTTON_SEEDS.get(), HHModItems.SUNFLOWER_SEEDS.get(), HHModItems.CORN.get()).build());
    }
}
