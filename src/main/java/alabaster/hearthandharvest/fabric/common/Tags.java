/*
 * Helpers for tags: the translation key a tag's name is shown under.
 */
package alabaster.hearthandharvest.fabric.common;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public final class Tags {
    private Tags() {
    }

    /** For example tag.block.farmersdelight.rich_soil for the block tag farmersdelight:rich_soil. */
    public static String getTagTranslationKey(TagKey<?> tag) {
        Identifier registry = tag.registry().identifier();
        String registryName = registry.getNamespace().equals("minecraft") ? registry.getPath() : registry.getNamespace() + "." + registry.getPath();
        return "tag." + registryName.replace('/', '.') + "." + tag.location().getNamespace() + "." + tag.location().getPath().replace('/', '.');
    }
}
