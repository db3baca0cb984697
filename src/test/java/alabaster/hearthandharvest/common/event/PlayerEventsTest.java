/*
 * Checks player-related event handlers in a level started from the events datapack. They cover
 * poison from a plant on a trellis, crows on the shoulder, the farmer's hat replanting crops, and
 * the clarity effect blocking some effects. start places the player at (20, 64, 20), away from the
 * blocks the tests build near the origin. touching spawns an entity centred on a block so it is
 * inside that block's space.
 */
package alabaster.hearthandharvest.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModEffects;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.entity.ShoulderCrows;

import java.net.URISyntaxException;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerEventsTest {
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() throws URISyntaxException {
        level = TestGame.start(Path.of(PlayerEventsTest.class.getResource("/datapacks/events").toURI())).overworld();
        player = new ServerPlayer(level);
        player.setPos(20, 64, 20);
        level.addFreshEntity(player);
    }

    private static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }

    private LivingEntity touching(EntityType<? extends LivingEntity> type, BlockPos pos) {
        LivingEntity entity = type.create(level, EntitySpawnReason.EVENT);
        // Only x and z are centred, and y is the block's own base, so the entity stands inside the
        // trellis block.
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    @Test
    void aTrellisPlantsContactEffectReachesTheEntitiesThatAreNotImmune() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
        // The MIDDLE_EW trellis stands on stone, and using a poppy on it plants the poppy before
        // any creatures arrive.
        level.setBlockAndUpdate(pos, HHModBlocks.TRELLIS.get().defaultBlockState().setValue(TrellisBlock.MIDDLE_EW, true));
        level.getBlockState(pos).useItemOn(new ItemStack(Items.POPPY), level, player, InteractionHand.MAIN_HAND, hit(pos));
        LivingEntity pig = touching(EntityTypes.PIG, pos);
        LivingEntity goat = touching(EntityTypes.GOAT, pos);
        for (int i = 0; i < 5; i++) level.tick();
        // After 5 ticks the pig is on the ground inside the trellis and poisoned, while the goat
        // in the same block gets no poison.
        assertTrue(pig.onGround());
        assertTrue(pig.hasEffect(MobEffects.POISON));
        assertFalse(goat.hasEffect(MobEffects.POISON));
    }

    @Test
    void aCrowOnTheShoulderIsMarkedAsThePlayerTicks() {
        CompoundTag crow = new CompoundTag();
        crow.putString("id", "hearthandharvest:crow");
        // The shoulder holds only a tag with an id. A single level tick is enough for
        // ShoulderCrows to mark the left side and not the right.
        player.setShoulderEntityLeft(crow);
        level.tick();
        assertTrue(ShoulderCrows.onLeft(player));
        assertFalse(ShoulderCrows.onRight(player));
    }

    @Test
    void theFarmersHatReplantsMatureCropsHarvestedOrBroken() {
        BlockPos pos = new BlockPos(0, 64, 0);
        CropBlock wheat = (CropBlock) Blocks.WHEAT;
        level.setBlockAndUpdate(pos.below(), Blocks.FARMLAND.defaultBlockState());
        level.setBlockAndUpdate(pos, wheat.getStateForAge(7));
        ItemStack hat = new ItemStack(HHModItems.FARMERS_HAT.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, hat);
        // Using the hat from the main hand puts it on, so the hand is empty afterward.
        player.gameMode.useItem(player, level, hat, InteractionHand.MAIN_HAND);
        assertTrue(player.getMainHandItem().isEmpty());
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND, hit(pos));
        // An empty-hand use on mature wheat (age 7) harvests it and leaves age-0 wheat in place,
        // with wheat dropped nearby.
        assertEquals(0, wheat.getAge(level.getBlockState(pos)));
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(-1, 60, -1, 2, 70, 2)).stream().anyMatch(drop -> drop.getItem().is(Items.WHEAT)));
        level.setBlockAndUpdate(pos, wheat.getStateForAge(7));
        assertTrue(player.gameMode.destroyBlock(pos));
        // Breaking the crop first leaves air. Replanting only shows after a server tick, so the
        // age check comes after tickServer.
        assertTrue(level.getBlockState(pos).isAir());
        level.getServer().tickServer();
        assertEquals(0, wheat.getAge(level.getBlockState(pos)));
        // After the right-click harvest and the break, the worn hat's damage reads 2.
        assertEquals(2, player.getItemBySlot(EquipmentSlot.HEAD).get(DataComponents.DAMAGE));

        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        level.setBlockAndUpdate(pos, wheat.getStateForAge(7));
        // With the head slot emptied, breaking mature wheat leaves air.
        assertTrue(player.gameMode.destroyBlock(pos));
        assertTrue(level.getBlockState(pos).isAir());
    }

    @Test
    void clarityClearsAndKeepsOffCloudingEffectsOnly() {
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 200, 0));
        player.addEffect(new MobEffectInstance(HHModEffects.CLARITY.getDelegate(), 200, 0));
        // Adding clarity removes the blindness already present. Nausea is then refused, so
        // addEffect returns false, while speed is still accepted.
        assertFalse(player.hasEffect(MobEffects.BLINDNESS));
        assertFalse(player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 200, 0)));
        assertTrue(player.addEffect(new MobEffectInstance(MobEffects.SPEED, 200, 0)));
    }
}
