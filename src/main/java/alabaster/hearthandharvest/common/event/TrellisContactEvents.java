/*
 * Gives mob effects to living entities on the server when they touch a trellis plant that has a
 * contact effect. An entity is checked when it collides horizontally, or every fifth tick while on
 * the ground (staggered by id). Trellis blocks overlapping its slightly enlarged bounding box are
 * checked for a registered plant whose effect may require maturity, and the first one whose real
 * shape touches the box and whose effect is accepted ends the check.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.common.block.trellis.TrellisPlant;
import alabaster.hearthandharvest.fabric.event.tick.EntityTickEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TrellisContactEvents {
    private static final int GROUNDED_INTERVAL = 5;
    /**
     * Inflating the box by 0.05 lets entities resting flush against a trellis shape still
     * intersect it.
     */
    private static final double REACH = 0.05D;

    public static void onEntityTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity living) || !(living.level() instanceof ServerLevel level)) return;

        // Example: tickCount 12 and id 3 give 15 % 5 == 0, so a grounded entity is checked on this
        // tick.
        boolean groundedCheck = living.onGround() && (living.tickCount + living.getId()) % GROUNDED_INTERVAL == 0;
        if (!living.horizontalCollision && !groundedCheck) return;
        if (!living.isAlive() || living.isSpectator()) return;

        AABB box = living.getBoundingBox().inflate(REACH);
        VoxelShape boxShape = Shapes.create(box);

        for (BlockPos pos : BlockPos.betweenClosed(
                BlockPos.containing(box.minX, box.minY, box.minZ),
                BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            BlockState state = level.getBlockState(pos);
            if (!(state.getBlock() instanceof TrellisBlock)) continue;

            Identifier id = TrellisBlock.getPlantId(level, pos, state);
            TrellisPlant plant = TrellisPlant.get(level.registryAccess(), id);
            if (plant == null || plant.contactEffect().isEmpty()) {
                continue;
            }
            TrellisPlant.ContactEffect contact = plant.contactEffect().get();
            if (contact.matureOnly() && !plant.isMature(TrellisBlock.getAge(level, pos, state))) continue;

            // Block shapes are in local coordinates and are moved by the block position to compare
            // with the world-space box.
            VoxelShape shape = state.getShape(level, pos).move(pos.getX(), pos.getY(), pos.getZ());
            // Only an accepted effect stops the loop; a refused one lets later trellis blocks be
            // tried.
            if (Shapes.joinIsNotEmpty(shape, boxShape, BooleanOp.AND) && apply(level, living, contact)) {
                return;
            }
        }
    }

    /**
     * Returns false without adding an effect for entity types in the immune tag, invulnerable
     * players, and harmful effects on Peaceful; otherwise it adds the effect and returns true.
     */
    private static boolean apply(ServerLevel level, LivingEntity living, TrellisPlant.ContactEffect contact) {
        if (contact.immune().isPresent() && living.getType().builtInRegistryHolder().is(contact.immune().get())) return false;
        if (living instanceof Player player && player.getAbilities().invulnerable) return false;
        if (level.getDifficulty() == Difficulty.PEACEFUL && contact.effect().value().getCategory() == MobEffectCategory.HARMFUL) return false;

        living.addEffect(new MobEffectInstance(contact.effect(), contact.duration(), contact.amplifier()));
        return true;
    }
}
