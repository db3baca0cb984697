/*
 * Shows that Item and Block properties made inside a DeferredRegister factory without an id take
 * the key being registered, so their descriptions come from namespace and path. It also checks
 * that RecipeBookType gains exactly two constants after the vanilla ones.
 */
package alabaster.hearthandharvest.fabric.registries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.fabric.common.RecipeBookExtensions;
import alabaster.hearthandharvest.fabric.eventbus.IEventBus;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.Test;

class RegistrationContextTest {
    @Test
    void propertiesBuiltInAFactoryBorrowTheRegisteringKey() {
        DeferredRegister<Item> items = DeferredRegister.createItems("hhtest");
        // There is no setId here, so the key comes from the registration context.
        DeferredHolder<Item, Item> pan = items.register("pan", () -> new Item(new Item.Properties()));
        DeferredRegister<Block> blocks = DeferredRegister.create(Registries.BLOCK, "hhtest");
        DeferredHolder<Block, Block> stove = blocks.register("stove", () -> new Block(BlockBehaviour.Properties.of()));
        items.register(IEventBus.MOD);
        blocks.register(IEventBus.MOD);
        DeferredRegister.flushAll();

        assertEquals("item.hhtest.pan", pan.get().getDescriptionId());
        assertEquals("block.hhtest.stove", stove.get().getDescriptionId());
        // Outside any factory there is no key to borrow, so the same constructors throw.
        assertThrows(NullPointerException.class, () -> new Item(new Item.Properties()));
        assertThrows(NullPointerException.class, () -> new Block(BlockBehaviour.Properties.of()));

        Item.Properties properties = new Item.Properties();
        // Item.Properties is cast to HHItemProperties. Fresh properties report the default
        // description, and useItemDescriptionPrefix clears that.
        assertTrue(((HHItemProperties) properties).hearthandharvest$hasDefaultDescription());
        properties.useItemDescriptionPrefix();
        assertFalse(((HHItemProperties) properties).hearthandharvest$hasDefaultDescription());
    }

    @Test
    void recipeBookTypeGainsTheTwoAddedTypesAfterTheVanillaOnes() {
        // The vanilla count is taken as SMOKER's ordinal plus one. The aging and fermenting
        // constants must sit right after it, and the array grows by exactly two.
        int vanilla = RecipeBookType.SMOKER.ordinal() + 1;
        assertEquals(vanilla, RecipeBookExtensions.aging().ordinal());
        assertEquals(vanilla + 1, RecipeBookExtensions.fermenting().ordinal());
        // valueOf finds the added fermenting constant by its name.
        assertEquals(RecipeBookExtensions.fermenting(), RecipeBookType.valueOf("HEARTHANDHARVEST_FERMENTING"));
        assertEquals(vanilla + 2, RecipeBookType.values().length);
    }
}
