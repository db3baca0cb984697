// Stand-in for Fabric's render state extension: extra data kept on a render state by key.
package net.fabricmc.fabric.api.client.rendering.v1;

public interface FabricRenderState {
    <T> T getData(RenderStateDataKey<T> key);

    <T> void setData(RenderStateDataKey<T> key, T value);
}
