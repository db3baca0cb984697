/*
 * Read-only pair of a player and the ClientInput being updated for them. It does not extend Event,
 * so it has no cancel handling of its own.
 */
package alabaster.hearthandharvest.fabric.client.event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.player.ClientInput;
import net.minecraft.world.entity.player.Player;

@Environment(EnvType.CLIENT)
public class MovementInputUpdateEvent
{
    private final Player player;
    private final ClientInput input;

    public MovementInputUpdateEvent(final Player player, final ClientInput input)
    {
        this.player = player;
        this.input = input;
    }

    /**
     * Returns the player given to the constructor.
     */
    public Player getEntity()
    {
        return this.player;
    }

    public ClientInput getInput()
    {
        return this.input;
    }
}
