/*
 * Appends extra RecipeBookType constants during the enum's static initialization by building a
 * larger backing array and swapping it in. Each new constant takes its name from
 * RecipeBookExtensions.RECIPE_BOOK_TYPES and an ordinal equal to its slot in the new array. For
 * example, with 5 existing constants and 2 added names, the new constants get ordinals 5 and 6.
 */
package alabaster.hearthandharvest.fabric.mixin;

import alabaster.hearthandharvest.fabric.common.RecipeBookExtensions;

import java.util.Arrays;

import net.minecraft.world.inventory.RecipeBookType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Extends the RecipeBookType enum with one value per name in
// RecipeBookExtensions.RECIPE_BOOK_TYPES: grows $VALUES and creates the new
// constants via @Invoker on the private <init>.
@Mixin(RecipeBookType.class)
public abstract class RecipeBookTypeMixin {

    @Shadow @Final @Mutable private static RecipeBookType[] $VALUES;

    @Invoker("<init>")
    private static RecipeBookType hearthandharvest$create(String internalName, int internalId) {
        // The body is replaced by the invoker at runtime; reaching this throw means the invoker
        // was not applied.
        throw new AssertionError();
    }

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void hearthandharvest$addTypes(CallbackInfo ci) {
        // The copy keeps every existing constant at its old index and leaves the tail null until
        // the loop below fills it.
        RecipeBookType[] values = Arrays.copyOf($VALUES, $VALUES.length + RecipeBookExtensions.RECIPE_BOOK_TYPES.size());
        int index = $VALUES.length;
        for (String newName : RecipeBookExtensions.RECIPE_BOOK_TYPES) {
            values[index] = hearthandharvest$create(newName, index);
            index++;
        }
        // $VALUES is reassigned only after every new constant has been built, so it never holds
        // null entries.
        $VALUES = values;
    }
}
