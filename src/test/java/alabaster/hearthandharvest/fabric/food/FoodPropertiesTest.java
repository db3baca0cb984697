/*
 * Tests the food bridge. FoodProperties must round-trip through the vanilla food, consumable and
 * use-remainder components. StackFood answers only when an item's IItemExtension override supplies
 * its own food. Eating through the consumable component uses that per-stack food, drops a leftover
 * that finds no room, and adds saturation that depends on the vintage for cheese slices.
 */
package alabaster.hearthandharvest.fabric.food;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.common.extensions.IItemExtension;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class FoodPropertiesTest {
    /**
     * Shared fixture with 6 nutrition, 0.6 saturation, a half chance of regeneration, and a book
     * left over after eating.
     */
    private static final FoodProperties PIE = new FoodProperties.Builder().nutrition(6).saturationModifier(0.6F)
            .effect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0), 0.5F).usingConvertsTo(Items.BOOK).build();

    /** Worth more when the stack is bigger: its own food differs from its components. */
    static final class StackPie extends Item implements IItemExtension {
        StackPie(Properties properties) {
            super(properties);
        }

        @Override
        public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) {
            // Nutrition equals the stack count and the food is always edible, so a stack of 3
            // yields 3 even for a player who is not hungry.
            return new FoodProperties.Builder().nutrition(stack.getCount()).saturationModifier(0.1F).alwaysEdible().build();
        }
    }

    /**
     * Implements the extension without overriding anything, so it must act like a plain item.
     */
    static final class PlainPie extends Item implements IItemExtension {
        PlainPie(Properties properties) {
            super(properties);
        }
    }

    /**
     * Splits PIE into the three vanilla components and puts them on fresh properties under the
     * hhtest namespace. FoodProperties.of is expected to read this layout back.
     */
    private static Item.Properties pie(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("hhtest", name)))
                .food(PIE.vanilla(), PIE.consumable()).component(DataComponents.USE_REMAINDER, PIE.remainder());
    }

    @Test
    void foodRoundTripsThroughTheVanillaComponents() {
        assertEquals(PIE, FoodProperties.of(new ItemStack(new Item(pie("pie")))));
        // A book carries no food component, so nothing is rebuilt.
        assertNull(FoodProperties.of(new ItemStack(Items.BOOK)));
    }

    @Test
    void stackFoodAnswersOnlyWhenTheItemAddsSomething() {
        assertNull(StackFood.of(new ItemStack(new Item(pie("plain"))), null));
        assertNull(StackFood.of(new ItemStack(new PlainPie(pie("plain_ext"))), null));
        assertEquals(3, StackFood.of(new ItemStack(new StackPie(pie("stack_pie")), 3), null).nutrition());
    }

    @Test
    void aPlayerEatsCheeseSlicesOfTwoVintagesForTheSaturationTheSliceComputes() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        // Starting at food level 10 leaves the player hungry enough to eat both slices.
        player.getFoodData().setFoodLevel(10);
        float saturation = player.getFoodData().getSaturationLevel();
        for (int vintage : new int[] {1, 3}) {
            ItemStack slice = new ItemStack(HHModItems.CHEESE_SLICE.get());
            slice.set(HHModDataComponents.VINTAGE.get(), vintage);
            player.setItemInHand(InteractionHand.MAIN_HAND, slice);
            player.gameMode.useItem(player, level, slice, InteractionHand.MAIN_HAND);
            // Forty ticks give the use time to finish, so the slice is actually eaten.
            for (int i = 0; i < 40; i++) level.tick();
            // Each slice adds 0.4 plus 0.1 per vintage: 0.5 for vintage 1 and 0.7 for vintage 3,
            // on top of the running total.
            saturation += 0.4F + 0.1F * vintage;
            assertEquals(saturation, player.getFoodData().getSaturationLevel(), 1e-5);
        }
        // From 10, the two slices add 4 food in total.
        assertEquals(14, player.getFoodData().getFoodLevel());
    }

    @Test
    void aLeftoverThatAFullInventoryCannotTakeIsDropped() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        // Every non-equipment slot holds a carrot, so the book left after eating has no room.
        player.getInventory().getNonEquipmentItems().replaceAll(slot -> new ItemStack(Items.CARROT));
        PIE.eat(player, level, new ItemStack(new Item(pie("full_pie")), 2), SoundEvents.GENERIC_EAT.value());
        // The book must show up as an item entity within one block of the player.
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(1)).stream().anyMatch(drop -> drop.getItem().is(Items.BOOK)));
    }

    @Test
    void eatingUsesTheStacksOwnFood() {
        ServerPlayer player = new ServerPlayer(new ServerLevel(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY)));
        ItemStack stack = new ItemStack(new StackPie(pie("eaten_pie")), 5);
        // StackPie's own food is always edible, so its stack passes. A plain item with the same
        // components is refused for this fresh player.
        assertTrue(stack.get(DataComponents.CONSUMABLE).canConsume(player, stack));
        assertFalse(stack.get(DataComponents.CONSUMABLE).canConsume(player, new ItemStack(new Item(pie("full")))));

        player.getFoodData().setFoodLevel(0);
        stack.get(DataComponents.CONSUMABLE).onConsume(player.level(), player, stack);
        // Nutrition 5 matches the count before the bite, and one item is then used up.
        assertEquals(5, player.getFoodData().getFoodLevel());
        assertEquals(4, stack.getCount());
    }
}
