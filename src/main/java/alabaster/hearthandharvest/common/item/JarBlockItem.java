/*
 * A jar: it stands on a jar block, shown with its own block's model.
 */
package alabaster.hearthandharvest.common.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

public class JarBlockItem extends BlockItem {
    public JarBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    public Block getDisplayBlock() {
        return getBlock();
    }
}
