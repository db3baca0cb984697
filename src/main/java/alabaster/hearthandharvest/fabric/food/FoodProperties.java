/*
 * Describes a food as nutrition, saturation, an always-edible flag, eat time, an optional leftover
 * item and a list of status effects, each with its own chance. It converts to and from vanilla
 * item components: vanilla(), consumable() and remainder() build the food, consumable and
 * use-remainder components, and of(ItemStack) reads them back. applyTo and eat perform eating
 * directly: hunger first, effects rolled only on the logical server, then sounds; eat also shrinks
 * the stack and hands out the leftover. Builder derives saturation from a modifier instead of
 * taking it directly.
 */
package alabaster.hearthandharvest.fabric.food;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodConstants;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.UseRemainder;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Food properties with per-effect probabilities. The backing store is
 * vanilla's {@link net.minecraft.world.food.FoodProperties}
 * + {@link Consumable} + {@link UseRemainder} component set.
 */
public record FoodProperties(
        int nutrition,
        float saturation,
        boolean canAlwaysEat,
        float eatSeconds,
        Optional<ItemStackTemplate> usingConvertsTo,
        List<PossibleEffect> effects
) {

    /**
     * Used both as the Builder's starting eat time and as the fallback in of(ItemStack) when a
     * stack has no consumable component; 1.6 s gives 32 ticks.
     */
    public static final float DEFAULT_EAT_SECONDS = 1.6F;

    public int eatDurationTicks() {
        // Converts seconds to ticks at 20 per second and truncates toward zero, so 0.8 s gives 16
        // ticks and 0.82 s gives 16.4, which becomes 16.
        return (int) (this.eatSeconds * 20.0F);
    }

    /** Vanilla equivalent for {@link net.minecraft.world.food.FoodData} bookkeeping. */
    public net.minecraft.world.food.FoodProperties vanilla() {
        return new net.minecraft.world.food.FoodProperties(
                this.nutrition, this.saturation, this.canAlwaysEat);
    }

    /**
     * Builds a vanilla {@link Consumable} that bakes in this FoodProperties'
     * eat-seconds and effects, using the base consumable's animation/sound/etc.
     *
     * <p>Falls back to {@link Consumables#DEFAULT_FOOD} when no base is given.
     */
    @SuppressWarnings("deprecation")
    public Consumable consumable(@Nullable Consumable base) {
        // A null base takes animation, sound and particle settings from the default food
        // consumable.
        Consumable template = base != null ? base : Consumables.DEFAULT_FOOD;
        List<ConsumeEffect> effects = new java.util.ArrayList<>();
        // Replay base effects (NOT status-effect-apply ones — we manage those
        // from our own list with explicit probabilities).
        for (ConsumeEffect e : template.onConsumeEffects()) {
            // Status-apply effects from the template are dropped so they cannot stack with, or
            // override, the ones rebuilt from this record's list below.
            if (!(e instanceof ApplyStatusEffectsConsumeEffect)) {
                effects.add(e);
            }
        }
        for (PossibleEffect pe : this.effects) {
            // One apply effect per entry, so every effect is rolled independently with its own
            // probability; pe.effect() supplies a fresh copy.
            effects.add(new ApplyStatusEffectsConsumeEffect(pe.effect(), pe.probability()));
        }
        // The consume time comes from this record, never from the template.
        return new Consumable(
                this.eatSeconds,
                template.animation(),
                template.sound(),
                template.hasConsumeParticles(),
                effects
        );
    }

    public Consumable consumable() {
        return consumable(null);
    }

    /**
     * Applies hunger, status effects (each with its own roll, server side only),
     * and plays the eat + burp sounds.
     */
    public void applyTo(Player player, Level level, ItemStack stack) {
        // Hunger is added on both client and server; only the effect rolls below are server-only.
        player.getFoodData().eat(this.vanilla());
        if (!level.isClientSide()) {
            for (PossibleEffect pe : this.effects) {
                // nextFloat() is in [0, 1), so probability 1.0 always applies, 0 never does, and
                // 0.3 applies about three times in ten.
                if (level.getRandom().nextFloat() < pe.probability()) {
                    player.addEffect(pe.effect());
                }
            }
        }
        // Pitch is 1 + (a − b) × 0.4 with a and b in [0, 1), giving a range of about 0.6 to 1.4,
        // centred on 1.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.GENERIC_EAT.value(),
                SoundSource.NEUTRAL,
                1.0F,
                1.0F + (level.getRandom().nextFloat() - level.getRandom().nextFloat()) * 0.4F);
        // Burp pitch falls in [0.9, 1.0) at half volume.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.PLAYER_BURP,
                SoundSource.PLAYERS,
                0.5F, level.getRandom().nextFloat() * 0.1F + 0.9F);
    }

    /**
     * Applies hunger and stats for players, plays the eating sounds, rolls
     * each status effect with its own probability, shrinks the stack, and
     * hands out {@code usingConvertsTo} for non-creative players: returned
     * when the stack is exhausted, otherwise added to the inventory or dropped.
     */
    public ItemStack eat(LivingEntity entity, Level level, ItemStack food, SoundEvent eatingSound) {
        // Hunger, stats, the burp and the advancement trigger apply only to players. Other
        // entities get just the eating sound, the effect rolls and the stack shrink.
        if (entity instanceof Player player) {
            player.getFoodData().eat(this.vanilla());
            player.awardStat(Stats.ITEM_USED.get(food.getItem()));
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.PLAYER_BURP, SoundSource.PLAYERS, 0.5F,
                    level.getRandom().nextFloat() * 0.1F + 0.9F);
            if (player instanceof ServerPlayer serverPlayer) {
                // The trigger receives the stack before consume() shrinks it below, so it still
                // sees the eaten item.
                CriteriaTriggers.CONSUME_ITEM.trigger(serverPlayer, food);
            }
        }
        level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                eatingSound, SoundSource.NEUTRAL, 1.0F,
                1.0F + (level.getRandom().nextFloat() - level.getRandom().nextFloat()) * 0.4F);

        // Effects are rolled only off the client, using the entity's own random source.
        if (!entity.level().isClientSide()) {
            for (PossibleEffect pe : this.effects) {
                if (entity.getRandom().nextFloat() < pe.probability()) {
                    entity.addEffect(pe.effect());
                }
            }
        }

        // Shrinking happens after stats, trigger and effects have read the stack.
        food.consume(1, entity);
        entity.gameEvent(GameEvent.EAT);

        // Creative-style players with infinite materials never receive the leftover item.
        if (entity instanceof Player player
                && this.usingConvertsTo.isPresent()
                && !player.hasInfiniteMaterials()) {
            // When the last item is eaten, the leftover replaces the stack as the return value;
            // otherwise it is added to the inventory, or dropped when that is full, and only on
            // the server so the client does not create a copy.
            if (food.isEmpty()) {
                return this.usingConvertsTo.get().create();
            }
            if (!level.isClientSide()) {
                ItemStack leftover = this.usingConvertsTo.get().create();
                if (!player.getInventory().add(leftover)) {
                    player.drop(leftover, false);
                }
            }
        }
        return food;
    }

    @Nullable
    public UseRemainder remainder() {
        // Null when there is no leftover item.
        return this.usingConvertsTo.map(UseRemainder::new).orElse(null);
    }

    /** Reads FoodProperties back from an ItemStack's food, consumable and remainder components. */
    @SuppressWarnings("deprecation")
    @Nullable
    public static FoodProperties of(ItemStack stack) {
        // No food component means the stack is not food, even if it has a consumable component.
        net.minecraft.world.food.FoodProperties vanilla = stack.get(DataComponents.FOOD);
        if (vanilla == null) {
            return null;
        }
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        UseRemainder remainder = stack.get(DataComponents.USE_REMAINDER);
        com.google.common.collect.ImmutableList.Builder<PossibleEffect> effects =
                com.google.common.collect.ImmutableList.builder();
        if (consumable != null) {
            for (ConsumeEffect e : consumable.onConsumeEffects()) {
                if (e instanceof ApplyStatusEffectsConsumeEffect asec) {
                    for (MobEffectInstance mei : asec.effects()) {
                        // Every effect in one apply entry gets that entry's probability. For
                        // example, one entry holding two effects at 0.5 becomes two
                        // PossibleEffects at 0.5 each, which consumable() then rolls separately.
                        effects.add(new PossibleEffect(mei, asec.probability()));
                    }
                }
            }
        }
        return new FoodProperties(
                vanilla.nutrition(),
                vanilla.saturation(),
                vanilla.canAlwaysEat(),
                consumable != null ? consumable.consumeSeconds() : DEFAULT_EAT_SECONDS,
                remainder != null ? Optional.of(remainder.convertInto()) : Optional.empty(),
                effects.build()
        );
    }

    /**
     * Fluent builder; nothing is validated, so zero nutrition and an empty effect list are
     * allowed.
     */
    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;
        private float eatSeconds = DEFAULT_EAT_SECONDS;
        private Optional<ItemStackTemplate> usingConvertsTo = Optional.empty();
        private final com.google.common.collect.ImmutableList.Builder<PossibleEffect> effects =
                com.google.common.collect.ImmutableList.builder();

        public Builder nutrition(int value) {
            this.nutrition = value;
            return this;
        }

        public Builder saturationModifier(float value) {
            this.saturationModifier = value;
            return this;
        }

        public Builder alwaysEdible() {
            this.canAlwaysEat = true;
            return this;
        }

        public Builder fast() {
            // Halves the default eat time: 0.8 s, or 16 ticks.
            this.eatSeconds = 0.8F;
            return this;
        }

        public Builder effect(MobEffectInstance effect, float probability) {
            this.effects.add(new PossibleEffect(effect, probability));
            return this;
        }

        public Builder usingConvertsTo(ItemLike item) {
            // Keeps only the item; the leftover is created as a fresh stack of it each time it is
            // handed out.
            this.usingConvertsTo = Optional.of(new ItemStackTemplate(item.asItem()));
            return this;
        }

        public FoodProperties build() {
            // Saturation is derived, not stored as given: vanilla multiplies nutrition by the
            // modifier and by 2, so nutrition 4 with modifier 0.3 gives 2.4.
            float saturation = FoodConstants.saturationByModifier(this.nutrition, this.saturationModifier);
            return new FoodProperties(
                    this.nutrition,
                    saturation,
                    this.canAlwaysEat,
                    this.eatSeconds,
                    this.usingConvertsTo,
                    this.effects.build()
            );
        }
    }

    /**
     * Pairs an effect with the chance, from 0 to 1, that it is applied.
     */
    public record PossibleEffect(MobEffectInstance effect, float probability) {
        public MobEffectInstance effect() {
            // Returns a new copy on every call so that an entity receiving the effect cannot alter
            // the stored instance.
            return new MobEffectInstance(this.effect);
        }
    }
}
