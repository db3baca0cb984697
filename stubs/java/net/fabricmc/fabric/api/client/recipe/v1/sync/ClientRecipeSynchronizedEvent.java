// Stand-in for Fabric API's ClientRecipeSynchronizedEvent: fired when the client receives the server's recipes.
package net.fabricmc.fabric.api.client.recipe.v1.sync;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.fabricmc.fabric.api.recipe.v1.sync.SynchronizedRecipes;
import net.minecraft.client.Minecraft;

@FunctionalInterface
public interface ClientRecipeSynchronizedEvent {
    Event<ClientRecipeSynchronizedEvent> EVENT = EventFactory.createArrayBacked(ClientRecipeSynchronizedEvent.class, listeners -> (client, recipes) -> {
        for (ClientRecipeSynchronizedEvent listener : listeners) {
            listener.onRecipesSynchronized(client, recipes);
        }
    });

    void onRecipesSynchronized(Minecraft client, SynchronizedRecipes recipes);
}
