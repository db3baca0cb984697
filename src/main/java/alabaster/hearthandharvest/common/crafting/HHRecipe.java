/*
 * A recipe of the cask, keg, stomping tub or bottle crate: its recipe book category, ingredients
 * and result. The four kinds share this shape, each with a serializer of its own.
 */
package alabaster.hearthandharvest.common.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * The same record backs all four kinds; only the serializer chosen at registration tells them
 * apart.
 */
public record HHRecipe(Category category, List<Ingredient> ingredients, ItemStackTemplate result) implements Recipe<RecipeInput> {
    public enum Category implements StringRepresentable {
        MEALS,
        DRINKS,
        MISC;

        public static final Codec<Category> CODEC = StringRepresentable.fromEnum(Category::values);

        @Override
        public String getSerializedName() {
            // Serialized names are the lower-case constants "meals", "drinks" and "misc";
            // Locale.ROOT keeps them the same whatever the system language.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * A recipe with ingredients and a result but no category decodes as MISC; a missing
     * ingredients or result field fails decoding.
     */
    public static final MapCodec<HHRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Category.CODEC.optionalFieldOf("category", Category.MISC).forGetter(HHRecipe::category),
            Ingredient.CODEC.listOf().fieldOf("ingredients").forGetter(HHRecipe::ingredients),
            ItemStackTemplate.CODEC.fieldOf("result").forGetter(HHRecipe::result)
    ).apply(instance, HHRecipe::new));
    /**
     * Built from the map codec, so recipes go over the network in the same form as in their data
     * files, with registry access for items.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HHRecipe> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(MAP_CODEC.codec());

    public static RecipeSerializer<HHRecipe> serializer() {
        // Each call makes a new serializer, but all of them return the same shared codecs.
        return new RecipeSerializer<>() {
            @Override
            public MapCodec<HHRecipe> codec() {
                return MAP_CODEC;
            }

            @Override
            public StreamCodec<RegistryFriendlyByteBuf, HHRecipe> streamCodec() {
                return STREAM_CODEC;
            }
        };
    }
}
