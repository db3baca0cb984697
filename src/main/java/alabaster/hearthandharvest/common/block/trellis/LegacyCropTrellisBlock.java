/*
 * Declares a trellis block variant that adds two extra state properties, a four-value plant enum
 * and an age from 0 to 4, through the addLegacyProperties hook. It answers the legacy plant and
 * age getters by reading those properties from the given state. The migration target is a Block
 * supplier that is resolved only when migrationTarget is called, never in the constructor.
 */
package alabaster.hearthandharvest.common.block.trellis;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Legacy crop trellis that keeps the old {@code plant} and {@code age} block state
 * properties so saved states still decode, and migrates to the supplied trellis block.
 */
public class LegacyCropTrellisBlock extends TrellisBlock {
    /**
     * The allowed values are NONE, RED_GRAPE, GREEN_GRAPE and HOPS only, so VINE and ROSE never
     * appear in this block's states even though the enum declares them.
     */
    public static final EnumProperty<LegacyTrellisPlant> PLANT = EnumProperty.create(
            "plant", LegacyTrellisPlant.class,
            LegacyTrellisPlant.NONE, LegacyTrellisPlant.RED_GRAPE, LegacyTrellisPlant.GREEN_GRAPE, LegacyTrellisPlant.HOPS);
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 4);

    /**
     * Kept as a supplier and read only in migrationTarget, so the target block does not have to
     * exist yet when this block is constructed.
     */
    private final Supplier<Block> trellis;

    public LegacyCropTrellisBlock(BlockBehaviour.Properties props, Supplier<Block> trellis) {
        super(props);
        this.trellis = trellis;
    }

    @Override
    protected boolean canGlow() {
        // legacy states never glow
        return false;
    }

    @Override
    protected void addLegacyProperties(StateDefinition.Builder<Block, BlockState> builder) {
        // Adding both properties gives every state of this block a plant and an age, which the two
        // getters below rely on.
        builder.add(PLANT, AGE);
    }

    @Override
    public LegacyTrellisPlant getLegacyPlant(BlockState state) {
        return state.getValue(PLANT);
    }

    @Override
    public int getLegacyAge(BlockState state) {
        return state.getValue(AGE);
    }

    @Override
    protected Block migrationTarget() {
        return this.trellis.get();
    }
}
