// Stand-in for Jade's Accessor: what the player looks at, in its level.
package snownee.jade.api;

import net.minecraft.world.level.Level;

public interface Accessor<T> {
    Level getLevel();
}
