/*
 * Carries per-player open and filtering flags for the aging and fermenting recipe book types
 * through both saved data and network sync. The static initializer hook replaces both vanilla
 * codecs once with wrappers that delegate to the originals and then handle two extra TypeSettings
 * fields. The instance hooks keep those fields in step whenever settings are copied, replaced,
 * read or updated. Every access to the added fields goes through a cast of the vanilla object to
 * this mixin type.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.common.RecipeBookExtensions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.stats.RecipeBookSettings;
import net.minecraft.world.inventory.RecipeBookType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Stores open/filtering toggles for the two added recipe book types (aging and
// fermenting) alongside the vanilla settings:
//
//   - <clinit>:TAIL rebuilds MAP_CODEC to include the two new fields and wraps
//     STREAM_CODEC to encode/decode them after the vanilla data.
//   - copy() / replaceFrom() / getSettings() / updateSettings(): mirror the
//     new fields so copies carry them and the vanilla methods read and edit
//     our values for the added types.
@Mixin(RecipeBookSettings.class)
public abstract class RecipeBookSettingsMixin {

    /**
     * Marked mutable so the static initializer hook can reassign it to the extended codec.
     */
    @Shadow @Final @Mutable public static MapCodec<RecipeBookSettings> MAP_CODEC;

    @Shadow @Final @Mutable public static StreamCodec<FriendlyByteBuf, RecipeBookSettings> STREAM_CODEC;

    /**
     * Both fields start at TypeSettings.DEFAULT, so settings created without saved or synced data
     * still report a value for the added types rather than null.
     */
    @Unique private RecipeBookSettings.TypeSettings hearthandharvest$aging = RecipeBookSettings.TypeSettings.DEFAULT;
    @Unique private RecipeBookSettings.TypeSettings hearthandharvest$fermenting = RecipeBookSettings.TypeSettings.DEFAULT;

    /**
     * Builds a map codec for one added type from key names that RecipeBookExtensions derives from
     * typeKey. Both flags are optional and default to false, so save data written without these
     * keys still loads.
     */
    @Unique
    private static MapCodec<RecipeBookSettings.TypeSettings> hearthandharvest$codec(String typeKey) {
        return RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.BOOL.optionalFieldOf(RecipeBookExtensions.openKey(typeKey), false).forGetter(RecipeBookSettings.TypeSettings::open),
                Codec.BOOL.optionalFieldOf(RecipeBookExtensions.filteringKey(typeKey), false).forGetter(RecipeBookSettings.TypeSettings::filtering)
        ).apply(instance, RecipeBookSettings.TypeSettings::new));
    }

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void hearthandharvest$initializeCodecs(CallbackInfo ci) {
        // The vanilla codec is captured in a local before MAP_CODEC is reassigned, so the new
        // codec delegates to the original and not to itself.
        MapCodec<RecipeBookSettings> baseCodec = MAP_CODEC;
        // Each cast to this mixin goes through Object (the compiler sees unrelated types) and stays
        // inline: Mixin keeps a method signature naming this class as it is, so a helper returning
        // it would make the JVM load the mixin class, which Mixin refuses.
        // The vanilla codec joins the group as one member, so its fields sit beside the new key
        // pairs at the same level. Index 0 of RECIPE_BOOK_TYPES feeds aging and index 1 feeds
        // fermenting, so the order of that list decides which keys fill which field.
        MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                baseCodec.forGetter(Function.identity()),
                hearthandharvest$codec(RecipeBookExtensions.RECIPE_BOOK_TYPES.get(0)).forGetter(s -> ((RecipeBookSettingsMixin)(Object)s).hearthandharvest$aging),
                hearthandharvest$codec(RecipeBookExtensions.RECIPE_BOOK_TYPES.get(1)).forGetter(s -> ((RecipeBookSettingsMixin)(Object)s).hearthandharvest$fermenting)
        ).apply(instance, (settings, aging, fermenting) -> {
            // Decoding produces the vanilla settings object first; the two decoded flag pairs are
            // then written onto that same instance, which is returned.
            ((RecipeBookSettingsMixin)(Object)settings).hearthandharvest$aging = aging;
            ((RecipeBookSettingsMixin)(Object)settings).hearthandharvest$fermenting = fermenting;
            return settings;
        }));

        // Captured for the same reason as baseCodec: the wrapper must call the vanilla stream
        // codec, not itself.
        StreamCodec<FriendlyByteBuf, RecipeBookSettings> baseStreamCodec = STREAM_CODEC;
        STREAM_CODEC = StreamCodec.of(
                (buf, settings) -> {
                    // The wire order is the vanilla payload, then aging, then fermenting, and
                    // decode reads in exactly that order; if one side lacks this wrapper, the
                    // other side misreads the stream.
                    baseStreamCodec.encode(buf, settings);
                    RecipeBookSettings.TypeSettings.STREAM_CODEC.encode(buf, ((RecipeBookSettingsMixin)(Object)settings).hearthandharvest$aging);
                    RecipeBookSettings.TypeSettings.STREAM_CODEC.encode(buf, ((RecipeBookSettingsMixin)(Object)settings).hearthandharvest$fermenting);
                },
                buf -> {
                    RecipeBookSettings settings = baseStreamCodec.decode(buf);
                    ((RecipeBookSettingsMixin)(Object)settings).hearthandharvest$aging = RecipeBookSettings.TypeSettings.STREAM_CODEC.decode(buf);
                    ((RecipeBookSettingsMixin)(Object)settings).hearthandharvest$fermenting = RecipeBookSettings.TypeSettings.STREAM_CODEC.decode(buf);
                    return settings;
                }
        );
    }

    /**
     * At RETURN the vanilla copy already exists, so only the two added fields are carried over
     * onto it.
     */
    @Inject(method = "copy", at = @At("RETURN"))
    private void hearthandharvest$copy(CallbackInfoReturnable<RecipeBookSettings> cir) {
        RecipeBookSettingsMixin copy = (RecipeBookSettingsMixin)(Object)cir.getReturnValue();
        copy.hearthandharvest$aging = this.hearthandharvest$aging;
        copy.hearthandharvest$fermenting = this.hearthandharvest$fermenting;
    }

    /**
     * Runs after vanilla has replaced its own fields, so after the call the added fields also
     * match other.
     */
    @Inject(method = "replaceFrom", at = @At("TAIL"))
    private void hearthandharvest$replaceFrom(RecipeBookSettings other, CallbackInfo ci) {
        this.hearthandharvest$aging = ((RecipeBookSettingsMixin)(Object)other).hearthandharvest$aging;
        this.hearthandharvest$fermenting = ((RecipeBookSettingsMixin)(Object)other).hearthandharvest$fermenting;
    }

    /**
     * For the two added types the stored value is returned and vanilla's lookup is skipped. Any
     * other type falls through to vanilla. Comparing by identity is enough because enum constants
     * are singletons.
     */
    @Inject(method = "getSettings", at = @At("HEAD"), cancellable = true)
    private void hearthandharvest$getSettings(RecipeBookType category, CallbackInfoReturnable<RecipeBookSettings.TypeSettings> cir) {
        if (category == RecipeBookExtensions.aging()) {
            cir.setReturnValue(this.hearthandharvest$aging);
        } else if (category == RecipeBookExtensions.fermenting()) {
            cir.setReturnValue(this.hearthandharvest$fermenting);
        }
    }

    /**
     * The updater receives the current stored value and its result replaces it. Cancelling keeps
     * vanilla from also handling an added type; every other type is left to vanilla.
     */
    @Inject(method = "updateSettings", at = @At("HEAD"), cancellable = true)
    private void hearthandharvest$updateSettings(RecipeBookType category, UnaryOperator<RecipeBookSettings.TypeSettings> updater, CallbackInfo ci) {
        if (category == RecipeBookExtensions.aging()) {
            this.hearthandharvest$aging = updater.apply(this.hearthandharvest$aging);
            ci.cancel();
        } else if (category == RecipeBookExtensions.fermenting()) {
            this.hearthandharvest$fermenting = updater.apply(this.hearthandharvest$fermenting);
            ci.cancel();
        }
    }
}
