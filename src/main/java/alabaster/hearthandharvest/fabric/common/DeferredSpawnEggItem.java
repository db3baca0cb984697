/*
 * A spawn egg whose entity type is read through a supplier, so the egg can be made before its type
 * is registered. Every egg made is remembered; registerDispenseBehaviors lets dispensers hatch them,
 * the entity standing in the block the dispenser faces and one egg used up.
 */
package alabaster.hearthandharvest.fabric.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.Vec3;

public class DeferredSpawnEggItem extends Item {
    private static final List<DeferredSpawnEggItem> EGGS = new ArrayList<>();
    private final Supplier<? extends EntityType<?>> type;

    public DeferredSpawnEggItem(Supplier<? extends EntityType<?>> type, Properties properties) {
        super(properties);
        this.type = type;
        EGGS.add(this);
    }

    public static void registerDispenseBehaviors() {
        for (DeferredSpawnEggItem egg : EGGS) {
            DispenserBlock.registerBehavior(egg, egg::dispense);
        }
    }

    private ItemStack dispense(BlockSource source, ItemStack stack) {
        Entity entity = type.get().create(source.level(), EntitySpawnReason.DISPENSER);
        if (entity != null) {
            Vec3 at = Vec3.atBottomCenterOf(source.pos().relative(source.state().getValue(DispenserBlock.FACING)));
            entity.snapTo(at.x, at.y, at.z, 0, 0);
            source.level().addFreshEntity(entity);
            stack.shrink(1);
        }
        return stack;
    }
}
