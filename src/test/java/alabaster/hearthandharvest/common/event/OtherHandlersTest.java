/*
 * Checks a set of mod event handlers in a level started from the events datapack. They cover
 * dropped seeds drawing chickens and crows, sand stopping zombie spawns, honeycomb in a water
 * cauldron, an item in a pig's body slot, hoe-broken crates, ground-altering tree decorators and
 * structure discovery messages. start creates the level and adds a player without moving it. hit
 * builds a block hit on a block's top face for the item-use calls.
 */
package alabaster.hearthandharvest.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.entity.crow.CrowEntity;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModEntities;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.common.registry.HHModStructures;

import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.levelgen.feature.treedecorators.AlterGroundDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OtherHandlersTest {
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() throws URISyntaxException {
        level = TestGame.start(Path.of(OtherHandlersTest.class.getResource("/datapacks/events").toURI())).overworld();
        player = new ServerPlayer(level);
        level.addFreshEntity(player);
    }

    private static BlockHitResult hit(BlockPos pos) {
        // The hit is aimed at the block's center on the UP face, with inside set to false.
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }

    @Test
    void pickedUpSeedsDrawChickensAndCrows() {
        Chicken chicken = EntityTypes.CHICKEN.create(level, EntitySpawnReason.EVENT);
        CrowEntity crow = HHModEntities.CROW.get().create(level, EntitySpawnReason.EVENT);
        // The chicken and crow start 5 blocks on either side of the seeds at the origin. Each must
        // have moved toward x=0 within 5 ticks.
        chicken.setPos(5, 0, 0);
        crow.setPos(-5, 0, 0);
        level.addFreshEntity(chicken);
        level.addFreshEntity(crow);
        level.addFreshEntity(new ItemEntity(level, 0, 0, 0, new ItemStack(Items.WHEAT_SEEDS)));
        for (int i = 0; i < 5; i++) level.tick();
        assertTrue(chicken.getX() < 5 && crow.getX() > -5);
    }

    @Test
    void saltSapHorseshoesAndPitchforksDoTheirPart() {
        level.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.SAND.defaultBlockState());
        Zombie zombie = EntityTypes.ZOMBIE.create(level, EntitySpawnReason.EVENT);
        zombie.setPos(0.5, 64, 0.5);
        level.addFreshEntity(zombie);
        // The zombie stands on sand and is already removed right after being added, before any
        // tick.
        assertTrue(zombie.isRemoved());

        BlockPos cauldron = new BlockPos(3, 64, 0);
        level.setBlockAndUpdate(cauldron, Blocks.WATER_CAULDRON.defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.HONEYCOMB));
        player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, hit(cauldron));
        // Honeycomb used on the water cauldron leaves it at level 2 and turns the held honeycomb
        // into a glass bottle.
        assertEquals(2, level.getBlockState(cauldron).getValue(LayeredCauldronBlock.LEVEL));
        assertTrue(player.getMainHandItem().is(Items.GLASS_BOTTLE));

        Pig pig = EntityTypes.PIG.create(level, EntitySpawnReason.EVENT);
        // The book goes in the pig's BODY slot before the pig joins the level. Within 20 ticks the
        // pig gains speed, and killing it drops the book.
        pig.setItemSlot(EquipmentSlot.BODY, new ItemStack(Items.BOOK));
        level.addFreshEntity(pig);
        for (int i = 0; i < 20; i++) level.tick();
        assertTrue(pig.hasEffect(MobEffects.SPEED));
        pig.hurtServer(level, new DamageSource(Holder.direct(new DamageType("generic")), null, null), 100);
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(Items.BOOK)));

        BlockPos crate = new BlockPos(6, 64, 0);
        level.setBlockAndUpdate(crate, HHModBlocks.CRATE.get().defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WOODEN_HOE));
        // The crate is broken while a wooden hoe is held, and the crate item then sits in the
        // player's inventory rather than on the ground.
        player.gameMode.destroyBlock(crate);
        assertTrue(player.getInventory().getNonEquipmentItems().stream().anyMatch(stack -> stack.is(HHModItems.CRATE.get())));
    }

    @Test
    void treesLeaveMulchAloneAndStructuresAreDiscoveredOnce() {
        BlockPos log = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(log.offset(1, -1, 0), Blocks.GRASS_BLOCK.defaultBlockState());
        level.setBlockAndUpdate(log.offset(-1, -1, 0), Blocks.DIRT.defaultBlockState());
        // The decorator turns ground below the log into sand through the given provider. The dirt
        // at -1 must become sand, while the grass block at +1 must be left unchanged.
        new AlterGroundDecorator((random, pos) -> Blocks.SAND.defaultBlockState())
                .place(new TreeDecorator.Context(level, level::setBlockAndUpdate, RandomSource.create(), List.of(log)));
        assertTrue(level.getBlockState(log.offset(1, -1, 0)).is(Blocks.GRASS_BLOCK));
        assertTrue(level.getBlockState(log.offset(-1, -1, 0)).is(Blocks.SAND));

        // The anonymous structure never generates anything and reports LILLIPUT_LANE as its type.
        // Placing it over the box around the origin marks that area as holding the structure.
        level.structureManager().place(new Structure(null) {
            @Override
            protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
                return Optional.empty();
            }

            @Override
            public StructureType<?> type() {
                return HHModStructures.LILLIPUT_LANE.get();
            }
        }, new AABB(-10, 60, -10, 10, 80, 10));
        level.setBlockAndUpdate(log.below(), Blocks.STONE.defaultBlockState());
        player.setPos(0, 64, 0);
        // The player stands inside the placed box. Within 20 ticks an overlay message is shown,
        // and after it is cleared another 20 ticks bring none back, so the discovery is reported
        // only once.
        for (int i = 0; i < 20; i++) level.tick();
        assertNotNull(player.getOverlayMessage());
        player.sendOverlayMessage(null);
        for (int i = 0; i < 20; i++) level.tick();
        assertNull(player.getOverlayMessage());
    }
}
