// Stand-in for Minecraft's Chicken: an animal fed with seeds that drops a feather and raw chicken.
package net.minecraft.world.entity.animal.chicken;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Only wheat seeds here; the game takes other seeds too.
        return stack.is(Items.WHEAT_SEEDS);
    }

    @Override
    protected void dropFromLootTable(ServerLevel level, DamageSource source, boolean playerKill) {
        // Always one of each, unlike the game's loot table.
        spawnAtLocation(level, new ItemStack(Items.FEATHER));
        spawnAtLocation(level, new ItemStack(Items.CHICKEN));
    }

    @Override
    protected AgeableMob getBreedOffspring(ServerLevel level, Animal partner) {
        return EntityTypes.CHICKEN.create(level, EntitySpawnReason.BREEDING);
    }
}
