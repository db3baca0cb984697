// Stand-in for Minecraft's ConsumeItemTrigger: the advancement trigger for consuming an item.
package net.minecraft.advancements.criterion;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    public void trigger(ServerPlayer player, ItemStack stack) {
    }
}
