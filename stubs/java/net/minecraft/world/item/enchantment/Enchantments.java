// Stand-in for Minecraft's Enchantments: keys of the vanilla enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    private Enchantments() {
    }

    public static final ResourceKey<Enchantment> CHANNELING = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("channeling"));
}
