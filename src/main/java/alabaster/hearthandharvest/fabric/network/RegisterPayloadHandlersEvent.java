/*
 * Supplies payload handler registrars: every registrar call returns a fresh PayloadRegistrar
 * instance.
 */
package alabaster.hearthandharvest.fabric.network;

/**
 * Stand-in for the payload handler registration event; hands out a new {@link PayloadRegistrar}.
 */
public final class RegisterPayloadHandlersEvent {

    public PayloadRegistrar registrar(final String namespace) {
        return new PayloadRegistrar();
    }
}
