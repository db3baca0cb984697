// Stand-in for Minecraft's Consumables: the default ways of consuming.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemUseAnimation;

public final class Consumables {
    private Consumables() {
    }

    public static final Consumable DEFAULT_FOOD = new Consumable(1.6F, ItemUseAnimation.EAT, SoundEvents.GENERIC_EAT, true, List.of());
}
