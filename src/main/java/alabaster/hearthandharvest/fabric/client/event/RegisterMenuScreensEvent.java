/*
 * Event given to menu-screen listeners. Each register call binds the screen constructor to the
 * menu type straight in vanilla's MenuScreens.
 */
package alabaster.hearthandharvest.fabric.client.event;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class RegisterMenuScreensEvent
{
	public <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> menuType, MenuScreens.ScreenConstructor<M, U> screenConstructor)
	{
		MenuScreens.register(menuType, screenConstructor);
	}
}
