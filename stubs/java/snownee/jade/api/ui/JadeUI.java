// Stand-in for Jade's JadeUI: makes item elements, full size or small.
package snownee.jade.api.ui;

import net.minecraft.world.item.ItemStack;
import snownee.jade.impl.ui.ItemStackElement;

public final class JadeUI {
    private JadeUI() {
    }

    public static Element item(ItemStack stack) {
        return new ItemStackElement(stack, false);
    }

    public static Element smallItem(ItemStack stack) {
        return new ItemStackElement(stack, true);
    }
}
