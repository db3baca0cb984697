/*
 * Exercises four rules on a bare ServerLevel. Player-inventory armor slots refuse armor they
 * cannot wear, and RecipeMatcher pairs inputs with predicates in any order. A hoe's till ability
 * turns dirt into farmland. A block entity added to the level gets a single onLoad call on a later
 * tick, not at once.
 */
package alabaster.hearthandharvest.fabric.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import alabaster.hearthandharvest.fabric.common.extensions.IBlockEntityExtension;
import alabaster.hearthandharvest.fabric.common.util.RecipeMatcher;
import alabaster.hearthandharvest.fabric.items.wrapper.PlayerInvWrapper;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class RulesTest {
    /**
     * JUnit builds a new instance for each test method by default, so each test gets its own
     * level.
     */
    private final ServerLevel level = new ServerLevel(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));

    @Test
    void playerInventoryRefusesArmorTheSlotCannotWear() {
        ServerPlayer player = new ServerPlayer(level);
        PlayerInvWrapper inventory = PlayerInvWrapper.shared(player.getInventory());
        ItemStack helmet = new ItemStack(Items.IRON_HELMET);
        // Index 38 refuses the helmet and hands back the same instance. Index 39 takes it and
        // returns EMPTY, and the head slot then holds it.
        assertSame(helmet, inventory.insertItem(36 + 2, helmet, false));
        assertEquals(ItemStack.EMPTY, inventory.insertItem(36 + 3, helmet, false));
        assertSame(Items.IRON_HELMET, player.getItemBySlot(EquipmentSlot.HEAD).getItem());
    }

    @Test
    void recipeMatcherPairsInputsInAnyOrderAndRefusesShortLists() {
        List<Predicate<String>> tests = List.of(s -> s.startsWith("p"), s -> s.endsWith("e"));
        // Test 0 wants a leading p and test 1 a trailing e. The result gives each input's test, so
        // apple goes to 1 and pear to 0.
        assertArrayEquals(new int[] {1, 0}, RecipeMatcher.findMatches(List.of("apple", "pear"), tests));
        // Prune fits both tests but pea fits only test 0. Picking test 0 for prune first would
        // leave pea with no test, so the expected {1, 0} shows the matcher keeps searching past a
        // first pick.
        assertArrayEquals(new int[] {1, 0}, RecipeMatcher.findMatches(List.of("prune", "pea"), tests));
        // One input cannot cover two tests, so null comes back. In the next case neither word ends
        // in e, so that also gives null.
        assertNull(RecipeMatcher.findMatches(List.of("apple"), tests));
        assertNull(RecipeMatcher.findMatches(List.of("plum", "pear"), tests));
    }

    @Test
    void hoeTillsDirtAndOtherAbilitiesModifyNothing() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
        UseOnContext hoe = new UseOnContext(level, null, InteractionHand.MAIN_HAND, new ItemStack(Items.WOODEN_HOE),
                new BlockHitResult(new Vec3(0, 65, 0), Direction.UP, pos, false));
        BlockState dirt = level.getBlockState(pos);
        // With the last flag true, the dirt state comes back as it was. An unrelated ability gives
        // null, and with the flag false the hoe yields farmland.
        assertSame(dirt, ToolModifiedStates.getToolModifiedState(dirt, hoe, ItemAbilities.HOE_TILL, true));
        assertNull(ToolModifiedStates.getToolModifiedState(dirt, hoe, ItemAbilities.AXE_STRIP, false));
        assertSame(Blocks.FARMLAND, ToolModifiedStates.getToolModifiedState(dirt, hoe, ItemAbilities.HOE_TILL, false).getBlock());
    }

    /**
     * Counts onLoad calls. Its type is built on the spot with an empty set of valid blocks.
     */
    static final class Loading extends BlockEntity implements IBlockEntityExtension {
        int loads;

        Loading(BlockPos pos, BlockState state) {
            super(new BlockEntityType<>(Loading::new, Set.of()), pos, state);
        }

        @Override
        public void onLoad() {
            loads++;
        }
    }

    @Test
    void freshBlockEntitiesLoadAtTheNextBlockEntityTick() {
        Loading blockEntity = new Loading(new BlockPos(3, 64, 3), Blocks.DIRT.defaultBlockState());
        level.setBlockEntity(blockEntity);
        assertEquals(0, blockEntity.loads);
        // The count is zero right after setBlockEntity and one after two ticks, so onLoad waits
        // for a tick and does not repeat.
        level.tickBlockEntities();
        level.tickBlockEntities();
        assertEquals(1, blockEntity.loads);
    }
}
