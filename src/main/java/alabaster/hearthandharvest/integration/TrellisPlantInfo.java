/*
 * Builds the info lines for a trellis plant, each one a translation under
 * "jei.info.trellis_plant." plus a suffix, filled with values from the plant's optional parts.
 * name resolves a display name, and describe adds lines in a fixed order from the name down to
 * crows. The season line comes from SereneSeasonsCompat and is left out when that list is empty.
 */
package alabaster.hearthandharvest.integration;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.common.block.trellis.TrellisPlant;
import alabaster.hearthandharvest.common.utilities.HHTextUtils;
import alabaster.hearthandharvest.fabric.common.Tags;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.resources.Identifier;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.item.ItemStack;

/**
 * Display name and description lines for a trellis plant.
 */
public final class TrellisPlantInfo {

    private TrellisPlantInfo() {}

    /** The plant's translated name, falling back to the first planting-item stack's name, then the bare id. */
    public static Component name(Identifier id, @Nullable TrellisPlant plant) {
        // The fallback is used only when the language key, "trellis_plant.ns.path" for id
        // "ns:path", has no translation.
        String fallback = id.toString();
        if (plant != null) {
            ItemStack first = plant.plantingItem().items().findFirst().map(ItemStack::new).orElse(ItemStack.EMPTY);
            if (!first.isEmpty()) fallback = first.getHoverName().getString();
        }
        return Component.translatableWithFallback(id.toLanguageKey("trellis_plant"), fallback);
    }

    /** The detail lines for one plant; the soil line only shows when farmland is required by config. */
    public static List<Component> describe(Identifier id, TrellisPlant plant) {
        List<Component> lines = new ArrayList<>();
        lines.add(text("plant", name(id, plant)));

        // A max age of 0 gives no stage count line.
        if (plant.maxAge() > 0) {
            lines.add(text("stages", plant.maxAge()));
        }

        plant.harvest().ifPresent(harvest -> {
            // The count range is shown as one number or as a span, through countText.
            lines.add(text("harvest", countText(harvest.count()),
                    new ItemStack(harvest.item()).getHoverName()));
            for (TrellisPlant.BonusDrop bonus : harvest.bonus()) {
                // The chance is a fraction turned into a rounded percentage, so 0.125 becomes
                // "13%".
                lines.add(text("harvest_bonus", Math.round(bonus.chance() * 100.0F) + "%",
                        new ItemStack(bonus.item()).getHoverName()));
            }
        });

        plant.spread().ifPresent(spread -> {
            String key = "spread." + spread.pattern().getSerializedName();
            // Creeping plants never show a height. Other patterns show the "_height" line only
            // when maxHeight is set, with maxHeight + 1, so 2 is shown as 3.
            if (spread.pattern() == TrellisPlant.Pattern.CREEPING) {
                lines.add(text(key));
            } else if (spread.maxHeight().isPresent()) {
                lines.add(text(key + "_height", spread.maxHeight().get() + 1));
            } else {
                lines.add(text(key));
            }
        });

        // The soil line uses the tag's translation key, falling back to "#" plus the tag id.
        plant.soil().filter(soil -> Config.GRAPE_REQUIRE_FARMLAND.get())
                .ifPresent(soil -> lines.add(text("soil", Component.translatableWithFallback(
                        Tags.getTagTranslationKey(soil), "#" + soil.location()))));
        if (plant.bonemealable()) {
            lines.add(text("bonemeal"));
        }
        plant.glow().ifPresent(glow -> lines.add(text(
                glow == TrellisPlant.Glow.MATURE ? "glow_mature" : "glow")));
        plant.contactEffect().ifPresent(contact -> lines.add(
                text("contact", contact.effect().value().getDisplayName())));

        List<String> seasons = SereneSeasonsCompat.fertileSeasons(plant);
        if (!seasons.isEmpty()) {
            List<Component> names = seasons.stream().map(season -> text("season." + season)).toList();
            lines.add(text("seasons", ComponentUtils.formatList(names, Component.literal(", "))));
        }

        // Exactly one shears line is always added: the drop's name when there is one, otherwise a
        // generic line.
        lines.add(plant.shearDrop().map(drop -> text("shears_drop", drop.create().getHoverName()))
                .orElseGet(() -> text("shears")));
        if (plant.crowEdible()) lines.add(text("crows"));
        return lines;
    }

    private static String countText(IntProvider count) {
        int min = count.minInclusive();
        int max = count.maxInclusive();
        // A uniform 1 to 3 gives "1-3", and a constant 2 gives "2".
        return min == max ? String.valueOf(min) : min + "-" + max;
    }

    private static Component text(String key, Object... args) {
        // Every key shares this prefix, so "stages" becomes "jei.info.trellis_plant.stages".
        return HHTextUtils.getTranslation("jei.info.trellis_plant." + key, args);
    }
}
