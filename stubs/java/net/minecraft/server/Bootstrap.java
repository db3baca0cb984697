// Stand-in for Minecraft's Bootstrap: loads the vanilla content into the built-in registries.
package net.minecraft.server;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private Bootstrap() {
    }

    public static void bootStrap() {
        // Only forces these seven classes to initialise, in this order, and may run again on a
        // later call; Minecraft's runs once and then freezes the built-in registries.
        for (Class<?> content : List.of(SoundEvents.class, MobEffects.class, Blocks.class, Items.class, EntityTypes.class, Potions.class, VillagerProfession.class)) {
            try {
                Class.forName(content.getName(), true, content.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
