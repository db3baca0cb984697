/*
 * Holds an ordered list of item providers plus one optional fallback, and resolves a capability
 * for a stack by asking them in turn. An empty stack short-circuits to null. Otherwise the first
 * non-null provider result wins, and the fallback is asked only when every provider returns null.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * A lookup handle for an item capability: registered providers are asked in
 * order, then the optional fallback.
 *
 * @param <T> The backing type of the capability.
 * @param <C> The context type to create the capability, e.g. Void.
 */
public class ItemCapability<T, C> {
    private final Identifier name;
    private final Class<T> typeClass;
    private final List<BiFunction<ItemStack, C, T>> providers = new ArrayList<>();
    @Nullable
    private BiFunction<ItemStack, C, T> fallback;

    public ItemCapability(Identifier name, Class<T> typeClass) {
        this.name = name;
        this.typeClass = typeClass;
    }

    /**
     * Convenience for capabilities that need no context; the Void argument can only be null.
     */
    public static <T> ItemCapability<T, Void> createVoid(Identifier name, Class<T> typeClass) {
        return new ItemCapability<>(name, typeClass);
    }

    public Identifier name() {
        return name;
    }

    public Class<T> typeClass() {
        return typeClass;
    }

    public void registerProvider(BiFunction<ItemStack, C, T> provider) {
        providers.add(provider);
    }

    public void setFallback(BiFunction<ItemStack, C, T> fallback) {
        // Replaces any earlier fallback; passing null removes it.
        this.fallback = fallback;
    }

    @Nullable
    public T getCapability(ItemStack stack, C context) {
        // Neither the providers nor the fallback ever see an empty stack.
        if (stack.isEmpty()) {
            return null;
        }

        // Registration order decides priority. For example, if providers A and then B both return
        // non-null, A's result is returned and B is never called.
        for (BiFunction<ItemStack, C, T> provider : providers) {
            T result = provider.apply(stack, context);
            if (result != null) {
                return result;
            }
        }

        return fallback == null ? null : fallback.apply(stack, context);
    }

    public int providerCount() {
        return providers.size();
    }
}
