// Stand-in for NeoForge's ModConfig (as Forge Config API Port ships it): one registered config of a mod.
package net.neoforged.fml.config;

public record ModConfig(Type type, IConfigSpec spec, String modId) {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP
    }
}
