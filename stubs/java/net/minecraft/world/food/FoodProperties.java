// Stand-in for Minecraft's FoodProperties component: what eating an item restores.
package net.minecraft.world.food;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ConsumableListener;
import net.minecraft.world.level.Level;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) implements ConsumableListener {
    @Override
    public void onConsume(Level level, LivingEntity entity, ItemStack stack, Consumable consumable) {
        if (entity instanceof Player player) {
            // Only feeds the player in this stub; Minecraft also plays the burp sound.
            player.getFoodData().eat(this);
        }
    }
}
