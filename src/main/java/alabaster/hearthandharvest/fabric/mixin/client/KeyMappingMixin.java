/*
 * Handles ModifiedKeyMapping instances apart from vanilla's per-key lookup. Because the
 * resetMapping hook keeps them out of MAP, the click and set hooks find them by scanning ALL,
 * matching the bound key and checking whether the modifier and context are active. The setAll hook
 * then releases any that stayed down after their modifier or context lapsed. The comparison and
 * display hooks make the modifier part of a mapping's identity and label.
 */
package alabaster.hearthandharvest.fabric.mixin.client;

import alabaster.hearthandharvest.fabric.client.settings.ModifiedKeyMapping;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Bespoke handling for ModifiedKeyMapping: such mappings are kept out of the
// vanilla key lookup map and only click/press while their modifier and
// context are active; they compare and display together with their modifier.
@Mixin(KeyMapping.class)
public abstract class KeyMappingMixin {

    @Shadow @Final private static Map<String, KeyMapping> ALL;
    @Shadow @Final private static Map<InputConstants.Key, List<KeyMapping>> MAP;
    @Shadow private InputConstants.Key key;
    @Shadow private int clickCount;

    /**
     * Every matching modified mapping gains one click. Vanilla's click is skipped only if at least
     * one matched, so an unmodified mapping on the same key is clicked only when no modified
     * mapping fires.
     */
    @Inject(method = "click", at = @At("HEAD"), cancellable = true)
    private static void hearthandharvest$clickModified(InputConstants.Key key, CallbackInfo ci) {
        boolean anyMatched = false;
        for (KeyMapping mapping : ALL.values()) {
            if (mapping instanceof ModifiedKeyMapping modified
                    && ((KeyMappingMixin)(Object)modified).key.equals(key)
                    && modified.isModifierAndContextActive()) {
                ((KeyMappingMixin)(Object)modified).clickCount++;
                anyMatched = true;
            }
        }
        if (anyMatched) {
            ci.cancel();
        }
    }

    @Inject(method = "set", at = @At("HEAD"), cancellable = true)
    private static void hearthandharvest$setModified(InputConstants.Key key, boolean check, CallbackInfo ci) {
        boolean anyMatched = false;
        for (KeyMapping mapping : ALL.values()) {
            if (mapping instanceof ModifiedKeyMapping modified
                    && ((KeyMappingMixin)(Object)modified).key.equals(key)) {
                // A release clears every modified mapping on the key, whatever its modifier state,
                // so a mapping still lets go if its modifier was dropped first. Releases never
                // cancel, so vanilla mappings on that key are released too.
                if (!check) {
                    modified.setDown(false);
                } else if (modified.isModifierAndContextActive()) {
                    modified.setDown(true);
                    anyMatched = true;
                }
            }
        }
        if (anyMatched) {
            ci.cancel();
        }
    }

    @Inject(method = "setAll", at = @At("TAIL"))
    private static void hearthandharvest$setAllModified(CallbackInfo ci) {
        // Runs after vanilla refreshes key states: any modified mapping still down whose modifier
        // or context is no longer active is released.
        for (KeyMapping mapping : ALL.values()) {
            if (mapping instanceof ModifiedKeyMapping modified
                    && modified.isDown() && !modified.isModifierAndContextActive()) {
                modified.setDown(false);
            }
        }
    }

    @Inject(method = "resetMapping", at = @At("TAIL"))
    private static void hearthandharvest$keepModifiedOutOfMap(CallbackInfo ci) {
        // Runs after vanilla has rebuilt MAP. The map is cleared and refilled from ALL without
        // modified mappings, so a lookup by key only ever returns unmodified ones.
        MAP.clear();
        for (KeyMapping mapping : ALL.values()) {
            if (!(mapping instanceof ModifiedKeyMapping)) {
                MAP.computeIfAbsent(((KeyMappingMixin)(Object)mapping).key, k -> new ArrayList<>()).add(mapping);
            }
        }
    }

    /**
     * Mappings of different kinds, or two modified mappings with different modifiers, never count
     * as the same. Otherwise vanilla's key comparison decides; for example, two modified mappings
     * with the same modifier and key are reported as the same.
     */
    @Inject(method = "same", at = @At("HEAD"), cancellable = true)
    private void hearthandharvest$sameWithModifier(KeyMapping other, CallbackInfoReturnable<Boolean> cir) {
        boolean thisModified = (Object)this instanceof ModifiedKeyMapping;
        boolean otherModified = other instanceof ModifiedKeyMapping;
        if (thisModified != otherModified) {
            cir.setReturnValue(false);
        } else if (thisModified && ((ModifiedKeyMapping)(Object)this).getModifier() != ((ModifiedKeyMapping)other).getModifier()) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "getTranslatedKeyMessage", at = @At("RETURN"), cancellable = true)
    private void hearthandharvest$modifierName(CallbackInfoReturnable<Component> cir) {
        if ((Object)this instanceof ModifiedKeyMapping modified) {
            // The vanilla key name is passed to the modifier's combinedName, so the label shown
            // for the mapping includes its modifier.
            cir.setReturnValue(modified.getModifier().combinedName(cir.getReturnValue()));
        }
    }
}
