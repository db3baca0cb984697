/*
 * Lets a menu provider say whether the client closes its current container when this one opens;
 * defaults to yes.
 */
package alabaster.hearthandharvest.fabric.menu;

import net.minecraft.world.MenuProvider;

public interface IMenuProviderExtension extends MenuProvider {
    /**
     * Whether or not the client should close the current container upon opening the provided container.
     * <p>
     * By default, returns {@code true}
     */
    default boolean shouldTriggerClientSideContainerClosingOnOpen() {
        return true;
    }
}
