// Stand-in for Minecraft's MenuType: makes the client side of a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    /**
     * Unregistered here; Minecraft registers CRAFTING in its menu registry.
     */
    public static final MenuType<CraftingMenu> CRAFTING = new MenuType<>((id, inventory) -> new CraftingMenu(id, inventory, ContainerLevelAccess.NULL));

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    public T create(int containerId, Inventory inventory) {
        return constructor.create(containerId, inventory);
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
