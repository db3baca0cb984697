/*
 * Checks integrations against one server started when the class loads. A mod FluidStack converts
 * to a JEI fluid ingredient and back, keeping its amount and components. Trellis plant info lines
 * follow which parts each plant has, and rich soil farmland takes seeds where stone does not. A
 * wine bottle's soft fluid count equals the glasses it has left.
 */
package alabaster.hearthandharvest.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.block.trellis.TrellisPlant;
import alabaster.hearthandharvest.common.fluid.WineFluid;
import alabaster.hearthandharvest.common.item.VintageHelper;
import alabaster.hearthandharvest.common.item.WineBottleItem;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.compat.jei.JeiFluids;
import alabaster.hearthandharvest.fabric.fluids.FluidStack;
import alabaster.hearthandharvest.fabric.fluids.FluidType;

import java.util.List;

import mezz.jei.api.fabric.ingredients.fluids.IJeiFluidIngredient;

import net.mehvahdjukaar.moonlight.api.fluids.SoftFluidStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import vectorwing.farmersdelight.common.registry.ModBlocks;

class IntegrationsTest {
    /**
     * Every test shares this server, so blocks placed in one test stay in its overworld.
     */
    private static final MinecraftServer SERVER = TestGame.start();

    @Test
    void aModFluidStackGoesToJeiAndBackWithItsAmountAndComponents() {
        FluidStack wine = VintageHelper.withVintage(new FluidStack(WineFluid.WINE.get(), 750), 2);
        IJeiFluidIngredient ingredient = JeiFluids.of(wine);
        // JEI holds the amount in droplets, converted from 750 mb by mbToDroplets, and mb converts
        // it back to 750.
        assertEquals(FluidType.mbToDroplets(750), ingredient.getAmount());
        assertEquals(750, JeiFluids.mb(ingredient));
        // The vintage set by withVintage travels in the component patch.
        assertEquals(wine.getComponentsPatch(), ingredient.getFluidVariant().getComponentsPatch());
    }

    @Test
    void trellisPlantInfoLinesFollowThePlantsParts() {
        Registry<TrellisPlant> plants = SERVER.registryAccess().lookupOrThrow(TrellisPlant.REGISTRY_KEY);
        // Red grape yields eight lines in this order. Vine lacks harvest, creeping spread, soil,
        // bonemeal, shears and crows, and shows climbing height and shear drops instead.
        assertEquals(List.of("plant", "stages", "harvest", "spread.creeping", "soil", "bonemeal", "shears", "crows"),
                keys(Identifier.fromNamespaceAndPath("hearthandharvest", "red_grape"), plants));
        assertEquals(List.of("plant", "stages", "spread.climbing_height", "shears_drop"),
                keys(Identifier.fromNamespaceAndPath("hearthandharvest", "vine"), plants));
    }

    private static List<String> keys(Identifier id, Registry<TrellisPlant> plants) {
        // Strips the shared prefix from each line's text, leaving only the part name.
        return TrellisPlantInfo.describe(id, plants.getValue(id)).stream().map(Component::getString)
                .map(line -> line.substring("hearthandharvest.jei.info.trellis_plant.".length())).toList();
    }

    @Test
    void seedsPlantOnRichSoilFarmlandAndNotOnStone() {
        ServerLevel level = SERVER.overworld();
        ServerPlayer player = new ServerPlayer(level);
        BlockPos soil = new BlockPos(0, 64, 0);
        BlockPos stone = new BlockPos(2, 64, 0);
        level.setBlock(soil, ModBlocks.RICH_SOIL_FARMLAND.get().defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(stone, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // Each position gets a fresh seed stack and one use on its top face.
        for (BlockPos pos : List.of(soil, stone)) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT_SEEDS));
            player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        }
        assertTrue(level.getBlockState(soil.above()).is(Blocks.WHEAT));
        // Only the rich soil farmland takes the wheat, and stone leaves air above it.
        assertTrue(level.getBlockState(stone.above()).isAir());
    }

    @Test
    void anOpenedWineBottlesSoftFluidCountsItsGlassesLeft() {
        WineBottleItem bottle = (WineBottleItem) HHModItems.WINE_BOTTLE.get();
        // An unopened bottle reports its maximum glasses, and one set to 2 glasses reports 2.
        assertEquals(bottle.getMaxGlasses(), SoftFluidStack.fromItem(new ItemStack(bottle)).getFirst().getCount());
        assertEquals(2, SoftFluidStack.fromItem(bottle.withGlasses(new ItemStack(bottle), 2)).getFirst().getCount());
    }
}
