// Stand-in for Jade's IBlockComponentProvider: a component provider for looked-at blocks.
package snownee.jade.api;

public interface IBlockComponentProvider extends IComponentProvider<BlockAccessor> {
}
