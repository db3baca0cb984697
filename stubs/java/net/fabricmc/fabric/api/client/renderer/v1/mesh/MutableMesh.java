// Stand-in for Fabric API's mutable mesh: the quads its emitter emits.
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class MutableMesh implements Mesh {
    private final List<QuadView> quads = new ArrayList<>();

    public QuadEmitter emitter() {
        return new QuadEmitter(quads::add);
    }

    public Mesh immutableCopy() {
        List<QuadView> copy = List.copyOf(quads);
        return new Mesh() {
            @Override
            public int size() {
                return copy.size();
            }

            @Override
            public void forEach(Consumer<QuadView> action) {
                copy.forEach(action);
            }
        };
    }

    @Override
    public int size() {
        return quads.size();
    }

    @Override
    public void forEach(Consumer<QuadView> action) {
        quads.forEach(action);
    }
}
