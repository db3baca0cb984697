/*
 * The mod's menus: the cask's.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.common.menu.CaskMenu;
import alabaster.hearthandharvest.fabric.menu.IMenuTypeExtension;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;

/**
 * Registers a single menu type, for the cask, in a register under the mod's namespace.
 */
public class HHModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(Registries.MENU, "hearthandharvest");

    /**
     * IMenuTypeExtension.create builds the type from CaskMenu's constructor, inside a supplier
     * that the register calls.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<CaskMenu>> CASK = MENU_TYPES.register("cask", () -> IMenuTypeExtension.create(CaskMenu::new));
}
