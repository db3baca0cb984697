// Stand-in for Minecraft's VillagerProfession: a villager's job and the items it gathers.
package net.minecraft.world.entity.npc.villager;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public record VillagerProfession(String name, Set<Item> requestedItems) {
    public static final ResourceKey<VillagerProfession> NONE = register("none", Set.of());
    public static final ResourceKey<VillagerProfession> FARMER = register("farmer", Set.of(Items.WHEAT, Items.WHEAT_SEEDS, Items.BONE_MEAL));

    private static ResourceKey<VillagerProfession> register(String name, Set<Item> requestedItems) {
        ResourceKey<VillagerProfession> key = ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, key.identifier(), new VillagerProfession(name, new HashSet<>(requestedItems)));
        return key;
    }
}
