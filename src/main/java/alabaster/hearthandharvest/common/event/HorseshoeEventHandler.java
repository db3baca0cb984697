/*
 * Behaviour read from the name: an animal wearing a horseshoe (the horseshoes item tag) in its
 * body slot moves with Speed, renewed every second, and drops its horseshoe when it dies.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.tag.HHModTags;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingDeathEvent;
import alabaster.hearthandharvest.fabric.event.tick.EntityTickEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class HorseshoeEventHandler {

	public static void onEntityTick(EntityTickEvent.Post event) {
		if (event.getEntity() instanceof LivingEntity living && living.level() instanceof ServerLevel
				&& living.tickCount % 20 == 0 && living.getItemBySlot(EquipmentSlot.BODY).is(HHModTags.HORSESHOES)) {
			living.addEffect(new MobEffectInstance(MobEffects.SPEED, 40, 0));
		}
	}

	public static void onLivingDeath(LivingDeathEvent event) {
		LivingEntity living = event.getEntity();
		ItemStack shoe = living.getItemBySlot(EquipmentSlot.BODY);
		if (shoe.is(HHModTags.HORSESHOES) && living.level() instanceof ServerLevel level) {
			living.setItemSlot(EquipmentSlot.BODY, ItemStack.EMPTY);
			living.spawnAtLocation(level, shoe);
		}
	}
}
