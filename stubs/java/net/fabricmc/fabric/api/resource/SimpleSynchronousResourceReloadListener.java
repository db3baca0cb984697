// Stand-in for Fabric API's SimpleSynchronousResourceReloadListener: a reload listener that runs on the reloading thread.
package net.fabricmc.fabric.api.resource;

public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener {
}
