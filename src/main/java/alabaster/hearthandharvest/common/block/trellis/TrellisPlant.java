/*
 * Defines the record that datapack files decode into for the trellis plant registry, plus the
 * nested records and enums for its optional parts. CODEC gives each field its range and default,
 * and onNewRegistry must run when registries are created so that the lookup helpers can find the
 * registry. Both helpers return null rather than throw when the registry, the id or a match is
 * missing. Planting goes from stack to id through findByPlantingItem, then from id to definition
 * through get. Growth state is only an integer age, which isMature, canHarvest and glows compare
 * against maxAge.
 */
package alabaster.hearthandharvest.common.block.trellis;

import alabaster.hearthandharvest.fabric.registries.DataPackRegistryEvent;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.StringRepresentable;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.IntProviders;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/**
 * Data-driven definition of a plant that can occupy a trellis: how it is planted,
 * how it grows, and what comes off it.
 */
public record TrellisPlant(
        Ingredient plantingItem,
        int maxAge,
        float growthChance,
        Optional<Spread> spread,
        Optional<TagKey<Block>> soil,
        Optional<Harvest> harvest,
        Optional<ItemStackTemplate> shearDrop,
        boolean bonemealable,
        boolean crowEdible,
        Optional<Item> seasonItem,
        Optional<ContactEffect> contactEffect,
        Optional<Glow> glow
) {
    /**
     * Only planting_item is required, and omitted fields take defaults. For example, a file with
     * just planting_item yields maxAge 0, growthChance 0.2, bonemealable and crowEdible false, and
     * every Optional empty, so that plant counts as mature from age 0. A max_age outside 0–15 or a
     * growth_chance outside 0–1 makes decoding fail.
     */
    public static final Codec<TrellisPlant> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Ingredient.CODEC.fieldOf("planting_item").forGetter(TrellisPlant::plantingItem),
            Codec.intRange(0, 15).optionalFieldOf("max_age", 0).forGetter(TrellisPlant::maxAge),
            Codec.floatRange(0.0F, 1.0F).optionalFieldOf("growth_chance", 0.20F).forGetter(TrellisPlant::growthChance),
            Spread.CODEC.optionalFieldOf("spread").forGetter(TrellisPlant::spread),
            TagKey.hashedCodec(Registries.BLOCK).optionalFieldOf("soil").forGetter(TrellisPlant::soil),
            Harvest.CODEC.optionalFieldOf("harvest").forGetter(TrellisPlant::harvest),
            ItemStackTemplate.CODEC.optionalFieldOf("shear_drop").forGetter(TrellisPlant::shearDrop),
            Codec.BOOL.optionalFieldOf("bonemealable", false).forGetter(TrellisPlant::bonemealable),
            Codec.BOOL.optionalFieldOf("crow_edible", false).forGetter(TrellisPlant::crowEdible),
            BuiltInRegistries.ITEM.byNameCodec().optionalFieldOf("season_item").forGetter(TrellisPlant::seasonItem),
            ContactEffect.CODEC.optionalFieldOf("contact_effect").forGetter(TrellisPlant::contactEffect),
            Glow.CODEC.optionalFieldOf("glow").forGetter(TrellisPlant::glow)
    ).apply(instance, TrellisPlant::new));

    /**
     * The registry key hearthandharvest:trellis_plant is used both to register the registry and to
     * look it up in get and findByPlantingItem.
     */
    public static final ResourceKey<Registry<TrellisPlant>> REGISTRY_KEY = ResourceKey.createRegistryKey(
            Identifier.fromNamespaceAndPath("hearthandharvest", "trellis_plant"));

    /** Registers the trellis plant datapack registry. */
    public static void onNewRegistry(DataPackRegistryEvent.NewRegistry event) {
        event.dataPackRegistry(REGISTRY_KEY, CODEC, CODEC);
    }

    /** The plant a trellis names, or {@code null} when nothing grows there. */
    @Nullable
    public static TrellisPlant get(RegistryAccess access, @Nullable Identifier id) {
        // A null id stands for an empty trellis, as LegacyTrellisPlant.NONE's id does, and returns
        // before any registry access.
        if (id == null) {
            return null;
        }
        // Yields null both when this access has no such registry and when no entry carries the id.
        return access.lookup(REGISTRY_KEY).map(registry -> registry.getValue(id)).orElse(null);
    }

    /**
     * The id of the first plant whose planting item accepts the stack, or {@code null}
     * when none does.
     */
    @Nullable
    public static Identifier findByPlantingItem(RegistryAccess access, ItemStack stack) {
        // An empty stack returns null without scanning the registry.
        if (stack.isEmpty()) {
            return null;
        }
        Registry<TrellisPlant> registry = access.lookup(REGISTRY_KEY).orElse(null);
        if (registry == null) {
            return null;
        }
        // Scanning follows the registry's entry order, so when two plants accept the same stack,
        // the one met first wins.
        for (Map.Entry<ResourceKey<TrellisPlant>, TrellisPlant> entry : registry.entrySet()) {
            if (entry.getValue().plantingItem().test(stack)) {
                return entry.getKey().identifier();
            }
        }
        return null;
    }

    /** How the plant grows across the trellis, and how far it climbs. */
    public record Spread(Pattern pattern, float chance, Optional<Integer> maxHeight) {
        /**
         * A spread entry must give chance within 0–1. The pattern defaults to CREEPING, and
         * max_height stays empty when absent but must be within 0–384 when given.
         */
        public static final Codec<Spread> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Pattern.CODEC.optionalFieldOf("pattern", Pattern.CREEPING).forGetter(Spread::pattern),
                Codec.floatRange(0.0F, 1.0F).fieldOf("chance").forGetter(Spread::chance),
                Codec.intRange(0, 384).optionalFieldOf("max_height").forGetter(Spread::maxHeight)
        ).apply(instance, Spread::new));
    }

    /** The grown plant's yield, and the age the plant goes back to after giving it. */
    public record Harvest(Item item, IntProvider count, int resetAge, Optional<Holder<SoundEvent>> sound,
                          List<BonusDrop> bonus) {
        /**
         * Only item is required. The count defaults to exactly 1 and must come from a positive
         * provider, reset_age must be within 0–15 and defaults to 0, and bonus defaults to an
         * empty list.
         */
        public static final Codec<Harvest> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(Harvest::item),
                IntProviders.POSITIVE_CODEC.optionalFieldOf("count", ConstantInt.of(1)).forGetter(Harvest::count),
                Codec.intRange(0, 15).optionalFieldOf("reset_age", 0).forGetter(Harvest::resetAge),
                SoundEvent.CODEC.optionalFieldOf("sound").forGetter(Harvest::sound),
                BonusDrop.CODEC.listOf().optionalFieldOf("bonus", List.of()).forGetter(Harvest::bonus)
        ).apply(instance, Harvest::new));
    }

    /**
     * An extra drop this plant yields with some chance, over and above {@link Harvest}'s
     * guaranteed drop.
     */
    public record BonusDrop(Item item, float chance, IntProvider count) {
        /**
         * The chance is required and limited to 0–1, while the count defaults to a constant 1 and
         * must be positive.
         */
        public static final Codec<BonusDrop> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(BonusDrop::item),
                Codec.floatRange(0.0F, 1.0F).fieldOf("chance").forGetter(BonusDrop::chance),
                IntProviders.POSITIVE_CODEC.optionalFieldOf("count", ConstantInt.of(1)).forGetter(BonusDrop::count)
        ).apply(instance, BonusDrop::new));
    }

    /**
     * The effect applied to entities in contact with the plant, optionally only when
     * mature and with an immune entity tag.
     */
    public record ContactEffect(Holder<MobEffect> effect, int duration, int amplifier, boolean matureOnly,
            Optional<TagKey<EntityType<?>>> immune) {
        /**
         * Only effect is required. The duration defaults to 40 and must be positive, the amplifier
         * must be within 0–255 and defaults to 0, mature_only defaults to false, and immune stays
         * empty when absent.
         */
        public static final Codec<ContactEffect> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                MobEffect.CODEC.fieldOf("effect").forGetter(ContactEffect::effect),
                ExtraCodecs.POSITIVE_INT.optionalFieldOf("duration", 40).forGetter(ContactEffect::duration),
                Codec.intRange(0, 255).optionalFieldOf("amplifier", 0).forGetter(ContactEffect::amplifier),
                Codec.BOOL.optionalFieldOf("mature_only", false).forGetter(ContactEffect::matureOnly),
                TagKey.hashedCodec(Registries.ENTITY_TYPE).optionalFieldOf("immune")
                        .forGetter(ContactEffect::immune)
        ).apply(instance, ContactEffect::new));
    }

    /** When the plant gives off light. */
    public enum Glow implements StringRepresentable {
        ALWAYS("always"),
        MATURE("mature");

        /**
         * Encodes and decodes by the serialized names below, so data files write "always" or
         * "mature".
         */
        public static final Codec<Glow> CODEC = StringRepresentable.fromEnum(Glow::values);

        private final String name;

        Glow(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }

    /** The direction in which the plant spreads over the trellis. */
    public enum Pattern implements StringRepresentable {
        CREEPING("creeping"),
        CLIMBING("climbing"),
        HANGING("hanging");

        /**
         * Uses the same name-based codec as Glow, and Spread falls back to CREEPING when a file
         * omits the pattern.
         */
        public static final Codec<Pattern> CODEC = StringRepresentable.fromEnum(Pattern::values);

        private final String name;

        Pattern(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }

    /** Whether the plant has reached its maximum age. */
    public boolean isMature(int age) {
        // Any age at or above maxAge counts as mature. For example, with maxAge 3 both 3 and 4 are
        // mature, and with maxAge 0 every non-negative age is.
        return age >= this.maxAge;
    }

    public boolean canHarvest(int age) {
        // A plant without a harvest entry is never harvestable, whatever its age.
        return this.harvest.isPresent() && this.isMature(age);
    }

    /** Whether the plant gives off light at the given {@code age}. */
    public boolean glows(int age) {
        // An empty glow gives false and ALWAYS gives true at any age. MATURE defers to isMature,
        // so with maxAge 4 it gives false at age 2 and true at age 4.
        return this.glow
                .map(mode -> mode == Glow.ALWAYS || this.isMature(age))
                .orElse(false);
    }
}
