// Stand-in for Minecraft's Bee: a bee carrying nectar grows the bee-growable crops below it, through its crop goal.
package net.minecraft.world.entity.animal.bee;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Bee extends Animal {
    private final BeeGrowCropGoal growCropGoal = new BeeGrowCropGoal();
    private boolean hasNectar;
    private int numCropsGrownSincePollination;

    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }

    public void setHasNectar(boolean hasNectar) {
        this.hasNectar = hasNectar;
    }

    public int getNumCropsGrownSincePollination() {
        return numCropsGrownSincePollination;
    }

    private void incrementNumCropsGrownSincePollination() {
        numCropsGrownSincePollination++;
    }

    @Override
    public void tick() {
        super.tick();
        // Unlike the game, the bee needs no valid hive and has no random skip here.
        if (hasNectar && numCropsGrownSincePollination < 10) {
            growCropGoal.tick();
        }
    }

    class BeeGrowCropGoal {
        public void tick() {
            if (random.nextInt(30) != 0) {
                return;
            }
            for (int i = 1; i <= 2; i++) {
                BlockPos pos = blockPosition().below(i);
                BlockState state = level().getBlockState(pos);
                // Only crop blocks grow here, while the game's bees also grow stems, sweet berry
                // bushes and cave vines.
                if (state.is(BlockTags.BEE_GROWABLES) && state.getBlock() instanceof CropBlock crop && !crop.isMaxAge(state)) {
                    level().levelEvent(2011, pos, 15);
                    level().setBlockAndUpdate(pos, crop.getStateForAge(crop.getAge(state) + 1));
                    incrementNumCropsGrownSincePollination();
                }
            }
        }
    }
}
