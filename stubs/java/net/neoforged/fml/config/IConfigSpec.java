// Stand-in for NeoForge's IConfigSpec (as Forge Config API Port ships it): a config's definition, loaded by the config registry.
package net.neoforged.fml.config;

public interface IConfigSpec {
    /** Called when the config is loaded; values can be read from then on. */
    void acceptConfig();
}
