/*
 * Behaviour read from the name: a player who stands inside one of the mod's structures for the
 * first time discovers it. It is remembered in the player's persistent data and announced above
 * the hotbar. Checked once a second.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.fabric.common.PersistentData;
import alabaster.hearthandharvest.fabric.event.tick.PlayerTickEvent;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureDiscoveryEvents {

	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.tickCount % 20 != 0 || !(player.level() instanceof ServerLevel level)) return;
		for (Structure structure : level.structureManager().getAllStructuresAt(player.blockPosition()).keySet()) {
			Identifier type = BuiltInRegistries.STRUCTURE_TYPE.getKey(structure.type());
			CompoundTag data = PersistentData.get(player);
			String key = "hearthandharvest:discovered/" + type;
			if (type == null || !type.getNamespace().equals("hearthandharvest") || data.getBooleanOr(key, false)) continue;
			data.putBoolean(key, true);
			player.sendOverlayMessage(Component.translatable("message.hearthandharvest.structure_discovered", Component.translatable("structure." + type.toLanguageKey())));
		}
	}
}
