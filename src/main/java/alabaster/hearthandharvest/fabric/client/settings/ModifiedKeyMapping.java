/*
 * Key binding that also carries a conflict context and a modifier, and registers its category from
 * a legacy translation-key string. isModifierAndContextActive is true only when both hold, for
 * example shift is down and no screen is open for IN_GAME.
 */
package alabaster.hearthandharvest.fabric.client.settings;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class ModifiedKeyMapping extends KeyMapping {

    private final KeyConflictContext conflictContext;
    private final KeyModifier modifier;

    public ModifiedKeyMapping(String name, KeyConflictContext conflictContext, KeyModifier modifier, InputConstants.Key keyCode, String category) {
        // The key is split into its input type and code for the base class. The category string is
        // turned into a registered Category while the super arguments are evaluated.
        super(name, keyCode.getType(), keyCode.getValue(), category(category));
        this.conflictContext = conflictContext;
        this.modifier = modifier;
    }

    public KeyModifier getModifier() {
        return this.modifier;
    }

    public boolean isModifierAndContextActive() {
        return this.modifier.isActive() && this.conflictContext.isActive();
    }

    // Categories are given as legacy translation keys; each one is registered once on first use,
    // namespaced by the key with its "key.categories." prefix removed.
    private static final Map<String, Category> CATEGORIES = new HashMap<>();

    private static Category category(String legacy) {
        return CATEGORIES.computeIfAbsent(legacy, l -> {
            // Example: key.categories.hearthandharvest becomes namespace hearthandharvest with
            // path main. A string without the prefix is used whole, so it must be a valid
            // identifier namespace.
            String name = l.startsWith("key.categories.") ? l.substring("key.categories.".length()) : l;
            return Category.register(Identifier.fromNamespaceAndPath(name, "main"));
        });
    }
}
