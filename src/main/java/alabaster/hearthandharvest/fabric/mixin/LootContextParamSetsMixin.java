/*
 * Widens two vanilla loot context parameter sets while they are being registered, so that loot
 * tables built against them may read the attacking entity. At method entry, the builder consumer
 * passed to register is swapped for one that first runs the original and then marks
 * ATTACKING_ENTITY as optional.
 */
package alabaster.hearthandharvest.fabric.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.function.Consumer;

import net.minecraft.util.context.ContextKeySet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

// Adds an optional ATTACKING_ENTITY param to the stock "fishing" and "chest"
// loot context sets. Optional (not required) so loot loads whether or not
// anything supplies it.
@Mixin(LootContextParamSets.class)
public abstract class LootContextParamSetsMixin {

    @ModifyVariable(method = "register", at = @At("HEAD"), argsOnly = true)
    private static Consumer<ContextKeySet.Builder> hearthandharvest$addAttacker(
            Consumer<ContextKeySet.Builder> builder, @Local(argsOnly = true) String name) {
        // The name must match exactly; every other parameter set gets its original consumer back
        // unchanged.
        if (!name.equals("fishing") && !name.equals("chest")) return builder;
        return builder.andThen(b -> b.optional(LootContextParams.ATTACKING_ENTITY));
    }
}
