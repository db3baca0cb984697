// Stand-in for Minecraft's atlas sprite: the texture it stands for and its square in the atlas, laid out in a row (u from index to index + 1, v from 0 to 1).
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(SpriteContents contents, int index) {
    public float getU0() {
        return index;
    }

    public float getU1() {
        return index + 1;
    }

    public float getV0() {
        return 0;
    }

    public float getV1() {
        return 1;
    }

    public float getU(float fraction) {
        return index + fraction;
    }

    public float getV(float fraction) {
        return fraction;
    }
}
