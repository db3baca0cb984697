/*
 * Fired each time the game builds its brewing mixes; handlers add theirs to the builder it carries.
 */
package alabaster.hearthandharvest.fabric.event.brewing;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.world.item.alchemy.PotionBrewing;

public class RegisterBrewingRecipesEvent extends Event {
    private final PotionBrewing.Builder builder;

    public RegisterBrewingRecipesEvent(PotionBrewing.Builder builder) {
        this.builder = builder;
    }

    public PotionBrewing.Builder getBuilder() {
        return builder;
    }
}
