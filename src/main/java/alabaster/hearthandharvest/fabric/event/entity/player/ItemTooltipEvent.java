/*
 * Fired while an item's tooltip is built; handlers add lines to the shared list.
 */
package alabaster.hearthandharvest.fabric.event.entity.player;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class ItemTooltipEvent extends Event {
    private final ItemStack itemStack;
    private final List<Component> toolTip;

    /**
     * The context and flags are accepted but not kept, so handlers cannot read them here; only the
     * stack and the line list are stored.
     */
    public ItemTooltipEvent(ItemStack itemStack, Item.TooltipContext context, TooltipFlag flags, List<Component> toolTip) {
        this.itemStack = itemStack;
        this.toolTip = toolTip;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /**
     * The list is handed out by reference, the same one the constructor received, so lines a
     * handler adds land directly in the caller's tooltip.
     */
    public List<Component> getToolTip() {
        return toolTip;
    }
}
