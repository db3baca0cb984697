// Stand-in for Fabric API's attachment sync: a synced attachment set or removed on a server entity goes to the players its predicate picks, and onto the client entity of the same id.
package net.fabricmc.fabric.impl.attachment.sync;

import java.util.Optional;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

@SuppressWarnings("unchecked")
public record AttachmentSyncPayload(int entityId, AttachmentType<Object> attachment, Optional<Object> value) implements CustomPacketPayload {
    private static final Type<AttachmentSyncPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("fabric", "attachment_sync_v1"));

    static {
        PayloadTypeRegistry.clientboundPlay().register(TYPE, StreamCodec.<RegistryFriendlyByteBuf, AttachmentSyncPayload>of((buffer, payload) -> {
            ByteBufCodecs.VAR_INT.encode(buffer, payload.entityId);
            Identifier.STREAM_CODEC.encode(buffer, payload.attachment.identifier());
            buffer.writeBoolean(payload.value.isPresent());
            payload.value.ifPresent(value -> ((StreamCodec<RegistryFriendlyByteBuf, Object>) payload.attachment.syncCodec()).encode(buffer, value));
        }, buffer -> {
            int entityId = ByteBufCodecs.VAR_INT.decode(buffer);
            AttachmentType<Object> attachment = (AttachmentType<Object>) AttachmentRegistry.get(Identifier.STREAM_CODEC.decode(buffer));
            return new AttachmentSyncPayload(entityId, attachment, buffer.readBoolean()
                    ? Optional.of(((StreamCodec<RegistryFriendlyByteBuf, Object>) attachment.syncCodec()).decode(buffer)) : Optional.empty());
        }));
        ClientPlayNetworking.registerGlobalReceiver(TYPE, (payload, context) -> {
            Entity entity = context.client().level == null ? null : context.client().level.getEntity(payload.entityId);
            if (entity != null) {
                entity.setAttached(payload.attachment, payload.value.orElse(null));
            }
        });
    }

    @Override
    public Type<AttachmentSyncPayload> type() {
        return TYPE;
    }

    public static void sync(AttachmentTarget target, AttachmentType<?> attachment, Object value) {
        if (attachment.syncCodec() != null && target instanceof Entity entity && entity.level() instanceof ServerLevel level) {
            // Every player in the level is tested here, not only those tracking the entity as in
            // Fabric API, and only entity targets sync, while Fabric API also syncs block
            // entities, chunks and worlds.
            for (ServerPlayer player : level.players()) {
                if (attachment.syncPredicate().test(target, player)) {
                    ServerPlayNetworking.send(player, new AttachmentSyncPayload(entity.getId(), (AttachmentType<Object>) attachment, Optional.ofNullable(value)));
                }
            }
        }
    }
}
