// Stand-in for Jade's IPluginConfig: the plugin options handed to providers (none are read).
package snownee.jade.api.config;

public interface IPluginConfig {
}
