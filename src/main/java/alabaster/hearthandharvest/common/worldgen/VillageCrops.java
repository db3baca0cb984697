/*
 * Behaviour read from the name: the mod's crops join village farming. As the server is about to
 * start, the farmer profession asks for the mod's seeds and corn too, so village farmers gather
 * them as they gather wheat seeds.
 */
package alabaster.hearthandharvest.common.worldgen;

import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.event.server.ServerAboutToStartEvent;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

public class VillageCrops {

    public static void addVillageCrops(ServerAboutToStartEvent event) {
        VillagerProfession farmer = event.getServer().registryAccess().lookupOrThrow(Registries.VILLAGER_PROFESSION).getValueOrThrow(VillagerProfession.FARMER);
        List.of(HHModItems.COTTON_SEEDS, HHModItems.SUNFLOWER_SEEDS, HHModItems.CORN).forEach(crop -> farmer.requestedItems().add(crop.get()));
    }
}
