// Stand-in for Minecraft's Ingredient: the items a recipe slot accepts, given as an item, a list of items, "#tag" or a Fabric custom ingredient ("fabric:type").
package net.minecraft.world.item.crafting;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.recipe.v1.ingredient.CustomIngredient;
import net.fabricmc.fabric.api.recipe.v1.ingredient.CustomIngredientSerializer;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private static final Codec<Ingredient> CUSTOM_CODEC = Identifier.CODEC.validate(id -> CustomIngredientSerializer.get(id) != null ? DataResult.success(id)
            : DataResult.error(() -> "Unknown custom ingredient type " + id)).<CustomIngredient>dispatch("fabric:type",
            custom -> custom.getSerializer().getIdentifier(), id -> CustomIngredientSerializer.get(id).getCodec()).xmap(Ingredient::new, ingredient -> ingredient.custom);
    /**
     * An empty item list decodes without error in this stub, while vanilla rejects empty
     * ingredients.
     */
    private static final Codec<Ingredient> VANILLA_CODEC = Codec.either(Codec.STRING, BuiltInRegistries.ITEM.holderByNameCodec().listOf()).flatXmap(
            either -> either.map(Ingredient::parse, items -> DataResult.success(new Ingredient(items))),
            ingredient -> DataResult.success(ingredient.tag != null ? Either.left("#" + ingredient.tag.location()) : Either.right(ingredient.items().toList())));
    public static final Codec<Ingredient> CODEC = Codec.either(CUSTOM_CODEC, VANILLA_CODEC).xmap(either -> either.map(ingredient -> ingredient, ingredient -> ingredient),
            ingredient -> ingredient.custom != null ? Either.left(ingredient) : Either.right(ingredient));
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

    private final List<Holder<Item>> items;
    private final TagKey<Item> tag;
    private final CustomIngredient custom;

    private Ingredient(List<Holder<Item>> items) {
        this.items = items;
        this.tag = null;
        this.custom = null;
    }

    private Ingredient(TagKey<Item> tag) {
        this.items = null;
        this.tag = tag;
        this.custom = null;
    }

    private Ingredient(CustomIngredient custom) {
        this.items = null;
        this.tag = null;
        this.custom = custom;
    }

    private static DataResult<Ingredient> parse(String id) {
        if (id.startsWith("#")) {
            return Identifier.read(id.substring(1)).map(tag -> new Ingredient(TagKey.create(Registries.ITEM, tag)));
        }
        return Identifier.read(id).flatMap(item -> BuiltInRegistries.ITEM.get(item)
                .map(holder -> DataResult.success(new Ingredient(List.<Holder<Item>>of(holder))))
                .orElseGet(() -> DataResult.error(() -> "Unknown item " + item)));
    }

    /**
     * Passing no items, or passing air, still gives an ingredient in this stub; vanilla throws in
     * both cases.
     */
    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(item -> item.asItem().builtInRegistryHolder()).toList());
    }

    public Stream<Holder<Item>> items() {
        return custom != null ? custom.items() : tag != null ? BuiltInRegistries.ITEM.get(tag).stream().flatMap(HolderSet::stream) : items.stream();
    }

    @Override
    public boolean test(ItemStack stack) {
        return custom != null ? custom.test(stack) : items().anyMatch(holder -> holder.value() == stack.getItem());
    }
}
