/*
 * Runs a haunted scarecrow through a night on a server level. Crows perch on it while the only
 * player stands far off, then scatter once the player comes near. Scattering is confirmed four
 * ways: the perch count falls to 0, both crows carry an expiry mark in their persistent data, the
 * player's scarecrow trigger fires, and 20 ticks later every crow is more than 8 blocks above the
 * scarecrow.
 */
package alabaster.hearthandharvest.common.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.block.entity.ScarecrowBlockEntity;
import alabaster.hearthandharvest.common.entity.crow.CrowEntity;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModTriggers;
import alabaster.hearthandharvest.fabric.common.PersistentData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ScarecrowTest {
    @Test
    void hauntedScarecrowLandsCrowsAtNightAndANearPlayerScattersThem() {
        ServerLevel level = TestGame.level();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, HHModBlocks.SCARECROW.get().defaultBlockState(), Block.UPDATE_ALL);
        // The scarecrow is haunted before its block entity is read and before night begins.
        ScarecrowBlock.haunt(level, pos, level.getBlockState(pos), null);
        ScarecrowBlockEntity scarecrow = (ScarecrowBlockEntity) level.getBlockEntity(pos);
        // A day time of 14000 is night, when crows come to the scarecrow.
        level.setDayTime(14000);

        ServerPlayer player = new ServerPlayer(level);
        // Stone goes under both player spots: x 40 keeps the player far off while crows land, and
        // x 3 is close enough to scatter them.
        level.setBlockAndUpdate(new BlockPos(40, 63, 0), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(3, 63, 0), Blocks.STONE.defaultBlockState());
        player.setPos(40, 64, 0);
        level.addFreshEntity(player);
        // Allows at most 200 seconds of ticks, at 20 per second, for two crows to perch.
        for (int tick = 0; tick < 20 * 200 && scarecrow.getPerchedCrows() < 2; tick++) {
            level.tick();
        }
        assertEquals(2, scarecrow.getPerchedCrows());

        player.setPos(3, 64, 0);
        // The near player has one second of ticks to scatter both crows.
        for (int tick = 0; tick < 20 && scarecrow.getPerchedCrows() > 0; tick++) {
            level.tick();
        }
        assertEquals(0, scarecrow.getPerchedCrows());
        assertEquals(2, level.getAllEntities().stream().filter(CrowEntity.class::isInstance)
                .filter(crow -> PersistentData.get(crow).contains(ScarecrowBlockEntity.CROW_EXPIRY)).count());
        assertTrue(player.getAdvancements().hasTriggered(HHModTriggers.SCARECROW_CROWS.get()));
        for (int tick = 0; tick < 20; tick++) {
            level.tick();
        }
        assertTrue(level.getAllEntities().stream().filter(CrowEntity.class::isInstance).allMatch(crow -> crow.getY() > pos.getY() + 8),
                "scattered crows fly up and away");
    }
}
