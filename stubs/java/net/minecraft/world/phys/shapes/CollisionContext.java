// Stand-in for Minecraft's CollisionContext: who a collision shape is asked for; the empty context asks for no one.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() {
        return new CollisionContext() {
        };
    }
}
