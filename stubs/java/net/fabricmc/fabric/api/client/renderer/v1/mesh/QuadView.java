// Stand-in for Fabric API's quad view: one quad's corner positions and texture coordinates, its faces, tint index and chunk layer.
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.core.Direction;
import org.jspecify.annotations.Nullable;

public class QuadView {
    protected final float[] positions = new float[12];
    protected final float[] uvs = new float[8];
    protected @Nullable Direction nominalFace;
    protected @Nullable Direction cullFace;
    protected int tintIndex = -1;
    protected @Nullable ChunkSectionLayer chunkLayer;

    public float x(int vertex) {
        return positions[vertex * 3];
    }

    public float y(int vertex) {
        return positions[vertex * 3 + 1];
    }

    public float z(int vertex) {
        return positions[vertex * 3 + 2];
    }

    public float u(int vertex) {
        return uvs[vertex * 2];
    }

    public float v(int vertex) {
        return uvs[vertex * 2 + 1];
    }

    public int tintIndex() {
        return tintIndex;
    }

    void copyTo(QuadView target) {
        System.arraycopy(positions, 0, target.positions, 0, positions.length);
        System.arraycopy(uvs, 0, target.uvs, 0, uvs.length);
        target.nominalFace = nominalFace;
        target.cullFace = cullFace;
        target.tintIndex = tintIndex;
        target.chunkLayer = chunkLayer;
    }
}
