// Stand-in for Jade's IWailaClientRegistration: binds tooltip and icon providers to a block class.
package snownee.jade.api;

import net.minecraft.world.level.block.Block;

public interface IWailaClientRegistration {
    void registerBlockComponent(IComponentProvider<BlockAccessor> provider, Class<? extends Block> block);

    void registerBlockIcon(IComponentProvider<BlockAccessor> provider, Class<? extends Block> block);
}
