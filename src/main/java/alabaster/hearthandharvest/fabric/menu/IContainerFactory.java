package alabaster.hearthandharvest.fabric.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Allows creation of a {@link AbstractContainerMenu container menu} from the given consistent information, including the window id, the inventory of the opening player and the opening state buffer.
 *
 * @param <T> The type of the menu
 */
@FunctionalInterface
public interface IContainerFactory<T extends AbstractContainerMenu> {
    /**
     * Creates a new container menu for the specific window id from the given arguments. Extra data sent by the server will be put into the {@link RegistryFriendlyByteBuf buf}
     *
     * @param windowId  The id of the window being created
     * @param inv       The inventory of the opening player.
     * @param extraData The additional data sent by the server when the menu was opened
     * @return A new container menu
     */
    T create(int windowId, Inventory inv, RegistryFriendlyByteBuf extraData);
}
