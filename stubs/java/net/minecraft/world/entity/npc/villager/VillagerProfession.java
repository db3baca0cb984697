// Stand-in for Minecraft's VillagerProfession: a villager's job and the items it gathers.
package net.minecraft.world.entity.npc.villager;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public record VillagerProfession(String name, ImmutableSet<Item> requestedItems) {
    /**
     * Only two of the game's professions exist here.
     */
    public static final ResourceKey<VillagerProfession> NONE = register("none", ImmutableSet.of());
    /**
     * The game's farmer also requests beetroot seeds, which are left out here.
     */
    public static final ResourceKey<VillagerProfession> FARMER = register("farmer", ImmutableSet.of(Items.WHEAT, Items.WHEAT_SEEDS, Items.BONE_MEAL));

    private static ResourceKey<VillagerProfession> register(String name, ImmutableSet<Item> requestedItems) {
        ResourceKey<VillagerProfession> key = ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, key.identifier(), new VillagerProfession(name, requestedItems));
        return key;
    }
}
