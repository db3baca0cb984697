// Stand-in for Fabric API's ItemApiLookup: finds an API instance for an item stack, by item.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class ItemApiLookup<A, C> {
    private static final Map<Identifier, ItemApiLookup<?, ?>> LOOKUPS = new HashMap<>();

    private final Map<Item, ItemApiProvider<A, C>> providers = new IdentityHashMap<>();

    private ItemApiLookup() {
    }

    @SuppressWarnings("unchecked")
    public static <A, C> ItemApiLookup<A, C> get(Identifier id, Class<A> apiClass, Class<C> contextClass) {
        // The two classes are ignored here, while Fabric API throws when an id is fetched again
        // with other classes.
        return (ItemApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, key -> new ItemApiLookup<>());
    }

    public A find(ItemStack stack, C context) {
        ItemApiProvider<A, C> provider = providers.get(stack.getItem());
        return provider == null ? null : provider.find(stack, context);
    }

    public void registerForItems(ItemApiProvider<A, C> provider, ItemLike... items) {
        for (ItemLike item : items) {
            providers.putIfAbsent(item.asItem(), provider);
        }
    }

    public ItemApiProvider<A, C> getProvider(Item item) {
        return providers.get(item);
    }

    @FunctionalInterface
    public interface ItemApiProvider<A, C> {
        A find(ItemStack stack, C context);
    }
}
