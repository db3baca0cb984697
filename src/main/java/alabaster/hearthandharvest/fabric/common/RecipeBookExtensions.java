/*
 * Names two extra recipe book types, looks them up in the RecipeBookType enum by name, and builds
 * camel-case state keys from those names.
 */
package alabaster.hearthandharvest.fabric.common;

import com.google.common.base.CaseFormat;

import java.util.List;

import net.minecraft.world.inventory.RecipeBookType;

/**
 * The mod's extra {@code RecipeBookType} constants and the state keys derived from their names.
 */
public final class RecipeBookExtensions {

    private RecipeBookExtensions() {
    }

    /** Names of the added recipe book types. */
    public static final List<String> RECIPE_BOOK_TYPES = List.of("HEARTHANDHARVEST_AGING", "HEARTHANDHARVEST_FERMENTING");

    /** The aging {@code RecipeBookType}. */
    public static RecipeBookType aging() {
        // valueOf throws IllegalArgumentException if RecipeBookType has no constant of this name,
        // so the name must match an entry of the enum.
        return RecipeBookType.valueOf("HEARTHANDHARVEST_AGING");
    }

    /** The fermenting {@code RecipeBookType}. */
    public static RecipeBookType fermenting() {
        return RecipeBookType.valueOf("HEARTHANDHARVEST_FERMENTING");
    }

    /** The "GUI open" state key derived from the type name, e.g. {@code isHearthandharvestAgingGuiOpen}. */
    public static String openKey(String constant) {
        return "is" + CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, constant) + "GuiOpen";
    }

    /** The "filtering craftable" state key, e.g. {@code isHearthandharvestAgingFilteringCraftable}. */
    public static String filteringKey(String constant) {
        // Example: HEARTHANDHARVEST_FERMENTING becomes HearthandharvestFermenting, giving
        // isHearthandharvestFermentingFilteringCraftable.
        return "is" + CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, constant) + "FilteringCraftable";
    }
}
