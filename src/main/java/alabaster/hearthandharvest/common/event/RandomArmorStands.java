/*
 * Behaviour read from the name: an armor stand that joins a level for the first time is dressed
 * in random vanilla armor, each piece leather, chainmail, iron, golden, diamond or none.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.fabric.common.PersistentData;
import alabaster.hearthandharvest.fabric.event.entity.EntityJoinLevelEvent;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RandomArmorStands {

	/**
	 * Flag in the stand's persistent data, so a stand that loads again keeps its armor instead of
	 * being dressed anew.
	 */
	private static final String DRESSED = "hearthandharvest:dressed";
	/**
	 * Map.of does not fix an iteration order, so which slot takes which random draw can vary; each
	 * slot lists the same five tiers.
	 */
	private static final Map<EquipmentSlot, List<Item>> ARMOR = Map.of(
			EquipmentSlot.HEAD, List.of(Items.LEATHER_HELMET, Items.CHAINMAIL_HELMET, Items.IRON_HELMET, Items.GOLDEN_HELMET, Items.DIAMOND_HELMET),
			EquipmentSlot.CHEST, List.of(Items.LEATHER_CHESTPLATE, Items.CHAINMAIL_CHESTPLATE, Items.IRON_CHESTPLATE, Items.GOLDEN_CHESTPLATE, Items.DIAMOND_CHESTPLATE),
			EquipmentSlot.LEGS, List.of(Items.LEATHER_LEGGINGS, Items.CHAINMAIL_LEGGINGS, Items.IRON_LEGGINGS, Items.GOLDEN_LEGGINGS, Items.DIAMOND_LEGGINGS),
			EquipmentSlot.FEET, List.of(Items.LEATHER_BOOTS, Items.CHAINMAIL_BOOTS, Items.IRON_BOOTS, Items.GOLDEN_BOOTS, Items.DIAMOND_BOOTS));

	public static void onEntityJoin(EntityJoinLevelEvent event) {
		// Only the server dresses stands; the client sees the equipment the server sets.
		if (!(event.getEntity() instanceof ArmorStand stand) || event.getLevel().isClientSide()) return;
		CompoundTag data = PersistentData.get(stand);
		if (data.getBooleanOr(DRESSED, false)) return;
		// The flag is set before any armor is chosen, so each stand is dressed at most once.
		data.putBoolean(DRESSED, true);
		RandomSource random = stand.getRandom();
		ARMOR.forEach((slot, pieces) -> {
			// nextInt(6) gives 0 to 5. Values 0 to 4 pick leather through diamond, and 5 leaves
			// the slot as it is, so each piece and no piece each have a 1 in 6 chance.
			int pick = random.nextInt(pieces.size() + 1);
			if (pick < pieces.size()) stand.setItemSlot(slot, new ItemStack(pieces.get(pick)));
		});
	}
}
