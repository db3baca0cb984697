/*
 * Checks vanilla mobs and items acting on the mod's content on a server level. The cases are a bee
 * with nectar growing a trellis plant, farmer villagers wanting, harvesting and planting the mod's
 * crops, and a config switch for water-bottle stacking. World tests tick the level in bounded
 * loops that stop as soon as the expected change appears, then assert on the end state. Two
 * helpers build farmland with a corn column and a farmer villager standing on dirt beside it.
 */
package alabaster.hearthandharvest.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.block.CornStalkBlock;
import alabaster.hearthandharvest.common.block.entity.TrellisBlockEntity;
import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class CommonMixinsTest {
    @Test
    void aBeeCarryingNectarGrowsTheTrellisPlantBelowIt() {
        ServerLevel level = TestGame.level();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(pos, HHModBlocks.TRELLIS.get().defaultBlockState().setValue(TrellisBlock.MIDDLE_EW, true));
        // Using hops on the trellis as a server player plants it, so the bee has a crop below it
        // to grow.
        level.getBlockState(pos).useItemOn(new ItemStack(HHModItems.HOPS.get()), level, new ServerPlayer(level), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        Bee bee = EntityTypes.BEE.create(level, EntitySpawnReason.EVENT);
        // The bee is centred over the trellis at y 64 and starts just over a block above it.
        bee.setPos(0.5, 65.2, 0.5);
        bee.setHasNectar(true);
        level.addFreshEntity(bee);
        // Ticks at most 600 times and stops at the first crop the bee grows; an age of 1 then
        // shows that one growth step went to the trellis plant.
        for (int i = 0; i < 600 && bee.getNumCropsGrownSincePollination() == 0; i++) level.tick();
        assertEquals(1, ((TrellisBlockEntity) level.getBlockEntity(pos)).getAge());
    }

    @Test
    void aFarmerVillagerWantsTheHarvest() {
        ServerLevel level = TestGame.level();
        // Both villagers are built directly and never added to the level. Only wantsToPickUp is
        // asked of them, so their profession alone tells them apart.
        Villager farmer = new Villager(null, level, new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.get(VillagerProfession.FARMER.identifier()).orElseThrow()));
        Villager jobless = new Villager(null, level, new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.get(VillagerProfession.NONE.identifier()).orElseThrow()));
        assertTrue(farmer.wantsToPickUp(level, new ItemStack(HHModItems.RED_GRAPES.get())));
        assertFalse(jobless.wantsToPickUp(level, new ItemStack(HHModItems.RED_GRAPES.get())));
    }

    @Test
    void aFarmerVillagerHarvestsRipeCornAndLeavesUnripeCorn() {
        ServerLevel level = TestGame.level();
        // Stalks of age 5 at x 0 are expected to be harvested and stalks of age 1 at x 10 left
        // alone, each column with a farmer 1.5 blocks east of it.
        Villager reaper = farmerBesideCorn(level, 0, 5);
        Villager beside = farmerBesideCorn(level, 10, 1);
        // The area spans both columns and both farmers, so a drop from either column is seen.
        AABB area = new AABB(-5, 60, -5, 20, 70, 5);
        // Ticks until the first item entity shows up, at most 20 times.
        for (int i = 0; i < 20 && level.getEntitiesOfClass(ItemEntity.class, area).isEmpty(); i++) level.tick();
        // After harvest, each of the three sections at x 0 is back at age 3 rather than removed.
        for (int y = 64; y < 67; y++) assertEquals(3, level.getBlockState(new BlockPos(0, y, 0)).getValue(CornStalkBlock.AGE));
        List<ItemEntity> reaped = level.getEntitiesOfClass(ItemEntity.class, area);
        assertEquals(3, reaped.size(), "each ripe section drops corn");
        // The total corn dropped, compared later with what the reaper holds.
        int corn = reaped.stream().mapToInt(item -> item.getItem().getCount()).sum();
        // The second farmer is still at its spawn point, x 10 + 1.5, so it has not moved to the
        // unripe corn.
        assertEquals(new Vec3(11.5, 64, 0.5), beside.position());
        // The upper sections' corn falls through the passable stalk too, and the farmer picks it all up.
        for (int i = 0; i < 40 && !level.getEntitiesOfClass(ItemEntity.class, area).isEmpty(); i++) level.tick();
        // Slot 0 holds all the corn picked up, and its count equals the summed drops.
        assertTrue(reaper.getInventory().getItem(0).is(HHModItems.CORN.get()));
        assertEquals(corn, reaper.getInventory().getItem(0).getCount(), "the farmer picks up all the corn it reaped");
    }

    @Test
    void aFarmerVillagerPlantsTheCornItCarriesAsVillagersPlantIt() {
        ServerLevel level = TestGame.level();
        BlockPos pos = new BlockPos(0, 64, 0);
        // Farmland sits under an empty block, and the farmer stands at x 1.5 with 2 corn in slot
        // 0.
        level.setBlockAndUpdate(pos.below(), Blocks.FARMLAND.defaultBlockState());
        Villager farmer = farmer(level, 1.5);
        farmer.getInventory().setItem(0, new ItemStack(HHModItems.CORN.get(), 2));
        // Waits at most 40 ticks for anything to appear at pos.
        for (int i = 0; i < 40 && level.getBlockState(pos).isAir(); i++) level.tick();
        // The planted stalk is the default state with PASSABLE set, and exactly one corn is used.
        assertEquals(HHModBlocks.CORN_STALK.get().defaultBlockState().setValue(CornStalkBlock.PASSABLE, true), level.getBlockState(pos));
        assertEquals(1, farmer.getInventory().getItem(0).getCount());
    }

    /**
     * Builds farmland at y 63 and one corn stalk per section, stacked from y 64 in section order,
     * all at the given age and passable, then adds a farmer at x + 1.5. For x 0, the farmer stands
     * at 1.5 on dirt at (1, 63, 0).
     */
    private static Villager farmerBesideCorn(ServerLevel level, int x, int age) {
        level.setBlockAndUpdate(new BlockPos(x, 63, 0), Blocks.FARMLAND.defaultBlockState());
        for (CornStalkBlock.CornSection section : CornStalkBlock.CornSection.values()) {
            level.setBlockAndUpdate(new BlockPos(x, 64 + section.ordinal(), 0),
                    HHModBlocks.CORN_STALK.get().defaultBlockState().setValue(CornStalkBlock.SECTION, section).setValue(CornStalkBlock.AGE, age)
                            .setValue(CornStalkBlock.PASSABLE, true));
        }
        return farmer(level, x + 1.5);
    }

    /**
     * Puts dirt under the block that contains the spot, then spawns a farmer-profession villager
     * on it at y 64, z 0.5.
     */
    private static Villager farmer(ServerLevel level, double x) {
        level.setBlockAndUpdate(BlockPos.containing(x, 63, 0), Blocks.DIRT.defaultBlockState());
        Villager farmer = EntityTypes.VILLAGER.create(level, EntitySpawnReason.EVENT);
        farmer.setVillagerData(new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.FARMER)));
        farmer.setPos(x, 64, 0.5);
        level.addFreshEntity(farmer);
        return farmer;
    }

    @Test
    void waterBottlesStackToSixteenOnlyWhenConfigured() {
        // Max stack size is read from the stack on each call, so the same water stack gives 1 with
        // the option off and 16 with it on.
        ItemStack water = PotionContents.createItemStack(Items.POTION, Potions.WATER);
        assertEquals(1, water.getMaxStackSize());
        Config.STACK_WATER_BOTTLES.set(true);
        // The finally block sets the global option back to false even when an assertion fails, so
        // later tests start from the off state.
        try {
            assertEquals(16, water.getMaxStackSize());
            // Only water stacks: an awkward potion stays at 1 even with the option on.
            assertEquals(1, PotionContents.createItemStack(Items.POTION, Potions.AWKWARD).getMaxStackSize());
        } finally {
            Config.STACK_WATER_BOTTLES.set(false);
        }
    }
}
