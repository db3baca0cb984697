/*
 * Gathers decorators per item in a static map and hooks a single renderer into Fabric's item
 * decoration callback. render then runs every decorator for the stack's item, in the order they
 * were registered.
 */
package alabaster.hearthandharvest.fabric.client.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ExtractItemDecorationsCallback;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

@Environment(EnvType.CLIENT)
public final class RegisterItemDecorationsEvent
{
	/**
	 * Static, so it is shared by every event instance. It is a plain HashMap, so registration
	 * should finish before rendering reads it.
	 */
	private static final Map<Item, List<IItemDecorator>> DECORATORS = new HashMap<>();
	/**
	 * Makes sure the callback is hooked only once, no matter how many items or instances register.
	 */
	private static boolean registered;

	public void register(ItemLike item, IItemDecorator decorator)
	{
		DECORATORS.computeIfAbsent(item.asItem(), k -> new ArrayList<>()).add(decorator);
		if (!registered)
		{
			registered = true;
			// The renderer is hooked lazily, so items never get decorator rendering unless
			// register is called at least once.
			ExtractItemDecorationsCallback.EVENT.register(RegisterItemDecorationsEvent::render);
		}
	}

	public static void render(GuiGraphicsExtractor guiGraphics, Font font, ItemStack stack, int xOffset, int yOffset)
	{
		if (stack.isEmpty())
		{
			return;
		}
		List<IItemDecorator> decorators = DECORATORS.get(stack.getItem());
		if (decorators == null)
		{
			return;
		}
		// Each decorator's boolean result is ignored, so every decorator always runs.
		for (IItemDecorator decorator : decorators)
		{
			decorator.render(guiGraphics, font, stack, xOffset, yOffset);
		}
	}

	@FunctionalInterface
	public interface IItemDecorator
	{
		boolean render(GuiGraphicsExtractor guiGraphics, Font font, ItemStack stack, int xOffset, int yOffset);
	}
}
