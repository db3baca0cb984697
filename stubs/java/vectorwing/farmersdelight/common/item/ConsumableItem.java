// Stand-in for Farmer's Delight's ConsumableItem: a food item with a tooltip of its effects.
package vectorwing.farmersdelight.common.item;

import net.minecraft.world.item.Item;

public class ConsumableItem extends Item {
    public ConsumableItem(Properties properties) {
        super(properties);
    }
}
