// Stand-in for Minecraft's MinecartHopper: a minecart with a hopper's five slots.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MinecartHopper extends Entity implements Container {
    private final SimpleContainer items = new SimpleContainer(5);

    public MinecartHopper(EntityType<? extends MinecartHopper> type, Level level) {
        super(type, level);
    }

    /**
     * Always true in this stub; Minecraft's hopper minecart is disabled while it sits on a powered
     * activator rail.
     */
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getContainerSize() {
        return items.getContainerSize();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.getItem(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.setItem(slot, stack);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return items.removeItem(slot, amount);
    }
}
