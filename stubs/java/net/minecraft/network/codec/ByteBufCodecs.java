// Stand-in for Minecraft's ByteBufCodecs: stream codecs for common values over netty buffers.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;

public final class ByteBufCodecs {
    private ByteBufCodecs() {
    }

    public static final StreamCodec<ByteBuf, Byte> BYTE = StreamCodec.of((buffer, value) -> buffer.writeByte(value), ByteBuf::readByte);

    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buffer, value) -> {
        int rest = value;
        while ((rest & ~0x7F) != 0) {
            buffer.writeByte(rest & 0x7F | 0x80);
            rest >>>= 7;
        }
        buffer.writeByte(rest);
    }, buffer -> {
        int value = 0;
        // This loop keeps reading until a byte lacks the continuation bit, whereas Minecraft fails
        // a VarInt longer than five bytes.
        for (int shift = 0; ; shift += 7) {
            byte b = buffer.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    });

    public static final StreamCodec<ByteBuf, byte[]> BYTE_ARRAY = StreamCodec.of((buffer, value) -> {
        VAR_INT.encode(buffer, value.length);
        buffer.writeBytes(value);
    }, buffer -> {
        byte[] bytes = new byte[VAR_INT.decode(buffer)];
        buffer.readBytes(bytes);
        return bytes;
    });

    /**
     * No length limit applies here, whereas Minecraft's STRING_UTF8 rejects strings over its
     * maximum length.
     */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = BYTE_ARRAY.map(bytes -> new String(bytes, StandardCharsets.UTF_8),
            string -> string.getBytes(StandardCharsets.UTF_8));

    public static final StreamCodec<ByteBuf, Tag> TAG = StreamCodec.of((buffer, tag) -> {
        try {
            NbtIo.writeAnyTag(tag, new ByteBufOutputStream(buffer));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }, buffer -> {
        try {
            // No NbtAccounter bounds the read here, whereas Minecraft's TAG codec limits the
            // decoded size.
            return NbtIo.readAnyTag(new ByteBufInputStream(buffer));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    });

    public static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        return StreamCodec.of((buffer, value) -> TAG.encode(buffer, codec.encodeStart(buffer.registryAccess().createSerializationContext(NbtOps.INSTANCE), value).getOrThrow()),
                buffer -> codec.parse(buffer.registryAccess().createSerializationContext(NbtOps.INSTANCE), TAG.decode(buffer)).getOrThrow());
    }

    public static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> registryKey) {
        return StreamCodec.of((buffer, holder) -> {
            Registry<T> registry = buffer.registryAccess().lookupOrThrow(registryKey);
            VAR_INT.encode(buffer, registry.getId(holder.value()));
        }, buffer -> {
            Registry<T> registry = buffer.registryAccess().lookupOrThrow(registryKey);
            return registry.wrapAsHolder(registry.byId(VAR_INT.decode(buffer)));
        });
    }

    public static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec.CodecOperation<B, V, C> collection(IntFunction<C> factory) {
        return codec -> StreamCodec.of((buffer, values) -> {
            VAR_INT.encode(buffer, values.size());
            values.forEach(value -> codec.encode(buffer, value));
        }, buffer -> {
            int size = VAR_INT.decode(buffer);
            C values = factory.apply(size);
            for (int i = 0; i < size; i++) {
                values.add(codec.decode(buffer));
            }
            return values;
        });
    }

    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return collection(ArrayList::new);
    }
}
