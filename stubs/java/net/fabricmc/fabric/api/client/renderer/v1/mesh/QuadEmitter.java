// Stand-in for Fabric API's quad emitter: a quad being edited, handed to its output on emit; a baked quad copied in spans its whole sprite.
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

import java.util.function.Consumer;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

public class QuadEmitter extends QuadView {
    private final Consumer<QuadView> output;

    QuadEmitter(Consumer<QuadView> output) {
        this.output = output;
    }

    public QuadEmitter fromBakedQuad(BakedQuad quad) {
        Vector3fc[] corners = {quad.position0(), quad.position1(), quad.position2(), quad.position3()};
        TextureAtlasSprite sprite = quad.sprite();
        // Texture coordinates come from the sprite's full bounds, not from the baked quad's own
        // vertex data as in Fabric API.
        float[][] uv = {{sprite.getU0(), sprite.getV0()}, {sprite.getU0(), sprite.getV1()}, {sprite.getU1(), sprite.getV1()},
                {sprite.getU1(), sprite.getV0()}};
        for (int i = 0; i < 4; i++) {
            pos(i, corners[i].x(), corners[i].y(), corners[i].z());
            uv(i, uv[i][0], uv[i][1]);
        }
        nominalFace = quad.direction();
        cullFace = null;
        tintIndex = quad.tintIndex();
        chunkLayer = null;
        return this;
    }

    public QuadEmitter pos(int vertex, float x, float y, float z) {
        positions[vertex * 3] = x;
        positions[vertex * 3 + 1] = y;
        positions[vertex * 3 + 2] = z;
        return this;
    }

    public QuadEmitter uv(int vertex, float u, float v) {
        uvs[vertex * 2] = u;
        uvs[vertex * 2 + 1] = v;
        return this;
    }

    public QuadEmitter nominalFace(@Nullable Direction face) {
        nominalFace = face;
        return this;
    }

    public QuadEmitter cullFace(@Nullable Direction face) {
        cullFace = face;
        return this;
    }

    public QuadEmitter tintIndex(int tintIndex) {
        this.tintIndex = tintIndex;
        return this;
    }

    public QuadEmitter chunkLayer(ChunkSectionLayer layer) {
        chunkLayer = layer;
        return this;
    }

    /**
     * The emitter keeps its fields after emit, unlike Fabric API, which resets it to defaults.
     */
    public QuadEmitter emit() {
        QuadView quad = new QuadView();
        copyTo(quad);
        output.accept(quad);
        return this;
    }
}
