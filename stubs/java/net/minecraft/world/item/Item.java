// Stand-in for Minecraft's Item: an item with default components, whose settings need the item's id; one that can be consumed is used by being eaten or drunk, one that is equippable by being put on.
package net.minecraft.world.item;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.DependantName;
import net.minecraft.resources.ResourceKey;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.component.Repairable;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final String descriptionId;
    private final Map<DataComponentType<?>, Object> components;
    private final ItemStackTemplate craftingRemainder;

    public Item(Properties properties) {
        this.descriptionId = properties.effectiveDescriptionId();
        this.components = Map.copyOf(properties.components);
        this.craftingRemainder = properties.craftingRemainder;
    }

    public Holder<Item> builtInRegistryHolder() {
        return BuiltInRegistries.ITEM.wrapAsHolder(this);
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public Map<DataComponentType<?>, Object> components() {
        return components;
    }

    public int getDefaultMaxStackSize() {
        return (Integer) components.getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public ItemStackTemplate getCraftingRemainder() {
        return craftingRemainder;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        // The equippable's swappable flag is not checked here, unlike Minecraft, so any equippable
        // item that is not consumable is swapped into its slot.
        if (consumable == null && equippable != null) {
            ItemStack worn = player.getItemBySlot(equippable.slot());
            if (ItemStack.isSameItemSameComponents(stack, worn)) {
                return InteractionResult.FAIL;
            }
            player.setItemSlot(equippable.slot(), stack.copy());
            player.setItemInHand(hand, worn.copy());
            return InteractionResult.SUCCESS;
        }
        if (consumable == null) {
            return InteractionResult.PASS;
        }
        if (!consumable.canConsume(player, stack)) {
            return InteractionResult.FAIL;
        }
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(descriptionId);
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player) {
        return false;
    }

    public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        return false;
    }

    /**
     * Always false in this stub; Minecraft shows the bar whenever the stack is damaged.
     */
    public boolean isBarVisible(ItemStack stack) {
        return false;
    }

    /**
     * Fixed full width in this stub; Minecraft shortens it from 13 as damage rises toward the
     * maximum.
     */
    public int getBarWidth(ItemStack stack) {
        return 13;
    }

    /**
     * Fixed white in this stub; Minecraft shades it from green to red by remaining durability.
     */
    public int getBarColor(ItemStack stack) {
        return 0xFFFFFF;
    }

    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return consumable == null ? stack : consumable.onConsume(level, entity, stack);
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return consumable == null ? 0 : consumable.consumeTicks();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    public static class Properties {
        private static final DependantName<Item, String> BLOCK_DESCRIPTION_ID = key -> Util.makeDescriptionId("block", key.identifier());
        private static final DependantName<Item, String> ITEM_DESCRIPTION_ID = key -> Util.makeDescriptionId("item", key.identifier());

        private ResourceKey<Item> id;
        private DependantName<Item, String> descriptionId = ITEM_DESCRIPTION_ID;
        /**
         * Only the stack size of 64 is preset in this stub; Minecraft starts each item with its
         * common components, such as empty enchantments and lore, as well.
         */
        private final Map<DataComponentType<?>, Object> components = new IdentityHashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));
        private ItemStackTemplate craftingRemainder;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties stacksTo(int size) {
            return component(DataComponents.MAX_STACK_SIZE, size);
        }

        public Properties food(FoodProperties food) {
            return food(food, Consumables.DEFAULT_FOOD);
        }

        public Properties food(FoodProperties food, Consumable consumable) {
            return component(DataComponents.FOOD, food).component(DataComponents.CONSUMABLE, consumable);
        }

        public Properties durability(int maxDamage) {
            return component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.DAMAGE, 0).stacksTo(1);
        }

        public Properties repairable(Item repairItem) {
            return component(DataComponents.REPAIRABLE, new Repairable(repairItem));
        }

        public Properties craftRemainder(Item item) {
            this.craftingRemainder = new ItemStackTemplate(item);
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.descriptionId = BLOCK_DESCRIPTION_ID;
            return this;
        }

        public Properties useItemDescriptionPrefix() {
            this.descriptionId = ITEM_DESCRIPTION_ID;
            return this;
        }

        public ResourceKey<Item> itemIdOrThrow() {
            return Objects.requireNonNull(this.id, "Item id not set");
        }

        protected String effectiveDescriptionId() {
            return descriptionId.get(itemIdOrThrow());
        }
    }
}
