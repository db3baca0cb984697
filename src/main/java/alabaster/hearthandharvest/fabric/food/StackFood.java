/*
 * Looks up food that depends on the particular stack and eater. It returns a result only when the
 * item's own answer adds something beyond what the stack's components already say.
 */
package alabaster.hearthandharvest.fabric.food;

import alabaster.hearthandharvest.fabric.common.extensions.IItemExtension;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Stack-sensitive food lookup.
 *
 * <p>Asks the item via {@link IItemExtension#getFoodProperties} then discards
 * if the answer matches {@link FoodProperties#of(ItemStack)} — the static
 * component-derived view, which would be no information.
 */
public final class StackFood {
    private StackFood() {}

    @Nullable
    public static FoodProperties of(ItemStack stack, @Nullable LivingEntity entity) {
        if (stack.getItem() instanceof IItemExtension ext) {
            FoodProperties props = ext.getFoodProperties(stack, entity);
            // Null both when the item has no answer and when its answer equals the
            // component-derived record field by field. A non-null result therefore always means a
            // stack-specific override.
            if (props == null || props.equals(FoodProperties.of(stack))) {
                return null;
            }
            return props;
        }
        // Items without the extension never override.
        return null;
    }
}
