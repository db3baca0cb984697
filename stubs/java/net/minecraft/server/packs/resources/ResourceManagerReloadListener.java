// Stand-in for Minecraft's ResourceManagerReloadListener: reloads at once from the new resources.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener {
    void onResourceManagerReload(ResourceManager manager);
}
