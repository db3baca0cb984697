// Stand-in for Minecraft's RecipeBookSettings: whether each of a player's recipe books is open and filtering.
package net.minecraft.stats;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.UnaryOperator;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.inventory.RecipeBookType;

public final class RecipeBookSettings {
    public static final StreamCodec<FriendlyByteBuf, RecipeBookSettings> STREAM_CODEC = StreamCodec.composite(
            TypeSettings.STREAM_CODEC, s -> s.crafting, TypeSettings.STREAM_CODEC, s -> s.furnace,
            TypeSettings.STREAM_CODEC, s -> s.blastFurnace, TypeSettings.STREAM_CODEC, s -> s.smoker, RecipeBookSettings::new);
    public static final MapCodec<RecipeBookSettings> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            TypeSettings.codec("isGuiOpen", "isFilteringCraftable").forGetter(s -> s.crafting),
            TypeSettings.codec("isFurnaceGuiOpen", "isFurnaceFilteringCraftable").forGetter(s -> s.furnace),
            TypeSettings.codec("isBlastingFurnaceGuiOpen", "isBlastingFurnaceFilteringCraftable").forGetter(s -> s.blastFurnace),
            TypeSettings.codec("isSmokerGuiOpen", "isSmokerFilteringCraftable").forGetter(s -> s.smoker)
    ).apply(instance, RecipeBookSettings::new));

    private TypeSettings crafting;
    private TypeSettings furnace;
    private TypeSettings blastFurnace;
    private TypeSettings smoker;

    public RecipeBookSettings() {
        this(TypeSettings.DEFAULT, TypeSettings.DEFAULT, TypeSettings.DEFAULT, TypeSettings.DEFAULT);
    }

    private RecipeBookSettings(TypeSettings crafting, TypeSettings furnace, TypeSettings blastFurnace, TypeSettings smoker) {
        this.crafting = crafting;
        this.furnace = furnace;
        this.blastFurnace = blastFurnace;
        this.smoker = smoker;
    }

    private TypeSettings getSettings(RecipeBookType type) {
        return switch (type) {
            case CRAFTING -> crafting;
            case FURNACE -> furnace;
            case BLAST_FURNACE -> blastFurnace;
            case SMOKER -> smoker;
            default -> throw new IllegalArgumentException("Unknown recipe book type " + type);
        };
    }

    private void updateSettings(RecipeBookType type, UnaryOperator<TypeSettings> updater) {
        switch (type) {
            case CRAFTING -> crafting = updater.apply(crafting);
            case FURNACE -> furnace = updater.apply(furnace);
            case BLAST_FURNACE -> blastFurnace = updater.apply(blastFurnace);
            case SMOKER -> smoker = updater.apply(smoker);
            default -> throw new IllegalArgumentException("Unknown recipe book type " + type);
        }
    }

    public boolean isOpen(RecipeBookType type) {
        return getSettings(type).open();
    }

    public void setOpen(RecipeBookType type, boolean open) {
        updateSettings(type, settings -> new TypeSettings(open, settings.filtering()));
    }

    public boolean isFiltering(RecipeBookType type) {
        return getSettings(type).filtering();
    }

    public void setFiltering(RecipeBookType type, boolean filtering) {
        updateSettings(type, settings -> new TypeSettings(settings.open(), filtering));
    }

    public RecipeBookSettings copy() {
        return new RecipeBookSettings(crafting, furnace, blastFurnace, smoker);
    }

    public void replaceFrom(RecipeBookSettings other) {
        crafting = other.crafting;
        furnace = other.furnace;
        blastFurnace = other.blastFurnace;
        smoker = other.smoker;
    }

    public record TypeSettings(boolean open, boolean filtering) {
        public static final TypeSettings DEFAULT = new TypeSettings(false, false);
        public static final StreamCodec<FriendlyByteBuf, TypeSettings> STREAM_CODEC = StreamCodec.of((buf, settings) -> {
            buf.writeBoolean(settings.open);
            buf.writeBoolean(settings.filtering);
        }, buf -> new TypeSettings(buf.readBoolean(), buf.readBoolean()));

        static MapCodec<TypeSettings> codec(String openKey, String filteringKey) {
            return RecordCodecBuilder.mapCodec(instance -> instance.group(
                    Codec.BOOL.optionalFieldOf(openKey, false).forGetter(TypeSettings::open),
                    Codec.BOOL.optionalFieldOf(filteringKey, false).forGetter(TypeSettings::filtering)
            ).apply(instance, TypeSettings::new));
        }
    }
}
