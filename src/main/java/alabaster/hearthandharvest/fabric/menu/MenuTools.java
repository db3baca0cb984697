/*
 * Opens menus with extra opening data on the server. The writer's bytes are captured once into
 * MenuExtraData, then ExtraDataProvider hands them to Fabric as screen opening data while leaving
 * the title, menu creation and close behaviour to the wrapped provider. For a player that is not a
 * server player nothing opens.
 */
package alabaster.hearthandharvest.fabric.menu;

import java.util.OptionalInt;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class MenuTools
{
    private MenuTools()
    {
    }

    /**
     * Opens a menu with extra data
     *
     * @param player   the player to open this menu for
     * @param provider the factory that constructs menu instances
     * @param buf      the buffered extra data to provide
     * @return an {@code OptionalInt} with the id of the menu if applicable, or {@linkplain OptionalInt#empty()} if no menu has been opened
     */
    public static OptionalInt openMenu(final Player player, final MenuProvider provider, final Consumer<RegistryFriendlyByteBuf> buf)
    {
        // Only a server player can open a menu; the writer runs here, before the menu is opened,
        // and never runs for other players.
        if(player instanceof final ServerPlayer serverPlayer)
        {
            final MenuExtraData data = MenuExtraData.capture(serverPlayer.registryAccess(), buf);
            return serverPlayer.openMenu(
                    new ExtraDataProvider(provider, data)
            );
        }
        return OptionalInt.empty();
    }

    /**
     * Opens a menu with the provided position as extra data
     *
     * @param player   the player to open this menu for
     * @param provider the factory that constructs menu instances
     * @param pos      the provided position
     * @return an {@code OptionalInt} with the id of the menu if applicable, or {@linkplain OptionalInt#empty()} if no menu has been opened
     */
    public static OptionalInt openMenu(final Player player, final MenuProvider provider, final BlockPos pos)
    {
        // The position is the whole payload, so a factory for this menu reads one block position.
        return openMenu(player, provider, buf -> buf.writeBlockPos(pos));
    }

    /**
     * Wraps a provider so the same captured data is returned for every opening request.
     */
    private static final class ExtraDataProvider implements ExtendedMenuProvider<MenuExtraData>, IMenuProviderExtension
    {
        private final MenuProvider delegate;
        private final MenuExtraData data;

        private ExtraDataProvider(final MenuProvider delegate, final MenuExtraData data)
        {
            this.delegate = delegate;
            this.data = data;
        }

        @Override
        public MenuExtraData getScreenOpeningData(final ServerPlayer player)
        {
            return this.data;
        }

        @Override
        public Component getDisplayName()
        {
            return this.delegate.getDisplayName();
        }

        @Nullable
        @Override
        public AbstractContainerMenu createMenu(final int windowId, final Inventory inventory, final Player player)
        {
            // Menu creation is left entirely to the wrapped provider, including a null result.
            return this.delegate.createMenu(windowId, inventory, player);
        }

        @Override
        public boolean shouldTriggerClientSideContainerClosingOnOpen()
        {
            // Keeps the wrapped provider's choice when it has one: a delegate returning false
            // yields false, while a plain MenuProvider yields true.
            return !(this.delegate instanceof IMenuProviderExtension ext) || ext.shouldTriggerClientSideContainerClosingOnOpen();
        }
    }
}
