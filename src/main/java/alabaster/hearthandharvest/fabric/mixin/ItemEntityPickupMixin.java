/*
 * Fires the pickup post event when a player touching an item entity picked up some of it.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.event.HHEvents;
import alabaster.hearthandharvest.fabric.event.entity.player.ItemEntityPickupEvent;

import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntity.class)
public abstract class ItemEntityPickupMixin {
    @Inject(method = "playerTouch", at = @At("HEAD"))
    private void hearthandharvest$beforePickup(Player player, CallbackInfo ci, @Share("original") LocalRef<ItemStack> original) {
        // A copy is needed because pickup shrinks the entity's stack in place. Without it, the
        // before and after counts would come from the same object and always match.
        original.set(((ItemEntity) (Object) this).getItem().copy());
    }

    @Inject(method = "playerTouch", at = @At("TAIL"))
    private void hearthandharvest$afterPickup(Player player, CallbackInfo ci, @Share("original") LocalRef<ItemStack> original) {
        // Fires only when the count fell: 10 before and 3 after means 7 were taken and the event
        // fires. A full inventory leaves 10, and no event is fired.
        if (((ItemEntity) (Object) this).getItem().getCount() < original.get().getCount()) {
            // The event gets the stack as it was before pickup, not what is left on the ground.
            HHEvents.itemPickupPost(new ItemEntityPickupEvent.Post(player, (ItemEntity) (Object) this, original.get()));
        }
    }
}
