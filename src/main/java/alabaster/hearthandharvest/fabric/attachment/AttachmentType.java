/*
 * Holds the settings for one Fabric data attachment: an initial-value supplier, an optional save
 * codec and a copy-on-death flag. It turns them into a real Fabric attachment when registerAs is
 * called. Instances come from builder(...).build(). Until registerAs runs, fabric() and getId()
 * throw. Afterwards the static map lets code find the instance again by its id.
 */
package alabaster.hearthandharvest.fabric.attachment;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for NeoForge's {@code AttachmentType}, backed by one Fabric
 * {@link net.fabricmc.fabric.api.attachment.v1.AttachmentType} that is built when
 * {@link #registerAs} is called. Reads and writes go through {@link Attachments}.
 */
public class AttachmentType<T> {
	private final Supplier<T> initializer;
	private final Codec<T> codec;
	private final boolean copyOnDeath;
	/**
	 * Null until registerAs succeeds; isRegistered and fabric() both test it.
	 */
	private net.fabricmc.fabric.api.attachment.v1.AttachmentType<T> delegate;
	private Identifier id;

	/**
	 * A second registration under the same id replaces the earlier map entry.
	 */
	private static final Map<Identifier, AttachmentType<?>> BY_ID = new ConcurrentHashMap<>();

	private AttachmentType(Supplier<T> initializer, Codec<T> codec, boolean copyOnDeath) {
		this.initializer = initializer;
		this.codec = codec;
		this.copyOnDeath = copyOnDeath;
	}

	public static <T> Builder<T> builder(Supplier<T> initializer) {
		return new Builder<>(initializer);
	}

	/** Builds and registers the Fabric attachment under the given id. */
	public net.fabricmc.fabric.api.attachment.v1.AttachmentType<T> registerAs(Identifier id) {
		// Each instance registers at most once; a second call throws even with a different id.
		if (delegate != null) {
			throw new IllegalStateException("AttachmentType " + id + " registered twice");
		}
		// Only the settings that were actually supplied are applied, so a bare builder yields a
		// non-persistent attachment that is not copied on death.
		var builder = AttachmentRegistry.<T>builder();
		if (initializer != null) {
			builder.initializer(initializer);
		}
		if (codec != null) {
			// Saved with the target only when a codec was given.
			builder.persistent(codec);
		}
		if (copyOnDeath) {
			builder.copyOnDeath();
		}
		// The Fabric attachment is built first, so if buildAndRegister throws, neither the id nor
		// the map entry is recorded.
		delegate = builder.buildAndRegister(id);
		this.id = id;
		BY_ID.put(id, this);
		return delegate;
	}

	/** The underlying Fabric attachment. Only valid once registered. */
	public net.fabricmc.fabric.api.attachment.v1.AttachmentType<T> fabric() {
		if (delegate == null) {
			throw new IllegalStateException(
					"AttachmentType used before its DeferredRegister was flushed.");
		}
		return delegate;
	}

	public boolean isRegistered() {
		return delegate != null;
	}

	public Identifier getId() {
		if (id == null) {
			throw new IllegalStateException(
					"AttachmentType has no id: it was used before its DeferredRegister was flushed.");
		}
		return id;
	}

	/** The attachment registered under an id, or null. */
	public static AttachmentType<?> byId(Identifier id) {
		return BY_ID.get(id);
	}

	public static class Builder<T> {
		private final Supplier<T> initializer;
		private Codec<T> codec;
		private boolean copyOnDeath;

		private Builder(Supplier<T> initializer) {
			this.initializer = initializer;
		}

		public Builder<T> serialize(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		public Builder<T> copyOnDeath() {
			this.copyOnDeath = true;
			return this;
		}

		public AttachmentType<T> build() {
			return new AttachmentType<>(initializer, codec, copyOnDeath);
		}
	}
}
