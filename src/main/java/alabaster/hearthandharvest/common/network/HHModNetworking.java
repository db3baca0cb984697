/*
 * The mod's network payloads. The mod has no payloads of its own beyond those its platform layer
 * registers itself (data map sync, attachment sync), so the registrar is asked for and left empty.
 */
package alabaster.hearthandharvest.common.network;

import alabaster.hearthandharvest.fabric.network.RegisterPayloadHandlersEvent;

public class HHModNetworking {
    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        event.registrar("hearthandharvest");
    }
}
