/*
 * Lends the block key being registered to block properties that lack an id for the duration of two
 * lookups, then removes it.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.registries.RegistrationContext;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Supplies the block key currently being registered, taken from {@link RegistrationContext}, to
 * {@code effectiveDrops()} and {@code effectiveDescriptionId()} when the properties have no id yet,
 * and clears it again once they return.
 */
@Mixin(BlockBehaviour.Properties.class)
public abstract class BlockPropertiesMixin
{
    @Shadow
    @Nullable
    private ResourceKey<Block> id;

    /**
     * Records that the current id was lent by this mixin, so only a lent id is cleared on return.
     */
    @Unique
    private boolean hearthandharvest$suppliedId;

    @Inject(method = { "effectiveDrops", "effectiveDescriptionId" }, at = @At("HEAD"))
    private void hearthandharvest$supplyRegistryKey(CallbackInfoReturnable<?> cir)
    {
        // An id set explicitly is left alone and never cleared.
        if(this.id == null)
        {
            this.id = RegistrationContext.currentKey(Registries.BLOCK);
            // If no key is being registered the id stays null and the flag stays false.
            this.hearthandharvest$suppliedId = this.id != null;
        }
    }

    @Inject(method = { "effectiveDrops", "effectiveDescriptionId" }, at = @At("RETURN"))
    private void hearthandharvest$takeRegistryKeyBack(CallbackInfoReturnable<?> cir)
    {
        // Clearing afterward leaves the properties object without an id, so later use outside
        // registration sees it as before.
        if(this.hearthandharvest$suppliedId)
        {
            this.id = null;
            this.hearthandharvest$suppliedId = false;
        }
    }
}
