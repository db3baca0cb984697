/*
 * Turns a possibly null item stack template into a stack, so callers receive ItemStack.EMPTY
 * instead of handling null themselves.
 */
package alabaster.hearthandharvest.fabric.varia;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

/**
 * Item templates as stacks; a missing template gives the empty stack.
 */
public final class Templates {

    private Templates() {}

    public static ItemStack create(@Nullable ItemStackTemplate template) {
        return template == null ? ItemStack.EMPTY : template.create();
    }
}
