/*
 * Carries menu opening data as a plain byte array. The server runs a writer into a growable buffer
 * and keeps the written bytes, the record travels through STREAM_CODEC, and the receiver wraps the
 * bytes back into a registry-aware buffer to read them. Writer and reader must agree on the byte
 * layout, since nothing else is stored.
 */
package alabaster.hearthandharvest.fabric.menu;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Stores extra menu data that is sent from the server to the client when a menu is opened.
 *
 * @param bytes The bytes stored for this data, encoded and decoded using {@link ByteBufCodecs#BYTE_ARRAY}
 */
public record MenuExtraData(byte[] bytes)
{
    /**
     * {@link StreamCodec Codec} for transforming instances of this class to and from their byte representation
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, MenuExtraData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE_ARRAY, MenuExtraData::bytes,
            MenuExtraData::new
    );

    /**
     * Constructs extra data from the given buffer-writer, capturing the bytes it writes
     *
     * @param registryAccess The server's registry access
     * @param writer         Writer for writing extra data to the buffer
     * @return New extra data with bytes filled by the buffer-writer
     */
    public static MenuExtraData capture(final RegistryAccess registryAccess, final Consumer<RegistryFriendlyByteBuf> writer)
    {
        // The buffer starts empty with its reader index at zero, so after the writer runs every
        // written byte is readable.
        final RegistryFriendlyByteBuf output = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess);
        writer.accept(output);
        // Copy only the readable bytes instead of the whole backing array
        final byte[] bytes = new byte[output.readableBytes()];
        // For a writer that only calls writeBlockPos, eight bytes are read out here.
        output.readBytes(bytes);
        return new MenuExtraData(bytes);
    }

    /**
     * Returns a new buffer that contains only the encoded bytes for use in encoding/decoding
     *
     * @param registryAccess the registry access to attach to the buffer
     * @return new buffer containing the encoded bytes
     */
    public RegistryFriendlyByteBuf toBuf(final RegistryAccess registryAccess)
    {
        // Each call makes a fresh buffer positioned at the start, so the same data can be read
        // again by another caller.
        final ByteBuf backing = Unpooled.wrappedBuffer(this.bytes);
        return new RegistryFriendlyByteBuf(backing, registryAccess);
    }
}
