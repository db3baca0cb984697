/*
 * Maps a click on a bottle rack's face to one of nine slots in a 3×3 grid, or -1 for a miss.
 * getSlotFromHit turns the hit point into block-local coordinates, rotates them so the rack's
 * facing lines up with the north case, and gets a column and row from getSlotCoord. The column is
 * then mirrored so slots count left to right as seen by the player.
 */
package alabaster.hearthandharvest.common.block.entity.container;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class BottleRackSlotHelper {
    /**
     * The state must have HORIZONTAL_FACING; any other facing value falls through to the north
     * case.
     */
    public static int getSlotFromHit(BlockState state, BlockHitResult hit) {
        var facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);

        // Convert hit position to local coordinates (0-1 range)
        var hitPos = hit.getLocation().subtract(hit.getBlockPos().getX(), hit.getBlockPos().getY(), hit.getBlockPos().getZ());

        // Transform world coordinates to local space based on facing
        Vec3 localPos = switch (facing) {
            case NORTH -> hitPos;
            case SOUTH -> new Vec3(1.0 - hitPos.x, hitPos.y, 1.0 - hitPos.z);
            case EAST -> new Vec3(hitPos.z, hitPos.y, 1.0 - hitPos.x);
            case WEST -> new Vec3(1.0 - hitPos.z, hitPos.y, hitPos.x);
            default -> hitPos;
        };

        // Get slot coordinates in local space
        int localX = getSlotCoord(localPos.x);
        // Flipped so row 0 is the top row; for example y 0.9 gives 0.1, which is pixel 1 and row
        // 0.
        int localY = getSlotCoord(1.0 - localPos.y); // Flip Y

        if (localX < 0 || localY < 0) return -1;

        // Adjust slot numbering for horizontal rotations
        // We want slots numbered left-to-right from the viewer's perspective
        if (facing == Direction.NORTH || facing == Direction.SOUTH || facing == Direction.EAST || facing == Direction.WEST) {
            // Flip the X coordinate to match viewer's perspective
            if (localX == 0) localX = 2;
            else if (localX == 2) localX = 0;
            // localX == 1 stays the same (middle column)
        }

        // Row-major index from 0 to 8; for example row 1 and column 2 give 5.
        return localY * 3 + localX;
    }

    /**
     * Splits pixels 1 to 14 of the 16-pixel face into three 5-pixel bands, where the first four
     * pixels of each band are a slot and the fifth is a gap. For example, 0.4 gives pixel 6, band
     * 1, offset 0, so slot 1. 0.33 gives pixel 5 and offset 4, which is a gap, so -1. Pixels 0 and
     * 15 are the frame.
     */
    private static int getSlotCoord(double coord) {
        int pixel = (int)(coord * 16);
        if (pixel < 1 || pixel > 14) return -1;

        int slot = (pixel - 1) / 5;
        int within = (pixel - 1) % 5;

        return within < 4 ? slot : -1;
    }
}
