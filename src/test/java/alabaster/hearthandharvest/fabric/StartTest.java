/*
 * Starts the test game and checks what the mod adds to it: registry entries, a villager's wanted
 * items, armor stand gear, world generation data, the wine bottle's fluid handler and client
 * tooltip lines. Each test calls TestGame.start or startClient itself, then reads the state that
 * start left behind.
 */
package alabaster.hearthandharvest.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.fluid.WineFluid;
import alabaster.hearthandharvest.common.item.WineBottleItem;
import alabaster.hearthandharvest.common.registry.HHModFeatures;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.common.registry.HHModStructures;
import alabaster.hearthandharvest.fabric.capabilities.Capabilities;
import alabaster.hearthandharvest.fabric.fluids.FluidStack;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandler;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandlerItem;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theStartRegistersTheContent() {
        MinecraftServer server = TestGame.start();
        assertTrue(BuiltInRegistries.BLOCK.containsKey(Identifier.fromNamespaceAndPath("hearthandharvest", "scarecrow")));
        assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(Identifier.fromNamespaceAndPath("hearthandharvest", "crow")));
        // The farmer profession is looked up in the server's dynamic registry access, and its
        // requested items are expected to include the mod's corn.
        assertTrue(server.registryAccess().lookupOrThrow(Registries.VILLAGER_PROFESSION).getValueOrThrow(VillagerProfession.FARMER)
                .requestedItems().contains(HHModItems.CORN.get()));

        ServerLevel level = server.overworld();
        // The five stands are created with no position set, so they sit at the origin inside the
        // small box below. The check passes if any one of them has an item in any equipment slot.
        for (int i = 0; i < 5; i++) level.addFreshEntity(EntityTypes.ARMOR_STAND.create(level, EntitySpawnReason.EVENT));
        assertTrue(level.getEntitiesOfClass(ArmorStand.class, new AABB(-1, -1, -1, 1, 1, 1)).stream()
                .anyMatch(stand -> Arrays.stream(EquipmentSlot.values()).anyMatch(slot -> !stand.getItemBySlot(slot).isEmpty())));
    }

    @Test
    void theModsWorldGenerationDataDecodesAtTheStartAndTheNestStandsOnSolidGroundOnly() {
        MinecraftServer server = TestGame.start();
        RegistryAccess registries = server.registryAccess();
        Identifier nest = Identifier.fromNamespaceAndPath("hearthandharvest", "nest");
        Identifier lane = Identifier.fromNamespaceAndPath("hearthandharvest", "lilliput_lane");
        // Each id is followed from the data registries back to code: the placed feature nest leads
        // to the mod's NEST feature, and the structure set's first structure leads to the
        // LILLIPUT_LANE type. The same lane id must also name a template pool.
        assertSame(HHModFeatures.NEST.get(), registries.lookupOrThrow(Registries.PLACED_FEATURE).getValue(nest).feature().value().feature());
        assertSame(HHModStructures.LILLIPUT_LANE.get(), registries.lookupOrThrow(Registries.STRUCTURE_SET).getValue(lane)
                .structures().getFirst().structure().value().type());
        assertTrue(registries.lookupOrThrow(Registries.TEMPLATE_POOL).containsKey(lane));

        ServerLevel level = server.overworld();
        // The two placement origins are one block above stone and above water. Placing the nest is
        // expected to succeed over the stone and return false over the water.
        level.setBlock(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(new BlockPos(2, 63, 0), Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        assertTrue(HHModFeatures.NEST.get().place(new FeaturePlaceContext<>(level, RandomSource.create(), new BlockPos(0, 64, 0), NoneFeatureConfiguration.INSTANCE)));
        assertFalse(HHModFeatures.NEST.get().place(new FeaturePlaceContext<>(level, RandomSource.create(), new BlockPos(2, 64, 0), NoneFeatureConfiguration.INSTANCE)));
    }

    @Test
    void theWineBottleIsAFluidContainerOfWineByTheGlass() {
        TestGame.start();
        IFluidHandlerItem bottle = Capabilities.FluidHandler.ITEM.getCapability(new ItemStack(HHModItems.WINE_BOTTLE.get()), null);
        // Asking for 300 gives one glass of 250 wine rather than the amount asked. The container
        // left behind is then expected to count as opened.
        FluidStack glass = bottle.drain(300, IFluidHandler.FluidAction.EXECUTE);
        assertTrue(glass.getFluid() == WineFluid.WINE.get() && glass.getAmount() == 250);
        assertTrue(((WineBottleItem) HHModItems.WINE_BOTTLE.get()).isOpened(bottle.getContainer()));
    }

    @Test
    void theClientStartAddsTheModsTooltipLines() {
        TestGame.startClient();
        // The lines compare as translation keys, which is what getString gives in this setup.
        // Dried kelp gets its name and the mod's salted line, while a feather keeps only its name
        // line.
        assertEquals(List.of("item.minecraft.dried_kelp", "tooltip.hearthandharvest.salted"), new ItemStack(Items.DRIED_KELP)
                .getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList());
        assertEquals(1, new ItemStack(Items.FEATHER).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).size());
    }

    @Test
    void theLegacyTrellisItemSaysItIsDeprecated() {
        TestGame.startClient();
        // The legacy trellis is expected to carry the deprecated tooltip key among its lines.
        assertTrue(new ItemStack(HHModItems.CROP_TRELLIS.get()).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL)
                .stream().anyMatch(line -> line.getString().equals("tooltip.hearthandharvest.deprecated")));
    }
}
