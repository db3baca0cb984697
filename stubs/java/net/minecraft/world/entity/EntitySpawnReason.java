// Stand-in for Minecraft's EntitySpawnReason: why an entity came into the world.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL,
    BREEDING,
    MOB_SUMMONED,
    SPAWN_ITEM_USE,
    DISPENSER,
    COMMAND,
    EVENT,
    TRIGGERED
}
