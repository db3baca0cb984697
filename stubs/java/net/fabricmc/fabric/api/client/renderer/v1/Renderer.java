// Stand-in for Fabric API's renderer: makes meshes.
package net.fabricmc.fabric.api.client.renderer.v1;

import net.fabricmc.fabric.api.client.renderer.v1.mesh.MutableMesh;

@FunctionalInterface
public interface Renderer {
    static Renderer get() {
        return MutableMesh::new;
    }

    MutableMesh mutableMesh();
}
