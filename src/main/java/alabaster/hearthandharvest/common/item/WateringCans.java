/*
 * Maps between the eight watering can items and their blocks, and steps a can to its next
 * oxidation stage or to its waxed form. items() and blocks() are parallel lists: indices 0–3 are
 * the unwaxed stages in order and 4–7 the waxed ones, so a can's waxed twin sits STAGES further
 * along. Suppliers are resolved on every call and matched by identity.
 */
package alabaster.hearthandharvest.common.item;

import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModItems;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class WateringCans {
	public static final int STAGES = 4;

	public static List<Supplier<Item>> items() {
		return List.of(
		HHModItems.WATERING_CAN,
		HHModItems.EXPOSED_WATERING_CAN,
		HHModItems.WEATHERED_WATERING_CAN,
		HHModItems.OXIDIZED_WATERING_CAN,
		HHModItems.WAXED_WATERING_CAN,
		HHModItems.WAXED_EXPOSED_WATERING_CAN,
		HHModItems.WAXED_WEATHERED_WATERING_CAN,
		HHModItems.WAXED_OXIDIZED_WATERING_CAN
		);
	}

	public static List<Supplier<Block>> blocks() {
		return List.of(
		HHModBlocks.WATERING_CAN,
		HHModBlocks.EXPOSED_WATERING_CAN,
		HHModBlocks.WEATHERED_WATERING_CAN,
		HHModBlocks.OXIDIZED_WATERING_CAN,
		HHModBlocks.WAXED_WATERING_CAN,
		HHModBlocks.WAXED_EXPOSED_WATERING_CAN,
		HHModBlocks.WAXED_WEATHERED_WATERING_CAN,
		HHModBlocks.WAXED_OXIDIZED_WATERING_CAN
		);
	}

	public static Item[] itemArray() {
		return items()
		.stream()
		.map(Supplier::get)
		.toArray(Item[]::new);
	}

	/**
	 * An unknown block falls back to the plain watering can item.
	 */
	public static Item itemFor(Block block) {
		var blocks = blocks();
		for (int i = 0; i < blocks.size(); i++) {
			if (blocks.get(i).get() == block) {
				return items().get(i).get();
			}
		}
		return HHModItems.WATERING_CAN.get();
	}

	public static Block blockFor(Item item) {
		int index = indexOf(item);
		// An unknown item gives index -1, which Math.max clamps to 0, the plain watering can
		// block.
		return blocks().get(Math.max(index, 0)).get();
	}

	public static Optional<Item> next(Item item) {
		int index = indexOf(item);
		// Only indices 0–2 advance, so exposed (1) becomes weathered (2), while oxidized (3) and
		// every waxed can return empty.
		if (index < 0 || index >= STAGES - 1) {
			return Optional.empty();
		}
		return Optional.of(items().get(index + 1).get());
	}

	public static Optional<Item> waxed(Item item) {
		int index = indexOf(item);
		// Only unwaxed cans (0–3) have a waxed form; for example weathered (2) maps to index 6,
		// waxed weathered.
		if (index < 0 || index >= STAGES) {
			return Optional.empty();
		}
		return Optional.of(items().get(index + STAGES).get());
	}

	private static int indexOf(Item item) {
		var items = items();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).get() == item) {
				return i;
			}
		}
		return -1;
	}
}
