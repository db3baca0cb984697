/*
 * A sprinkler's water tank and reach. A water bucket fills the tank to 1000 mB (one bucket, as a
 * cauldron holds). While it has water and no redstone signal it works in cycles of 200 ticks: at
 * the start of each it gives the farmland in the square of radius 2 (on its own level and the one
 * below) full moisture for 10 mB, shows as running for 20 ticks and rests for the rest. The tank
 * and the cycle are saved and sent to the client, where Jade reads them.
 */
package alabaster.hearthandharvest.common.block.entity;

import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.fabric.fluids.FluidStack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class SprinklerBlockEntity extends BlockEntity {
    public static final int CAPACITY = 1000;
    private static final int CYCLE = 200;
    private static final int RUN = 20;
    private static final int WATER_PER_RUN = 10;
    public FluidStack tank = FluidStack.EMPTY;
    private int cycle;

    public SprinklerBlockEntity(BlockPos pos, BlockState state) {
        super(HHModBlockEntities.SPRINKLER.get(), pos, state);
    }

    public int getRadius() {
        return 2;
    }

    public boolean isResting() {
        return cycle >= RUN;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, SprinklerBlockEntity sprinkler) {
        if (sprinkler.tank.isEmpty() || level.hasNeighborSignal(pos)) return;
        if (sprinkler.cycle == 0) {
            int radius = sprinkler.getRadius();
            for (BlockPos at : BlockPos.betweenClosed(pos.offset(-radius, -1, -radius), pos.offset(radius, 0, radius))) {
                BlockState farmland = level.getBlockState(at);
                if (farmland.getBlock() instanceof FarmBlock) {
                    level.setBlock(at, farmland.setValue(FarmBlock.MOISTURE, FarmBlock.MAX_MOISTURE), Block.UPDATE_CLIENTS);
                }
            }
            sprinkler.tank.shrink(WATER_PER_RUN);
        }
        sprinkler.cycle = (sprinkler.cycle + 1) % CYCLE;
        if (sprinkler.cycle == 1 || sprinkler.cycle == RUN) sprinkler.setChanged();
    }

    @Override
    public void setChanged() {
        super.setChanged();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.store("Tank", FluidStack.OPTIONAL_CODEC, tank);
        output.putInt("Cycle", cycle);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        tank = input.read("Tank", FluidStack.OPTIONAL_CODEC).orElse(FluidStack.EMPTY);
        cycle = input.getIntOr("Cycle", 0);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveCustomOnly(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
