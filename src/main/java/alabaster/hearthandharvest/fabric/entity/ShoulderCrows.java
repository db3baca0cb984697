/*
 * Tracks which of a player's shoulder slots hold a crow, using a one-byte Fabric attachment that
 * is synced to every client. The server calls update to recompute the mask from the player's
 * shoulder entity tags, and onLeft and onRight read the same attachment. A player with no crows
 * has no attachment at all, which the readers treat as an empty mask.
 */
package alabaster.hearthandharvest.fabric.entity;

import alabaster.hearthandharvest.common.registry.HHModEntities;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Per-player shoulder-crow state.
 * <p>
 * A tiny synced attachment caches which shoulder slots hold crow entity data,
 * as a 2-bit mask. The attachment is removed when neither shoulder holds a crow.
 */
public final class ShoulderCrows
{
    private ShoulderCrows() {}

    /** Bit 0 = crow on the LEFT shoulder slot. */
    private static final byte LEFT = 1;

    /** Bit 1 = crow on the RIGHT shoulder slot. */
    private static final byte RIGHT = 2;

    /**
     * Shoulder-crow mask, synced to all players.
     */
    public static final AttachmentType<Byte> TYPE = AttachmentRegistry.<Byte>builder()
            .syncWith(ByteBufCodecs.BYTE, AttachmentSyncPredicate.all())
            .buildAndRegister(Identifier.fromNamespaceAndPath("hearthandharvest", "shoulder_crows"));

    /**
     * Calling this loads the class, which runs TYPE's static initializer and so registers the
     * attachment.
     */
    public static void init() {}

    /** Recompute the player's shoulder-crow mask. */
    public static void update(ServerPlayer player)
    {
        // Example: a crow only on the right gives 0|2 = 2; crows on both shoulders give 1|2 = 3.
        byte value = (byte) (
                (isCrow(player.getShoulderEntityLeft())  ? LEFT : 0) |
                        (isCrow(player.getShoulderEntityRight()) ? RIGHT : 0)
        );

        Byte current = player.getAttached(TYPE);
        // An empty mask removes the attachment instead of storing 0, so absence alone means no
        // crow.
        if (value == 0)
        {
            if (current != null)
            {
                player.removeAttached(TYPE);
            }
        } else if (current == null || current != value)
        {
            player.setAttached(TYPE, value);
        }
    }

    public static boolean onLeft(Player player)
    {
        Byte mask = player.getAttached(TYPE);
        // A missing attachment reads as no crow on either shoulder.
        return mask != null && (mask & LEFT) != 0;
    }

    public static boolean onRight(Player player)
    {
        Byte mask = player.getAttached(TYPE);
        return mask != null && (mask & RIGHT) != 0;
    }

    /** Whether the shoulder slot entity data describes one of our crows. */
    private static boolean isCrow(CompoundTag nbt)
    {
        // The id string stored in the shoulder tag is compared with the crow entity type's
        // registry key; a tag without an id fails the contains check.
        return nbt.contains("id") && nbt.getStringOr("id", "").equals(BuiltInRegistries.ENTITY_TYPE.getKey(HHModEntities.CROW.get()).toString());
    }
}
