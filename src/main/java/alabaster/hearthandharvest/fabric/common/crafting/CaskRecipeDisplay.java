/*
 * Holds what a cask recipe shows a player: a list of ingredient slots, one result slot and a
 * crafting station slot. Two codecs carry the same three parts, one by named fields for data and
 * one by position for the network, and TYPE pairs them so type() can hand both out.
 */
package alabaster.hearthandharvest.fabric.common.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public record CaskRecipeDisplay(List<SlotDisplay> ingredients, SlotDisplay result, SlotDisplay craftingStation) implements RecipeDisplay {
    /**
     * The keys are ingredients, result and crafting_station, and all three are required, so data
     * missing any one of them fails to decode.
     */
    public static final MapCodec<CaskRecipeDisplay> MAP_CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            SlotDisplay.CODEC.listOf().fieldOf("ingredients").forGetter(CaskRecipeDisplay::ingredients),
                            SlotDisplay.CODEC.fieldOf("result").forGetter(CaskRecipeDisplay::result),
                            SlotDisplay.CODEC.fieldOf("crafting_station").forGetter(CaskRecipeDisplay::craftingStation)
                    )
                    .apply(instance, CaskRecipeDisplay::new)
    );
    /**
     * Writes the ingredient list, then the result, then the station, and reads them back in the
     * same order, so these pairs must stay in the constructor's parameter order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CaskRecipeDisplay> STREAM_CODEC = StreamCodec.composite(
            SlotDisplay.STREAM_CODEC.apply(ByteBufCodecs.list()),
            CaskRecipeDisplay::ingredients,
            SlotDisplay.STREAM_CODEC,
            CaskRecipeDisplay::result,
            SlotDisplay.STREAM_CODEC,
            CaskRecipeDisplay::craftingStation,
            CaskRecipeDisplay::new
    );
    public static final RecipeDisplay.Type<CaskRecipeDisplay> TYPE = new RecipeDisplay.Type<>(MAP_CODEC, STREAM_CODEC);

    public Type<CaskRecipeDisplay> type() {
        return TYPE;
    }

    public boolean isEnabled(FeatureFlagSet enabledFeatures) {
        // An empty ingredient list passes allMatch and leaves the interface default to decide,
        // while a single disabled ingredient returns false before the default is consulted.
        return this.ingredients().stream().allMatch(display -> display.isEnabled(enabledFeatures)) && RecipeDisplay.super.isEnabled(enabledFeatures);
    }
}
