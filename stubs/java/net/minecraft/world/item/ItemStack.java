// Stand-in for Minecraft's ItemStack: an item, a count and the components changed from the item's defaults.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import org.jspecify.annotations.Nullable;

public final class ItemStack implements DataComponentGetter {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BuiltInRegistries.ITEM.holderByNameCodec().fieldOf("id").forGetter(ItemStack::typeHolder),
            Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
            DataComponentPatch.CODEC.optionalFieldOf("components", DataComponentPatch.EMPTY).forGetter(ItemStack::getComponentsPatch)
    ).apply(instance, (item, count, components) -> {
        ItemStack stack = new ItemStack(item.value(), count);
        stack.applyComponents(components);
        return stack;
    }));

    private final Item item;
    private int count;
    private int popTime;
    private final Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(Holder<Item> item) {
        this(item.value(), 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public Holder<Item> typeHolder() {
        return getItem().builtInRegistryHolder();
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return typeHolder().is(tag);
    }

    public boolean is(HolderSet<Item> set) {
        return set.contains(typeHolder());
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public void consume(int amount, LivingEntity entity) {
        if (!(entity instanceof Player player) || !player.hasInfiniteMaterials()) {
            shrink(amount);
        }
    }

    public Component getHoverName() {
        return getItem().getName(this);
    }

    /**
     * Only the name, the item's own lines and Fabric's callback are gathered here; Minecraft's
     * tooltip also lists components such as enchantments, lore and attribute modifiers.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, flag, lines);
        return lines;
    }

    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    /** A copy of this stack as another item, keeping the changed components. */
    public ItemStack transmuteCopy(ItemLike item, int count) {
        // No empty check here; Minecraft returns EMPTY when this stack is empty.
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        return copy;
    }

    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        hurtAndBreak(amount, entity, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /**
     * Ignores the enchantment glint override component, which in Minecraft can force the glint on
     * or off.
     */
    public boolean hasFoil() {
        return isEnchanted();
    }

    public boolean isEnchanted() {
        ItemEnchantments enchantments = get(DataComponents.ENCHANTMENTS);
        return enchantments != null && !enchantments.isEmpty();
    }

    /** Damages the stack; it breaks when the damage reaches its maximum. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // The Unbreakable component and the Unbreaking enchantment are ignored in this stub,
        // unlike Minecraft, and breaking plays no effect.
        Integer max = get(DataComponents.MAX_DAMAGE);
        if (max == null || entity instanceof Player player && player.hasInfiniteMaterials()) {
            return;
        }
        int damage = getOrDefault(DataComponents.DAMAGE, 0) + amount;
        set(DataComponents.DAMAGE, damage);
        if (damage >= max) {
            shrink(1);
        }
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    public void setPopTime(int popTime) {
        this.popTime = popTime;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        Optional<?> changed = patch.get(type);
        return (T) (changed != null ? changed.orElse(null) : getItem().components().get(type));
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    /**
     * Unlike Minecraft, a value equal to the item's default stays in the patch here, so it shows
     * in getComponentsPatch and makes isSameItemSameComponents false against an unpatched stack.
     */
    public <T> T set(DataComponentType<T> type, T value) {
        T previous = get(type);
        patch.put(type, Optional.ofNullable(value));
        return previous;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void applyComponents(DataComponentPatch components) {
        components.entrySet().forEach(entry -> set((DataComponentType) entry.getKey(), entry.getValue().orElse(null)));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DataComponentPatch getComponentsPatch() {
        DataComponentPatch.Builder builder = DataComponentPatch.builder();
        patch.forEach((type, value) -> value.ifPresentOrElse(v -> builder.set((DataComponentType) type, v), () -> builder.remove(type)));
        return builder.build();
    }

    /** Every component value of the stack that is an instance of the type. */
    public <T> Stream<T> getAllOfType(Class<T> type) {
        Map<DataComponentType<?>, Object> all = new LinkedHashMap<>(getItem().components());
        patch.forEach((key, value) -> value.ifPresentOrElse(v -> all.put(key, v), () -> all.remove(key)));
        return all.values().stream().filter(type::isInstance).map(type::cast);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        return copy;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.getComponentsPatch().equals(b.getComponentsPatch());
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
