/*
 * A crate item, which may carry the contents of a crate; it is named after the first of them.
 */
package alabaster.hearthandharvest.common.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Block;

public class CrateBlockItem extends BlockItem {
    public CrateBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    /** The stacks the crate item carries, at most the eighteen of a double crate. */
    public static List<ItemStack> getContents(ItemStack stack, @Nullable HolderLookup.Provider registries) {
        return stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).nonEmptyItems().stream().limit(18).toList();
    }

    @Override
    public Component getName(ItemStack stack) {
        List<ItemStack> contents = getContents(stack, null);
        return contents.isEmpty() ? super.getName(stack)
                : Component.translatable(getDescriptionId() + ".filled", contents.getFirst().getHoverName());
    }
}
