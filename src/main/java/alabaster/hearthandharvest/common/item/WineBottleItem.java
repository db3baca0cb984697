/*
 * A bottle of wine holding up to four glasses; a bottle that has been poured from is open.
 */
package alabaster.hearthandharvest.common.item;

import alabaster.hearthandharvest.common.registry.HHModDataComponents;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class WineBottleItem extends Item {
    private static final int MAX_GLASSES = 4;

    public WineBottleItem(Properties properties) {
        super(properties);
    }

    public int getMaxGlasses() {
        return MAX_GLASSES;
    }

    public int getGlasses(ItemStack stack) {
        return stack.getOrDefault(HHModDataComponents.GLASSES.get(), MAX_GLASSES);
    }

    public boolean isOpened(ItemStack stack) {
        return getGlasses(stack) < MAX_GLASSES;
    }

    public ItemStack withGlasses(ItemStack stack, int glasses) {
        stack.set(HHModDataComponents.GLASSES.get(), glasses);
        return stack;
    }
}
