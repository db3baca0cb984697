/*
 * Lends the registering item key to item properties lacking an id while itemIdOrThrow runs, and
 * exposes through HHItemProperties whether the description id is still the shared default, plus a
 * way to put it back.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.registries.HHItemProperties;
import alabaster.hearthandharvest.fabric.registries.RegistrationContext;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.DependantName;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Supplies the item key currently being registered, taken from {@link RegistrationContext}, to
 * {@code itemIdOrThrow()} when the properties have no id yet, and clears it again once it returns.
 * Also tracks whether the description id is still the default one, for {@link HHItemProperties}.
 */
@Mixin(Item.Properties.class)
public abstract class ItemPropertiesMixin implements HHItemProperties
{
    @Shadow
    @Nullable
    private ResourceKey<Item> id;

    @Shadow
    private DependantName<Item, String> descriptionId;

    @Shadow
    @Final
    private static DependantName<Item, String> ITEM_DESCRIPTION_ID;

    // Set once `useItemDescriptionPrefix()` has been called, so the description counts as explicitly chosen
    @Unique
    private boolean hearthandharvest$explicitItemDescription;

    /**
     * True only while an id lent by this mixin is in place.
     */
    @Unique
    private boolean hearthandharvest$suppliedId;

    @Inject(method = "itemIdOrThrow", at = @At("HEAD"))
    private void hearthandharvest$supplyRegistryKey(CallbackInfoReturnable<ResourceKey<Item>> cir)
    {
        // A preset id wins; the registration key is consulted only when none is set.
        if(this.id == null)
        {
            this.id = RegistrationContext.currentKey(Registries.ITEM);
            // With no key being registered the flag stays false, so nothing is cleared on return.
            this.hearthandharvest$suppliedId = this.id != null;
        }
    }

    @Inject(method = "itemIdOrThrow", at = @At("RETURN"))
    private void hearthandharvest$takeRegistryKeyBack(CallbackInfoReturnable<ResourceKey<Item>> cir)
    {
        // Clearing only the lent id keeps the properties object without an id outside
        // registration.
        if(this.hearthandharvest$suppliedId)
        {
            this.id = null;
            this.hearthandharvest$suppliedId = false;
        }
    }

    @Inject(method = "useItemDescriptionPrefix", at = @At("HEAD"))
    private void hearthandharvest$markExplicitItemDescription(CallbackInfoReturnable<Item.Properties> cir)
    {
        // The flag is never reset, so once set the description stays explicit for this properties
        // object.
        this.hearthandharvest$explicitItemDescription = true;
    }

    @Override
    @Unique
    public boolean hearthandharvest$hasDefaultDescription()
    {
        // Compares by reference against the shared default: the description counts as default only
        // if it is that same instance and the prefix method was never called.
        return this.descriptionId == ITEM_DESCRIPTION_ID && !this.hearthandharvest$explicitItemDescription;
    }

    @Override
    @Unique
    public void hearthandharvest$restoreDefaultDescription()
    {
        // Puts back the shared default without resetting the explicit flag, so
        // hasDefaultDescription can still report false afterward.
        this.descriptionId = ITEM_DESCRIPTION_ID;
    }
}
