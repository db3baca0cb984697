// Stand-in for Jade's IWailaPlugin: the plugin the jade entrypoint names, given the common then the client registration.
package snownee.jade.api;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {
    }

    default void registerClient(IWailaClientRegistration registration) {
    }
}
