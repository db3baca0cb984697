/*
 * Fires the finish event when a living entity finishes using an item, such as eating a food, with
 * the stack as it was before use.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.event.HHEvents;
import alabaster.hearthandharvest.fabric.event.entity.living.LivingEntityUseItemEvent;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(LivingEntity.class)
public abstract class LivingEntityUseItemMixin {
    /**
     * Wraps the one point where an item's use is completed, so the item's own effects have already
     * happened when the event fires.
     */
    @WrapOperation(method = "completeUsingItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/Item;finishUsingItem(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;)Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack hearthandharvest$finishUsingItem(Item item, ItemStack stack, Level level, LivingEntity entity, Operation<ItemStack> original) {
        // Copied first because finishing can shrink the stack in place: eating from 16 bread
        // leaves 15 in the stack, but used still holds 16.
        ItemStack used = stack.copy();
        ItemStack result = original.call(item, stack, level, entity);
        // Fires after finishUsingItem has returned, and its result is passed back unchanged, so
        // handlers cannot replace the stack the entity keeps.
        HHEvents.useItemFinish(new LivingEntityUseItemEvent.Finish(entity, used));
        return result;
    }
}
