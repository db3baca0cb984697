/*
 * Holds no data; listeners choose the Pre or Post subclass to subscribe to.
 */
package alabaster.hearthandharvest.fabric.client.event;

import alabaster.hearthandharvest.fabric.eventbus.Event;

public class ClientTickEvent extends Event
{
	public static class Pre extends ClientTickEvent {}
	public static class Post extends ClientTickEvent {}
}
