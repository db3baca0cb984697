package alabaster.hearthandharvest.fabric.attachment;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;

/**
 * Static accessors in the shape of NeoForge's {@code getData}/{@code setData}/{@code hasData},
 * routed to Fabric's {@code AttachmentTarget} interface.
 */
public final class Attachments {
	/**
	 * Private constructor: the class only has static methods.
	 */
	private Attachments() {
	}

	public static <T> T getData(Object target, AttachmentType<T> type) {
		// getAttachedOrCreate stores the initializer's value when nothing is attached yet, so a
		// read can create data on the target.
		return ((AttachmentTarget) target).getAttachedOrCreate(type.fabric());
	}

	/**
	 * Each Supplier overload resolves the supplier on every call and delegates to the direct form.
	 */
	public static <T> T getData(Object target, Supplier<AttachmentType<T>> type) {
		return getData(target, type.get());
	}

	public static <T> void setData(Object target, AttachmentType<T> type, T value) {
		((AttachmentTarget) target).setAttached(type.fabric(), value);
	}

	public static <T> void setData(Object target, Supplier<AttachmentType<T>> type, T value) {
		setData(target, type.get(), value);
	}

	/**
	 * Unlike getData, this never creates a value.
	 */
	public static <T> boolean hasData(Object target, AttachmentType<T> type) {
		return ((AttachmentTarget) target).hasAttached(type.fabric());
	}

	public static <T> boolean hasData(Object target, Supplier<AttachmentType<T>> type) {
		return hasData(target, type.get());
	}
}
