/*
 * Checks the scarecrow event handlers: haunting by lightning or a channeling trident, monsters
 * fleeing at night, endermen being moved out of range, haunted scarecrows draining nearby crops,
 * scattered crows expiring, and block entities being restored when a chunk loads. Each test uses
 * the level from TestGame.level(). scarecrow builds a scarecrow on a stone block, optionally
 * haunting it at once, and floor lays stone so mobs have somewhere to walk or teleport.
 */
package alabaster.hearthandharvest.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.block.ScarecrowBlock;
import alabaster.hearthandharvest.common.block.entity.ScarecrowBlockEntity;
import alabaster.hearthandharvest.common.entity.crow.CrowEntity;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModEntities;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.common.PersistentData;

import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScarecrowEventsTest {
    private ServerLevel level;

    @BeforeEach
    void start() {
        level = TestGame.level();
    }

    private BlockPos scarecrow(BlockPos pos, boolean haunted) {
        level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(pos, HHModBlocks.SCARECROW.get().defaultBlockState());
        // Haunting is passed the block's current state and null for the last argument.
        if (haunted) ScarecrowBlock.haunt(level, pos, level.getBlockState(pos), null);
        return pos;
    }

    private void floor(int radius) {
        // betweenClosed includes both corners, so a radius r gives a square of side 2r+1 at y=63.
        for (BlockPos floor : BlockPos.betweenClosed(new BlockPos(-radius, 63, -radius), new BlockPos(radius, 63, radius))) {
            level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        }
    }

    @Test
    void lightningHauntsAScarecrowAndAtNightMonstersFleeIt() {
        floor(10);
        BlockPos pos = scarecrow(new BlockPos(0, 64, 0), false);
        LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
        // The bolt is added at the bottom centre of the block above the scarecrow. The scarecrow
        // is haunted as soon as the bolt is added, with no tick needed.
        bolt.snapTo(Vec3.atBottomCenterOf(pos.above()));
        level.addFreshEntity(bolt);
        assertTrue(ScarecrowBlockEntity.isHaunted(level, pos));

        // Day time 18000 is night. The zombie is given itself as a target so the test can see the
        // target being cleared.
        level.setDayTime(18000);
        Zombie zombie = EntityTypes.ZOMBIE.create(level, EntitySpawnReason.EVENT);
        zombie.setPos(3, 64, 0);
        zombie.setTarget(zombie);
        level.addFreshEntity(zombie);
        for (int i = 0; i < 40; i++) level.tick();
        assertNull(zombie.getTarget());
        // Starting at x=3, the zombie must have dropped its target and moved past x=6, away from
        // the scarecrow, within 40 ticks.
        assertTrue(zombie.getX() > 6);
    }

    @Test
    void aChannelingTridentHittingAScarecrowInAStormHauntsIt() {
        BlockPos pos = scarecrow(new BlockPos(0, 64, 0), false);
        // This starts rain and thunder for 6000 ticks, the storm that channeling needs.
        level.setWeatherParameters(0, 6000, true, true);
        ItemStack weapon = new ItemStack(Items.TRIDENT);
        weapon.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(
                level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.CHANNELING), 1)));
        ThrownTrident trident = EntityTypes.TRIDENT.create(level, EntitySpawnReason.TRIGGERED);
        trident.setWeaponItem(weapon);
        trident.setPos(0.5, 66.5, 0.5);
        // The trident starts 2.5 blocks above the scarecrow and falls one block per tick, so it
        // reaches the block within the 3 ticks.
        trident.setDeltaMovement(0, -1, 0);
        level.addFreshEntity(trident);
        for (int i = 0; i < 3; i++) level.tick();
        assertTrue(ScarecrowBlockEntity.isHaunted(level, pos));
    }

    @Test
    void endermenAreTeleportedOutOfAScarecrowsRadius() {
        floor(40);
        BlockPos pos = scarecrow(new BlockPos(0, 64, 0), false);
        EnderMan enderman = EntityTypes.ENDERMAN.create(level, EntitySpawnReason.EVENT);
        enderman.setPos(2, 64, 0);
        level.addFreshEntity(enderman);
        for (int i = 0; i < 20; i++) level.tick();
        int radius = Config.SCARECROW_ENDERMAN_RADIUS.get();
        // The distance uses the scarecrow's own y, so only horizontal distance is compared with
        // the squared config radius. The 40-block floor gives the enderman ground outside that
        // radius.
        assertTrue(pos.distToCenterSqr(enderman.getX(), pos.getY(), enderman.getZ()) > radius * radius);
    }

    @Test
    void cropsNearAHauntedScarecrowGrowLessOnlyWhenConfigured() {
        scarecrow(new BlockPos(0, 64, 0), true);
        CropBlock wheat = (CropBlock) Blocks.WHEAT;
        BlockPos near = new BlockPos(1, 64, 0);
        BlockPos far = new BlockPos(40, 64, 0);
        int farGrowth = growths(far, wheat);
        // The crop at x=40 serves as the untouched baseline. Near the haunted scarecrow, growth
        // must fall below three quarters of it.
        assertTrue(growths(near, wheat) < farGrowth * 3 / 4);
        Config.SCARECROW_HAUNTED_CROP_DRAIN.set(false);
        try {
            // Both runs use the same seed, so with the drain off the near count must equal the far
            // count exactly.
            assertEquals(farGrowth, growths(near, wheat));
        } finally {
            Config.SCARECROW_HAUNTED_CROP_DRAIN.set(true);
        }
    }

    /**
     * Each of 2600 trials resets the crop to age 0 and gives it one random tick, counting the
     * trials where it advanced. The fixed seed 42 makes the counts repeatable.
     */
    private int growths(BlockPos pos, CropBlock crop) {
        RandomSource random = RandomSource.create(42);
        int grown = 0;
        for (int i = 0; i < 2600; i++) {
            level.setBlockAndUpdate(pos, crop.getStateForAge(0));
            level.getBlockState(pos).randomTick(level, pos, random);
            if (crop.getAge(level.getBlockState(pos)) > 0) grown++;
        }
        return grown;
    }

    @Test
    void aScatteredCrowPastItsExpiryTurnsIntoAFeather() {
        CrowEntity crow = HHModEntities.CROW.get().create(level, EntitySpawnReason.EVENT);
        assertEquals(6, crow.getHealth());
        // The expiry is written to the crow's persistent data before it joins the level. It is set
        // two game ticks ahead, so the crow survives one tick and is gone after the second.
        PersistentData.get(crow).putLong(ScarecrowBlockEntity.CROW_EXPIRY, level.getGameTime() + 2);
        level.addFreshEntity(crow);
        level.tick();
        assertFalse(crow.isRemoved());
        level.tick();
        assertTrue(crow.isRemoved());
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(HHModItems.CROW_FEATHER.get())));
    }

    @Test
    void aLoadedChunkGetsItsScarecrowsBlockEntities() {
        // Chunk (10, 10) spans x and z 160..175, so the scarecrow at (165, 70, 163) lies inside
        // it.
        LevelChunk chunk = new LevelChunk(level, new ChunkPos(10, 10));
        BlockPos pos = new BlockPos(165, 70, 163);
        BlockState state = HHModBlocks.SCARECROW.get().defaultBlockState();
        chunk.setBlockState(pos, state, 0);
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(level, chunk, false);
        // CHECK only looks up an existing block entity and never creates one, so a non-null result
        // shows the chunk-load handler created it.
        assertNotNull(chunk.getBlockEntity(pos, LevelChunk.EntityCreationType.CHECK));
    }
}
