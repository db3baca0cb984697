/*
 * Builds menu types on Fabric's extended menu type by adapting an IContainerFactory that reads a
 * buffer to the typed opening data.
 */
package alabaster.hearthandharvest.fabric.menu;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class IMenuTypeExtension
{
    private IMenuTypeExtension()
    {
    }

    /**
     * Creates a menu type whose opening data arrives as {@link MenuExtraData} and is handed to the factory as a buffer
     */
    public static <T extends AbstractContainerMenu> MenuType<T> create(final IContainerFactory<T> factory)
    {
        // Each open rebuilds a buffer from the received bytes with the opening player's registry
        // access, so the factory reads exactly what the server's writer produced.
        return new ExtendedMenuType<>(
                (id, inv, data) -> factory.create(id, inv, data.toBuf(inv.player.registryAccess())),
                MenuExtraData.STREAM_CODEC
        );
    }
}
