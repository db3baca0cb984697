// Stand-in for Minecraft's ReloadableServerResources: a data pack (re)load binds tags, runs the reload listeners and tells that tags are loaded.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.CommonLifecycleEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagLoader;

public final class ReloadableServerResources {
    private ReloadableServerResources() {
    }

    public static void loadResources(ResourceManager manager, RegistryAccess registries) {
        TagLoader.loadAndBind(manager);
        ResourceManagerHelper.get(PackType.SERVER_DATA).reload(manager);
        CommonLifecycleEvents.TAGS_LOADED.invoker().onTagsLoaded(registries, false);
    }
}
