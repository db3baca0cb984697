// Stand-in for Minecraft's ServerPlayer: a player on the server, with its connection and shoulder parrots; a menu it opens opens its screen on the stand-in client, with the server menu's slot contents.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private int containerCounter;
    private CompoundTag shoulderEntityLeft = new CompoundTag();
    private CompoundTag shoulderEntityRight = new CompoundTag();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public CompoundTag getShoulderEntityLeft() {
        return shoulderEntityLeft;
    }

    public CompoundTag getShoulderEntityRight() {
        return shoulderEntityRight;
    }

    public void setShoulderEntityLeft(CompoundTag tag) {
        this.shoulderEntityLeft = tag;
    }

    public void setShoulderEntityRight(CompoundTag tag) {
        this.shoulderEntityRight = tag;
    }

    /**
     * Skips Minecraft's refusal when the player rides, is off the ground, or is in water or powder
     * snow.
     */
    public boolean setEntityOnShoulder(CompoundTag tag) {
        if (shoulderEntityLeft.isEmpty()) {
            setShoulderEntityLeft(tag);
        } else if (shoulderEntityRight.isEmpty()) {
            setShoulderEntityRight(tag);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        // Does not close the menu already open, as Minecraft's openMenu does before making the
        // next one.
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        if (Minecraft.getInstance().player != null) {
            openScreen(Minecraft.getInstance().player, provider, menu.getType(), menu);
        }
        return OptionalInt.of(containerCounter);
    }

    @SuppressWarnings("unchecked")
    private <T extends AbstractContainerMenu, D> void openScreen(LocalPlayer client, MenuProvider provider, MenuType<T> type, AbstractContainerMenu server) {
        T menu;
        if (provider instanceof ExtendedMenuProvider<?> extended) {
            ExtendedMenuType<T, D> extendedType = (ExtendedMenuType<T, D>) type;
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
            extendedType.getStreamCodec().encode(buffer, (D) extended.getScreenOpeningData(this));
            menu = extendedType.create(containerCounter, client.getInventory(), extendedType.getStreamCodec().decode(buffer));
        } else {
            menu = type.create(containerCounter, client.getInventory());
        }
        MenuScreens.ScreenConstructor<T, ?> screen = MenuScreens.getConstructor(type);
        if (screen != null) {
            // Copies item stacks straight from the server menu into the client menu, where
            // Minecraft sends them in a content packet.
            for (int slot = 0; slot < menu.slots.size() && slot < server.slots.size(); slot++) {
                menu.slots.get(slot).set(server.slots.get(slot).getItem().copy());
            }
            client.containerMenu = menu;
            Minecraft.getInstance().setScreen(screen.create(menu, client.getInventory(), provider.getDisplayName()));
        }
    }
}
