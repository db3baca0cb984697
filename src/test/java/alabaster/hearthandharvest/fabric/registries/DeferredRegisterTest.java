/*
 * Registers an item, a block, a data component type, an attribute and an ingredient type through
 * separate DeferredRegisters, attaches each to the mod bus, then runs one flushAll. The test
 * checks that flushAll runs factories in a fixed registry order instead of creation order.
 * RecipeBookSettings exposes the registering key only while a factory runs, each value lands in
 * its built-in registry, and registration and further flushes are closed afterwards.
 */
package alabaster.hearthandharvest.fabric.registries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import alabaster.hearthandharvest.fabric.common.crafting.ICustomIngredient;
import alabaster.hearthandharvest.fabric.common.crafting.IngredientType;
import alabaster.hearthandharvest.fabric.eventbus.IEventBus;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.recipe.v1.ingredient.CustomIngredientSerializer;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.Test;

class DeferredRegisterTest {
    @Test
    void flushAllRegistersInItsFixedOrderUnderEachKey() {
        List<String> order = new ArrayList<>();
        List<ResourceKey<Item>> seenItemKeys = new ArrayList<>();

        DeferredRegister<Item> items = DeferredRegister.createItems("hhtest");
        DeferredHolder<Item, Item> pan = items.register("pan", () -> {
            order.add("item");
            // Inside the item factory only the item key is set and the block key is null, so the
            // context holds one registry's key at a time.
            seenItemKeys.add(RegistrationContext.currentKey(Registries.ITEM));
            assertNull(RegistrationContext.currentKey(Registries.BLOCK));
            return new Item(new Item.Properties().setId(RegistrationContext.currentKey(Registries.ITEM)));
        });
        DeferredRegister<Block> blocks = DeferredRegister.create(Registries.BLOCK, "hhtest");
        DeferredHolder<Block, Block> stove = blocks.register("stove", () -> {
            order.add("block");
            return new Block(BlockBehaviour.Properties.of().setId(RegistrationContext.currentKey(Registries.BLOCK)));
        });
        DeferredRegister.DataComponents components = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "hhtest");
        // The function receives the component builder and returns it unchanged after recording the
        // call.
        DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> heat = components.registerComponentType("heat", builder -> {
            order.add("component");
            return builder;
        });
        DeferredRegister<Attribute> attributes = DeferredRegister.create(Registries.ATTRIBUTE, "hhtest");
        attributes.register("warmth", () -> {
            order.add("attribute");
            return new Attribute();
        });
        DeferredRegister<IngredientType<?>> ingredients = DeferredRegister.create(NeoForgeRegistries.INGREDIENT_TYPES, "hhtest");
        DeferredHolder<IngredientType<?>, IngredientType<ICustomIngredient>> fresh = ingredients.register("fresh",
                () -> new IngredientType<>(MapCodec.<ICustomIngredient>unit(() -> null)));
        for (DeferredRegister<?> register : List.of(items, blocks, components, attributes, ingredients)) {
            register.register(IEventBus.MOD);
        }

        // Holders have no value until the flush.
        assertThrows(IllegalStateException.class, pan::get);
        DeferredRegister.flushAll();

        // Creation order was item, block, component, attribute, yet the factories ran as
        // attribute, component, block, item.
        assertEquals(List.of("attribute", "component", "block", "item"), order);
        assertEquals(List.of(pan.getKey()), seenItemKeys);
        // After the flush the item key is cleared again.
        assertNull(RegistrationContext.currentKey(Registries.ITEM));
        assertSame(pan.get(), BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("hhtest", "pan")));
        // The holder's delegate resolves to the same registered item.
        assertSame(pan.get(), pan.getDelegate().value());
        assertSame(stove.get(), BuiltInRegistries.BLOCK.getValue(stove.getId()));
        assertSame(heat.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(heat.getId()));
        // Ingredient types become reachable through Fabric's custom ingredient serializer lookup
        // under the same id.
        assertSame(fresh.get(), CustomIngredientSerializer.get(Identifier.fromNamespaceAndPath("hhtest", "fresh")));
        // Once flushed, a new registration and a second flushAll both throw.
        assertThrows(IllegalStateException.class, () -> items.register("late", () -> null));
        assertThrows(IllegalStateException.class, DeferredRegister::flushAll);
    }
}
