/*
 * Adds stack-aware item hooks covering food, crafting remainders, entity updates, re-equip
 * animation, first use and enchanting. Default methods give each item its baseline behaviour, and
 * the static helpers let callers ask any item: they route through the hook when the item
 * implements this interface and otherwise fall back to the same baseline. canBeEnchantedWith
 * builds on supportsEnchantment and adds rules that depend on the enchanting context.
 */
package alabaster.hearthandharvest.fabric.common.extensions;

import alabaster.hearthandharvest.fabric.food.FoodProperties;

import java.util.Optional;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.Nullable;

/**
 * Several defaults cast this to Item, so implementers are expected to be Item subclasses.
 */
public interface IItemExtension {
    /**
     * Override this to change the FoodProperties based on the contents/nbt of the stack.
     */
    @Nullable
    default FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        // The default reads the food properties from the stack itself and ignores the entity.
        return FoodProperties.of(stack);
    }

    /**
     * Stack-sensitive lookup of the food properties, using {@link #getFoodProperties(ItemStack, LivingEntity)}
     * when the item implements this interface.
     *
     * @return The item food properties
     */
    @Nullable
    static FoodProperties foodOf(ItemStack stack, @Nullable LivingEntity entity) {
        // A plain item that does not implement this interface still gets an answer, because both
        // branches end up calling FoodProperties.of(stack) unless an implementer overrides the
        // hook.
        return stack.getItem() instanceof IItemExtension ? ((IItemExtension) stack.getItem()).getFoodProperties(stack, entity) : FoodProperties.of(stack);
    }

    /**
     * Determines whether a crafting item has a tool/container item that will be returned to the player as a
     * result of the crafting process. This will be consulted to ensure that the correct items are returned to the player
     * instead of consumed during crafting.
     * <p>
     * For example Milk Buckets return Empty Buckets during the crafting process, so they should have this
     * method return true.
     */
    default boolean hasCraftingRemainingItem(ItemStack stack) {
        // True whenever the item declares any crafting remainder; the stack itself is not
        // inspected by default.
        return ((Item) this).getCraftingRemainder() != null;
    }

    /**
     * Stack-sensitive version of {@link #hasCraftingRemainingItem(ItemStack)}
     *
     * @return whether the stack leaves a remainder in the crafting inventory
     */
    static boolean hasRemainder(ItemStack stack) {
        // Works for every item: implementers answer through their hook, and others are checked
        // directly for a declared remainder.
        return stack.getItem() instanceof IItemExtension ? ((IItemExtension) stack.getItem()).hasCraftingRemainingItem(stack) : stack.getItem().getCraftingRemainder() != null;
    }

    /**
     * Allows for Items to have more control over the EntityItem object during updates.
     * Return true to skip default vanilla behavior.
     *
     * @param entityItem The entity Item
     * @return Return true to skip any further update code.
     */
    default boolean onEntityItemUpdate(ItemStack stack, ItemEntity entityItem) {
        // The default always returns false, so vanilla update logic keeps running.
        return false;
    }

    /**
     * Determines whether some amount of slide animation should be played on the player's hand
     * when switching between these two item stacks.
     *
     * @param oldStack   The old stack that was equipped
     * @param newStack   The new stack
     * @param slotChanged If the equipment slot was changed
     * @return {@code true} to play the animation
     */
    default boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Animates whenever the two stacks are not equal; slotChanged does not affect the default
        // result.
        return !oldStack.equals(newStack);
    }

    /**
     * Called before any other block use logic is executed, to allow vetoing the operation at the earliest possible moment.
     *
     * @param stack   The item from which the event was called
     * @param context The context for the resulting event (duplicated from the block activation event)
     * @return a {@link InteractionResult} value to override all further use code
     */
    default InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        // PASS vetoes nothing and lets the normal use logic go on.
        return InteractionResult.PASS;
    }

    /**
     * Hook for implementers to indicate whether an item stack can be enchanted with a given enchantment.
     *
     * @param stack       the item stack
     * @param enchantment the enchantment being tested
     * @return true if the item stack can successfully be enchanted with the Enchantment
     */
    default boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        // Enchanted Books are always enchantable because they are the modifiable forms of enchanted item stacks.
        // The other item stacks' enchantable enchantments are evaluated and stored within the enchanted book.
        if (stack.is(Items.ENCHANTED_BOOK))
            return true;
        // By default, check if the enchantment is allowed on this item type.
        return enchantment.value().isSupportedItem(stack);
    }

    /**
     * Combines the usual item enchantability check with a specific context of the enchantment.
     * In the acceptable context only the support check applies; otherwise the enchantment's
     * primary items, if any, must also include the stack.
     *
     * @param item        the item to enchant
     * @param stack       the item stack
     * @param enchantment the enchantment being tested
     * @param context     the context in which the enchantment is being applied
     * @return true if enchanting can proceed
     */
    static boolean canBeEnchantedWith(IItemExtension item, ItemStack stack, Holder<Enchantment> enchantment, EnchantingContext context) {
        // Goes through the item's own hook so overrides of supportsEnchantment take part in every
        // context.
        boolean supported = item.supportsEnchantment(stack, enchantment);

        // In the ACCEPTABLE context support alone decides, so the book and primary-item rules
        // below never apply there.
        if (context == EnchantingContext.ACCEPTABLE) {
            return supported;
        }

        // Books can be enchanted with every enchantment.
        if (stack.getItem() == Items.BOOK) {
            // A plain book accepts every enchantment in the other contexts, even one that
            // supportsEnchantment rejects.
            return true;
        }

        // If there is a list of primary items, use that as the source of truth.
        Optional<HolderSet<Item>> primaryItems = enchantment.value().definition().primaryItems();
        // Without a primary item list, support alone decides. With one, the stack must also be in
        // it: an enchantment whose primary items hold only swords is rejected for a supported axe
        // outside ACCEPTABLE but allowed for a supported sword.
        return supported && (primaryItems.isEmpty() || stack.is(primaryItems.get()));
    }
}
