/*
 * Describes which fluids a recipe accepts, as a Predicate over FluidStack with four private forms:
 * the shared empty ingredient, one fluid, a fluid tag, and an any-of compound. The factories build
 * these forms, and compound unwraps empty and one-element lists, so an ingredient's form depends
 * on how many children it has. Codecs read either a list, which always goes through compound, or a
 * single object with a fluid or tag field, and they write back the matching form. getStacks
 * flattens any form into a deduplicated array of display stacks that is cached on first use, and
 * the network codec sends only that array.
 */
package alabaster.hearthandharvest.fabric.fluids.crafting;

import alabaster.hearthandharvest.fabric.fluids.FluidStack;
import alabaster.hearthandharvest.fabric.fluids.FluidType;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public abstract class FluidIngredient implements Predicate<FluidStack> {
    /**
     * Encodes by casting to Single, so it can only write a single-fluid ingredient; the map codec
     * below chooses it by subclass.
     */
    private static final MapCodec<FluidIngredient> SINGLE_CODEC = BuiltInRegistries.FLUID.holderByNameCodec()
            .validate(h -> h.is(Fluids.EMPTY.builtInRegistryHolder())
                    ? DataResult.error(() -> "Fluid must not be minecraft:empty") : DataResult.success(h))
            .xmap(FluidIngredient::single, i -> ((Single) i).fluid).fieldOf("fluid");
    private static final MapCodec<FluidIngredient> TAG_CODEC = TagKey.codec(Registries.FLUID)
            .xmap(FluidIngredient::tag, i -> ((Tag) i).tag).fieldOf("tag");
    /**
     * Decoding tries the fluid field first and falls back to the tag field. Encoding sends Single
     * to the fluid form and Tag to the tag form, and throws for the empty and compound forms.
     */
    public static final MapCodec<FluidIngredient> MAP_CODEC_NONEMPTY =
            Codec.mapEither(SINGLE_CODEC, TAG_CODEC).xmap(e -> e.map(i -> i, i -> i), i -> {
                if (i instanceof Single) return Either.left(i);
                else if (i instanceof Tag) return Either.right(i);
                else throw new IllegalStateException("Only a single-fluid or tag fluid ingredient has a map form: " + i);
            });

    private static final Codec<FluidIngredient> MAP_CODEC_CODEC = MAP_CODEC_NONEMPTY.codec();
    public static final Codec<List<FluidIngredient>> LIST_CODEC = MAP_CODEC_CODEC.listOf();
    /**
     * Rejects an empty list in both directions, because validate also checks the value on encode.
     */
    public static final Codec<List<FluidIngredient>> LIST_CODEC_NON_EMPTY = LIST_CODEC.validate(list ->
        list.isEmpty() ?
            DataResult.error(() -> "Fluid ingredient cannot be empty, at least one item must be defined") :
            DataResult.success(list)
    );
    public static final Codec<FluidIngredient> CODEC = codec(true);
    public static final Codec<FluidIngredient> CODEC_NON_EMPTY = codec(false);
    /**
     * The network form keeps no structure: a tag or compound is written as its flattened stack
     * list and read back as a compound of single-fluid ingredients, with the stack amounts
     * dropped. An empty ingredient is sent as an empty list and decodes back to empty through
     * compound.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FluidIngredient> STREAM_CODEC = new StreamCodec<>() {
        private final StreamCodec<RegistryFriendlyByteBuf, List<FluidStack>> fluids =
                FluidStack.STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

        @Override
        public void encode(RegistryFriendlyByteBuf buf, FluidIngredient ingredient) {
            fluids.encode(buf, Arrays.asList(ingredient.getStacks()));
        }

        @Override
        public FluidIngredient decode(RegistryFriendlyByteBuf buf) {
            return compound(fluids.decode(buf).stream().map(FluidIngredient::single).toList());
        }
    };

    /**
     * Filled on the first getStacks call and never recomputed, so a tag ingredient keeps the
     * members it resolved to at that time.
     */
    @Nullable
    private FluidStack[] stacks;

    private static Codec<FluidIngredient> codec(boolean allowEmpty) {
        var listCodec = allowEmpty ? LIST_CODEC : LIST_CODEC_NON_EMPTY;
        // Either tries the list form first, then the map form. A decoded list goes through
        // compound, so [] becomes the empty ingredient and a one-element list becomes that
        // element, while a lone object decodes directly. On encode, a compound writes its
        // children, the empty ingredient writes [] (which CODEC_NON_EMPTY then rejects), and the
        // other forms write their map form.
        return Codec.either(listCodec, MAP_CODEC_CODEC)
                .xmap(e -> e.map(FluidIngredient::compound, i -> i), i -> {
                    if (i instanceof Compound compound)
                        return Either.left(compound.children);
                    else if (i.isEmpty())
                        return Either.left(List.of());
                    else
                        return Either.right(i);
                });
    }

    public final FluidStack[] getStacks() {
        if (stacks == null) {
            // Keyed by fluid, so a fluid produced by several children appears once, in first-seen
            // order and with the first stack's amount. For example, a compound of fluid A and a
            // tag holding A and B yields A, then B.
            var unique = new LinkedHashMap<Fluid, FluidStack>();
            generateStacks().forEach(s -> unique.putIfAbsent(s.getFluid(), s));
            stacks = unique.values().toArray(FluidStack[]::new);
        }
        return stacks;
    }

    @Override
    public abstract boolean test(FluidStack stack);

    protected abstract Stream<FluidStack> generateStacks();

    /**
     * True for every form here, since no subclass overrides it.
     */
    public boolean isSimple() {
        return true;
    }

    /**
     * Checks identity with the shared empty instance. A tag with no members is not empty by this
     * test, although hasNoFluids is true for it.
     */
    public final boolean isEmpty() {
        return this == Empty.INSTANCE;
    }

    public final boolean hasNoFluids() {
        return getStacks().length == 0;
    }

    public static FluidIngredient empty() {
        return Empty.INSTANCE;
    }

    public static FluidIngredient of() {
        return empty();
    }

    /**
     * Keeps only each stack's fluid; the amounts are dropped.
     */
    public static FluidIngredient of(FluidStack... fluids) {
        return compound(Arrays.stream(fluids).map(s -> single(s.getFluid())).toList());
    }

    public static FluidIngredient of(Fluid... fluids) {
        return compound(Arrays.stream(fluids).map(FluidIngredient::single).toList());
    }

    public static FluidIngredient single(FluidStack stack) {
        return single(stack.getFluid());
    }

    public static FluidIngredient single(Fluid fluid) {
        return single(fluid.builtInRegistryHolder());
    }

    public static FluidIngredient single(Holder<Fluid> holder) {
        return new Single(holder);
    }

    public static FluidIngredient tag(TagKey<Fluid> tag) {
        return new Tag(tag);
    }

    /**
     * A single child is returned unwrapped, and no children give the shared empty instance. Nested
     * compounds are not flattened, and duplicate children are kept.
     */
    public static FluidIngredient compound(List<FluidIngredient> children) {
        if (children.isEmpty())
            return empty();
        if (children.size() == 1)
            return children.getFirst();

        return new Compound(children);
    }

    private static final class Empty extends FluidIngredient {
        static final Empty INSTANCE = new Empty();

        @Override
        public boolean test(FluidStack stack) {
            // Matches only an empty stack.
            return stack.isEmpty();
        }

        @Override
        protected Stream<FluidStack> generateStacks() {
            return Stream.empty();
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj;
        }

        @Override
        public String toString() {
            return "FluidIngredient[]";
        }
    }

    private static final class Single extends FluidIngredient {
        private final Holder<Fluid> fluid;

        Single(Holder<Fluid> fluid) {
            // Rejects the empty fluid, so the shared Empty instance stays the only form that means
            // no fluid.
            if (fluid.is(Fluids.EMPTY.builtInRegistryHolder()))
                throw new IllegalStateException("A single fluid ingredient must not be minecraft:empty, use FluidIngredient.empty()");
            this.fluid = fluid;
        }

        @Override
        public boolean test(FluidStack stack) {
            // Compares the fluid only, ignoring the amount and any other stack data.
            return stack.getFluid() == fluid.value();
        }

        @Override
        protected Stream<FluidStack> generateStacks() {
            // Display stacks use a fixed amount of 1000, not an amount taken from any recipe.
            return Stream.of(new FluidStack(fluid, FluidType.BUCKET_VOLUME));
        }

        @Override
        public int hashCode() {
            return fluid.value().hashCode();
        }

        /**
         * Equal when both wrap the same fluid value, even through different holder objects.
         */
        @Override
        public boolean equals(Object obj) {
            return this == obj
                    || obj instanceof Single other && other.fluid.value() == fluid.value();
        }

        @Override
        public String toString() {
            // Prints ? when the holder has no registry key.
            return "FluidIngredient["
                    + fluid.unwrapKey().map(k -> k.identifier().toString()).orElse("?") + "]";
        }
    }

    private static final class Tag extends FluidIngredient {
        private final TagKey<Fluid> tag;

        Tag(TagKey<Fluid> tag) {
            this.tag = tag;
        }

        @Override
        public boolean test(FluidStack stack) {
            return stack.is(tag);
        }

        @Override
        protected Stream<FluidStack> generateStacks() {
            // A tag that is not bound gives an empty Optional and so no stacks, which makes such
            // an ingredient report hasNoFluids.
            return BuiltInRegistries.FLUID.get(tag).stream()
                    .flatMap(HolderSet::stream)
                    .map(f -> new FluidStack(f, FluidType.BUCKET_VOLUME));
        }

        @Override
        public int hashCode() {
            return tag.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj
                    || obj instanceof Tag other && other.tag.equals(tag);
        }

        @Override
        public String toString() {
            return "FluidIngredient[#" + tag.location() + "]";
        }
    }

    private static final class Compound extends FluidIngredient {
        private final List<FluidIngredient> children;

        Compound(List<FluidIngredient> children) {
            // The copy is immutable, so later changes to the caller's list do not alter the
            // ingredient.
            this.children = List.copyOf(children);
        }

        @Override
        public boolean test(FluidStack stack) {
            // Children are tried in order, and the first match returns true.
            for (var child : children) {
                if (child.test(stack))
                    return true;
            }

            return false;
        }

        @Override
        protected Stream<FluidStack> generateStacks() {
            var all = new ArrayList<FluidStack>();
            for (var child : children) {
                // Reuses each child's cached stacks. Duplicates across children are removed
                // afterwards by getStacks.
                all.addAll(Arrays.asList(child.getStacks()));
            }

            return all.stream();
        }

        @Override
        public int hashCode() {
            return Objects.hash(children);
        }

        @Override
        public boolean equals(Object obj) {
            // Compares the lists in order, so the same children in a different order are not
            // equal.
            return this == obj
                    || obj instanceof Compound other && other.children.equals(children);
        }

        @Override
        public String toString() {
            return "FluidIngredient" + children;
        }
    }
}
