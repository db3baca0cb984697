// Stand-in for Fabric API's mesh: a fixed list of quads.
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

import java.util.function.Consumer;

public interface Mesh {
    int size();

    void forEach(Consumer<QuadView> action);

    default void outputTo(QuadEmitter emitter) {
        forEach(quad -> {
            quad.copyTo(emitter);
            emitter.emit();
        });
    }
}
