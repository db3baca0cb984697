/*
 * Holds the recipe display for a keg: ingredient slots, a result slot and a crafting station slot.
 * A map codec reads and writes it by named fields, a stream codec by position, and TYPE bundles
 * both so the display can be serialized through type().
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

public record KegRecipeDisplay(List<SlotDisplay> ingredients, SlotDisplay result, SlotDisplay craftingStation) implements RecipeDisplay {
    /**
     * Every field is mandatory; the station is stored under the snake_case key crafting_station.
     */
    public static final MapCodec<KegRecipeDisplay> MAP_CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            SlotDisplay.CODEC.listOf().fieldOf("ingredients").forGetter(KegRecipeDisplay::ingredients),
                            SlotDisplay.CODEC.fieldOf("result").forGetter(KegRecipeDisplay::result),
                            SlotDisplay.CODEC.fieldOf("crafting_station").forGetter(KegRecipeDisplay::craftingStation)
                    )
                    .apply(instance, KegRecipeDisplay::new)
    );
    /**
     * Field order on the wire is ingredients, result, station, and decode follows the same order
     * into the constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, KegRecipeDisplay> STREAM_CODEC = StreamCodec.composite(
            SlotDisplay.STREAM_CODEC.apply(ByteBufCodecs.list()), KegRecipeDisplay::ingredients,
            SlotDisplay.STREAM_CODEC, KegRecipeDisplay::result,
            SlotDisplay.STREAM_CODEC, KegRecipeDisplay::craftingStation,
            KegRecipeDisplay::new
    );
    public static final RecipeDisplay.Type<KegRecipeDisplay> TYPE = new RecipeDisplay.Type<>(MAP_CODEC, STREAM_CODEC);

    public Type<KegRecipeDisplay> type() {
        return TYPE;
    }

    /**
     * Every ingredient slot must be enabled before the RecipeDisplay default is even asked, so a
     * keg display that uses a disabled item is hidden, and an empty list defers entirely to the
     * default.
     */
    public boolean isEnabled(FeatureFlagSet enabledFeatures) {
        return this.ingredients().stream().allMatch(display -> display.isEnabled(enabledFeatures)) && RecipeDisplay.super.isEnabled(enabledFeatures);
    }
}
