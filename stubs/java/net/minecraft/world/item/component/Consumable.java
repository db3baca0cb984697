// Stand-in for Minecraft's Consumable component: how an item is eaten or drunk, and what that does.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public record Consumable(float consumeSeconds, ItemUseAnimation animation, Holder<SoundEvent> sound, boolean hasConsumeParticles,
        List<ConsumeEffect> onConsumeEffects) {
    public int consumeTicks() {
        return (int) (consumeSeconds * 20.0F);
    }

    public boolean canConsume(LivingEntity entity, ItemStack stack) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        return food == null || !(entity instanceof Player player) || player.canEat(food.canAlwaysEat());
    }

    public ItemStack onConsume(Level level, LivingEntity entity, ItemStack stack) {
        stack.getAllOfType(ConsumableListener.class).forEach(listener -> listener.onConsume(level, entity, stack, this));
        if (!level.isClientSide()) {
            onConsumeEffects.forEach(effect -> effect.apply(level, stack, entity));
        }
        // This stub always sends the eat event and plays no sound or particles; vanilla sends the
        // drink event for drinking animations and plays the consume sound and particles.
        entity.gameEvent(GameEvent.EAT);
        stack.consume(1, entity);
        return stack;
    }
}
