// Stand-in for Jade's IToggleableProvider: a provider the player could switch off.
package snownee.jade.api;

public interface IToggleableProvider extends IJadeProvider {
}
