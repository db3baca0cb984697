// Stand-in for Minecraft's SlotAccess: reads and writes one stack, such as the one on the cursor.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    ItemStack get();

    boolean set(ItemStack stack);
}
