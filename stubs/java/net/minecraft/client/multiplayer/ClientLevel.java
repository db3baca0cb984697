// Stand-in for Minecraft's client level: the level a client shows, read by its renderers; its block updates mark blocks for re-rendering.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level implements BlockAndTintGetter {
    public final List<BlockPos> rerendered = new ArrayList<>();

    public ClientLevel(RegistryAccess registryAccess) {
        super(true, registryAccess);
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        rerendered.add(pos.immutable());
    }
}
