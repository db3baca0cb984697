/*
 * Maps item stacks and model identifiers to standalone display models, and every lookup goes
 * through get(Identifier).
 */
package alabaster.hearthandharvest.client.renderer;

import alabaster.hearthandharvest.common.item.VintageHelper;
import alabaster.hearthandharvest.fabric.client.model.DisplayModel;
import alabaster.hearthandharvest.fabric.client.model.StandaloneModels;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Resolves standalone display models for {@link CrateRenderer}, {@link JarRenderer}
 * and the crate item renderer.
 */
public final class DisplayModels {

    public static final String FOLDER = "display";

    private DisplayModels() {}

    /** Returns the display model at {@code display/<item path>} for {@code stack}, or {@code null}. */
    @Nullable
    public static DisplayModel get(ItemStack stack) {
        // Empty stacks return null before any registry lookup.
        if (stack.isEmpty()) return null;
        Identifier itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Prefixes the item's registry path with the folder, so an item registered as ns:name
        // resolves to ns:display/name.
        return get(Identifier.fromNamespaceAndPath(itemId.getNamespace(), FOLDER + "/" + itemId.getPath()));
    }

    /** The vintage-overlay display model for {@code stack}, or {@code null} if the item has none. */
    @Nullable
    public static DisplayModel vintageOverlay(ItemStack stack) {
        Identifier model = VintageHelper.overlayModel(stack);
        // A stack for which VintageHelper gives no overlay identifier returns null without a model
        // lookup.
        return model == null ? null : get(model);
    }

    /** Resolves the standalone display model for {@code modelId}. */
    @Nullable
    public static DisplayModel get(Identifier modelId) {
        return StandaloneModels.display(StandaloneModels.standalone(modelId));
    }
}
