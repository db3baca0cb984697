/*
 * Lets a stack's own food values replace its food component while it is eaten. Both hooks ask
 * StackFood for the stack and its consumer; when that returns null the vanilla values pass through
 * unchanged.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.food.FoodProperties;
import alabaster.hearthandharvest.fabric.food.StackFood;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.stream.Stream;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ConsumableListener;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Substitutes the stack-dependent food properties from {@link StackFood} for the item's vanilla
 * food component, both among the consume listeners run in {@code onConsume} and in the
 * {@link DataComponents#FOOD} lookup of {@code canConsume}.
 */
@Mixin(Consumable.class)
public abstract class ConsumableFoodMixin
{
    @WrapOperation(method = "onConsume", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;getAllOfType(Ljava/lang/Class;)Ljava/util/stream/Stream;"))
    private <T> Stream<T> hearthandharvest$stackFood(final ItemStack stack, final Class<T> type, final Operation<Stream<T>> original, final Level level, final LivingEntity user)
    {
        // The original listener stream is always fetched, so non-food listeners keep their order
        // and presence.
        final Stream<T> listeners = original.call(stack, type);
        final FoodProperties food = StackFood.of(stack, user);
        // Only the listener lookup is rewritten; a lookup for any other class is returned
        // untouched.
        if(food != null && type == ConsumableListener.class)
        {
            final net.minecraft.world.food.FoodProperties vanilla = food.vanilla();
            // Each listener that is a vanilla FoodProperties is swapped for the stack's converted
            // values, so the nutrition applied on eating comes from the stack.
            return listeners.map(listener -> listener instanceof net.minecraft.world.food.FoodProperties ? type.cast(vanilla) : listener);
        }
        return listeners;
    }

    @WrapOperation(method = "canConsume", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;get(Lnet/minecraft/core/component/DataComponentType;)Ljava/lang/Object;"))
    private Object hearthandharvest$stackFoodCanEat(final ItemStack stack, final DataComponentType<?> type, final Operation<Object> original, final LivingEntity user)
    {
        final Object value = original.call(stack, type);
        // A stack without a food component stays non-food; replacement happens only when the
        // component exists and the lookup is for food.
        if(type == DataComponents.FOOD && value != null)
        {
            final FoodProperties food = StackFood.of(stack, user);
            if(food != null)
                return food.vanilla();
        }
        return value;
    }
}
