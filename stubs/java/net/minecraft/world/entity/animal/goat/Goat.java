// Stand-in for Minecraft's Goat: an animal fed with wheat.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Goat extends Animal {
    public Goat(EntityType<? extends Goat> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Checks only for wheat, where the game tests the goat food item tag.
        return stack.is(Items.WHEAT);
    }

    @Override
    protected AgeableMob getBreedOffspring(ServerLevel level, Animal partner) {
        return EntityTypes.GOAT.create(level, EntitySpawnReason.BREEDING);
    }
}
