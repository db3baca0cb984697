// Stand-in for Minecraft's Pig: an animal fed with carrot.
package net.minecraft.world.entity.animal.pig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Pig extends Animal {
    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Only carrots here; the game also feeds pigs potatoes and beetroots.
        return stack.is(Items.CARROT);
    }

    @Override
    protected AgeableMob getBreedOffspring(ServerLevel level, Animal partner) {
        return EntityTypes.PIG.create(level, EntitySpawnReason.BREEDING);
    }
}
