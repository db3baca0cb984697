/*
 * A mutable amount of fluid plus a component patch, with NBT codecs, a network codec and
 * conversions to and from Fabric's FluidVariant. A stack counts as empty when it is the shared
 * EMPTY instance, holds Fluids.EMPTY or has an amount of zero or less, and getFluid and getAmount
 * then report empty values. Mutators refuse to touch EMPTY. Component reads scan the patch with
 * raw. Writes never edit the patch in place; rebuild makes a new patch, so stacks that share the
 * old one are unaffected.
 */
package alabaster.hearthandharvest.fabric.fluids;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributes;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.Nullable;

public final class FluidStack {
    /**
     * Shared sentinel: mutators test for it by identity, and copy, copyWithAmount, of and the
     * stream decoder all return this same instance for empty results.
     */
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY.builtInRegistryHolder(), 0, DataComponentPatch.EMPTY);

    /**
     * Writes the fluid id, the raw amount and the components, which are omitted when the patch is
     * empty. The amount is not checked, so amount 0 decodes to a new stack that is empty but is
     * not EMPTY.
     */
    public static final Codec<FluidStack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BuiltInRegistries.FLUID.holderByNameCodec().fieldOf("id").forGetter(FluidStack::getFluidHolder),
            Codec.INT.fieldOf("amount").forGetter(FluidStack::getAmount),
            DataComponentPatch.CODEC.optionalFieldOf("components", DataComponentPatch.EMPTY).forGetter(FluidStack::getComponentsPatch)
    ).apply(instance, FluidStack::new));

    /**
     * Wraps CODEC under a "fluid" field: an empty stack encodes as a missing field, and a missing
     * field decodes to EMPTY.
     */
    public static final Codec<FluidStack> OPTIONAL_CODEC = Codec.lazyInitialized(() -> {
        return CODEC.optionalFieldOf("fluid").xmap(
                opt -> opt.orElse(FluidStack.EMPTY),
                stack -> stack.isEmpty() ? Optional.empty() : Optional.of(stack)
        ).codec();
    });

    public static final StreamCodec<RegistryFriendlyByteBuf, FluidStack> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public FluidStack decode(RegistryFriendlyByteBuf buf) {
            int amount = ByteBufCodecs.VAR_INT.decode(buf);
            // An empty stack is written as a single varint 0 and nothing else, so decoding must
            // stop here without reading a holder or patch, or the buffer would go out of step.
            if (amount <= 0) return FluidStack.EMPTY;
            Holder<Fluid> fluid = ByteBufCodecs.holderRegistry(Registries.FLUID).decode(buf);
            DataComponentPatch patch = DataComponentPatch.STREAM_CODEC.decode(buf);
            return new FluidStack(fluid, amount, patch);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, FluidStack obj) {
            if (obj.isEmpty()) {
                ByteBufCodecs.VAR_INT.encode(buf, 0);
                return;
            }
            // Amount, then fluid, then patch: this order must match the reads in decode.
            ByteBufCodecs.VAR_INT.encode(buf, obj.getAmount());
            ByteBufCodecs.holderRegistry(Registries.FLUID).encode(buf, obj.getFluidHolder());
            DataComponentPatch.STREAM_CODEC.encode(buf, obj.getComponentsPatch());
        }
    };

    /**
     * Same object as STREAM_CODEC, which already writes empty stacks as a lone 0.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FluidStack> OPTIONAL_STREAM_CODEC = FluidStack.STREAM_CODEC;

    private final Holder<Fluid> fluid;
    private int amount;
    private DataComponentPatch components;

    public FluidStack(Holder<Fluid> fluid, int amount, DataComponentPatch components) {
        this.fluid = fluid;
        this.amount = amount;
        this.components = components;
    }

    public FluidStack(Holder<Fluid> fluid, int amount) {
        this(fluid, amount, DataComponentPatch.EMPTY);
    }

    public FluidStack(Fluid fluid, int amount) {
        this(fluid.builtInRegistryHolder(), amount, DataComponentPatch.EMPTY);
    }

    public Fluid getFluid() {
        // A stack whose amount has dropped to 0 still holds its fluid, but this getter reports
        // Fluids.EMPTY for it.
        return isEmpty() ? Fluids.EMPTY : fluid.value();
    }

    public FluidType getFluidType() {
        return FluidType.of(getFluid());
    }

    public Holder<Fluid> getFluidHolder() {
        return fluid;
    }

    public Component getHoverName() {
        return FluidVariantAttributes.getName(FluidVariant.of(getFluid()));
    }

    public DataComponentPatch getComponentsPatch() {
        return components;
    }

    public FluidVariant toVariant() {
        return isEmpty() ? FluidVariant.blank() : FluidVariant.of(getFluid(), components);
    }

    public static FluidStack of(FluidVariant variant, int mb) {
        // A blank variant gives EMPTY whatever mb is; otherwise mb is stored unchecked, so mb 0
        // gives a new stack that isEmpty but is not EMPTY.
        return variant.isBlank() ? EMPTY : new FluidStack(variant.getFluid().builtInRegistryHolder(), mb, variant.getComponentsPatch());
    }

    @Nullable
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T get(DataComponentType<? extends T> type) {
        // raw gives null when the patch has no entry, and Optional.empty when the patch marks the
        // type removed; both come out as null here.
        Optional optional = this.raw(type);
        return (T) (optional == null ? null : optional.orElse(null));
    }

    // Returns the patch entry for the type, or null when the patch has no entry for it
    @Nullable
    private Optional<?> raw(DataComponentType<?> type) {
        // Linear scan comparing component types by identity; the patch is small, so no lookup map
        // is kept.
        for (Map.Entry<DataComponentType<?>, Optional<?>> entry : this.components.entrySet()) {
            if (entry.getKey() == type) {
                return entry.getValue();
            }
        }
        return null;
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = this.get(type);
        return value != null ? value : defaultValue;
    }

    public boolean has(DataComponentType<?> type) {
        // Only the patch is consulted: this is true only for a type the patch sets, and false both
        // for absent types and for types marked removed.
        return this.get(type) != null;
    }

    @Nullable
    public <T> T set(DataComponentType<T> type, @Nullable T value) {
        if (this == EMPTY) throw new UnsupportedOperationException("Cannot modify FluidStack.EMPTY");

        // Read first so the old value can be returned after the patch is replaced.
        T previous = this.get(type);

        if (value == null) {
            this.remove(type);
            return previous;
        }

        // Assigns a fresh patch; the old patch object is only read, so copies that share it keep
        // their values.
        this.components = this.rebuild(type, value);
        return previous;
    }

    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        if (this == EMPTY) throw new UnsupportedOperationException("Cannot modify FluidStack.EMPTY");

        T previous = this.get(type);

        // A rebuild happens only when the patch has an entry for the type, so removing an absent
        // type leaves the patch object unchanged.
        if (this.raw(type) != null) {
            this.components = this.rebuild(type, null);
        }

        return previous;
    }

    // Copies the present entries except the changed type, then adds the new value if there is one
    @SuppressWarnings({"unchecked", "rawtypes"})
    private DataComponentPatch rebuild(DataComponentType<?> changed, @Nullable Object value) {
        DataComponentPatch.Builder builder = DataComponentPatch.builder();

        for (Map.Entry<DataComponentType<?>, Optional<?>> entry : this.components.entrySet()) {
            // Entries whose value is empty, the removal markers, are not carried over, so every
            // rebuilt patch holds set values only.
            if (entry.getKey() != changed && !entry.getValue().isEmpty()) {
                builder.set((DataComponentType) entry.getKey(), entry.getValue().get());
            }
        }

        if (value != null) {
            builder.set((DataComponentType) changed, value);
        }

        return builder.build();
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        if (this == EMPTY) throw new UnsupportedOperationException("Cannot modify FluidStack.EMPTY");
        this.amount = amount;
    }

    public void grow(int amount) {
        // Uses the raw field, not getAmount, so a stack at -50 grown by 100 ends at 50; the sum is
        // plain int arithmetic and wraps past Integer.MAX_VALUE. On EMPTY, setAmount throws.
        this.setAmount(this.amount + amount);
    }

    public void shrink(int amount) {
        // Shrinking 250 by 300 stores -50; the stack then reads as empty with getAmount 0 but
        // keeps its fluid and patch.
        this.setAmount(this.amount - amount);
    }

    public boolean isEmpty() {
        // Three separate ways to be empty; callers should test this rather than comparing with
        // EMPTY.
        return this == EMPTY || fluid.value() == Fluids.EMPTY || amount <= 0;
    }

    public FluidStack copy() {
        // Shares the holder and patch reference; since set and remove replace the patch instead of
        // editing it, later edits on either stack do not show in the other.
        return isEmpty() ? EMPTY : new FluidStack(this.fluid, this.amount, this.components);
    }

    public FluidStack copyWithAmount(int amount) {
        // A non-positive requested amount also yields EMPTY.
        if (isEmpty() || amount <= 0) return EMPTY;
        return new FluidStack(this.fluid, amount, this.components);
    }

    public static boolean isSameFluidSameComponents(FluidStack a, FluidStack b) {
        // Any two empty stacks match, even with different stored fluids; amount is never compared
        // here.
        if (a.isEmpty() && b.isEmpty()) return true;
        if (a.isEmpty() != b.isEmpty()) return false;
        return a.fluid.value() == b.fluid.value() && Objects.equals(a.components, b.components);
    }

    public static boolean isSameFluid(FluidStack a, FluidStack b) {
        // Goes through getFluid, so every empty stack counts as Fluids.EMPTY.
        return a.getFluid() == b.getFluid();
    }

    public Tag save(HolderLookup.Provider registries, Tag outputTag) {
        // Encodes with registry-aware NBT ops into outputTag; getOrThrow throws if encoding fails.
        return CODEC.encode(this, registries.createSerializationContext(NbtOps.INSTANCE), outputTag)
                .getOrThrow();
    }

    public Tag save(HolderLookup.Provider registries) {
        return this.save(registries, new CompoundTag());
    }

    public static Optional<FluidStack> parse(HolderLookup.Provider registries, Tag tag) {
        // A tag that fails to decode gives Optional.empty rather than an exception.
        return CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), tag).result();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FluidStack other)) return false;
        // Compares the stored amount field plus fluid and components.
        return this.amount == other.amount && isSameFluidSameComponents(this, other);
    }

    @Override
    public int hashCode() {
        // Every empty stack hashes to 0 whatever it stores.
        return this.isEmpty() ? 0 : Objects.hash(this.fluid.value(), this.amount, this.components);
    }

    @Override
    public String toString() {
        // For example 250 mB of water prints as "250mB minecraft:water".
        return isEmpty() ? "FluidStack.EMPTY"
                : this.amount + "mB " + BuiltInRegistries.FLUID.getKey(this.fluid.value());
    }

    public boolean is(TagKey<Fluid> tag) {
        // Empty stacks check the tag against Fluids.EMPTY.
        return getFluid().builtInRegistryHolder().is(tag);
    }

    public boolean is(Fluid fluid) {
        return getFluid() == fluid;
    }

    public static boolean matches(FluidStack first, FluidStack second) {
        if (first == second) {
            return true;
        } else {
            // Compares getAmount, which is 0 for any empty stack, so two empty stacks always
            // match.
            return first.getAmount() != second.getAmount()
                    ? false
                    : isSameFluidSameComponents(first, second);
        }
    }
}
