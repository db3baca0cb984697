// Stand-in for Jade's item element: the item it shows and whether it is drawn small.
package snownee.jade.impl.ui;

import net.minecraft.world.item.ItemStack;
import snownee.jade.api.ui.Element;

public record ItemStackElement(ItemStack item, boolean small) implements Element {
}
