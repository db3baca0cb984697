// Stand-in for Minecraft's PotionBrewing: the brewing stand's potion mixes, built once by the server.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class PotionBrewing {
    private final List<Mix> potionMixes;

    PotionBrewing(List<Mix> potionMixes) {
        this.potionMixes = potionMixes;
    }

    /**
     * Vanilla takes the enabled feature flags and adds its own mixes, but this stub starts empty
     * and holds only mixes added through the Fabric build event.
     */
    public static PotionBrewing bootstrap() {
        Builder builder = new Builder();
        FabricPotionBrewingBuilder.BUILD.invoker().build(builder);
        return builder.build();
    }

    public boolean hasMix(ItemStack input, ItemStack ingredient) {
        return find(input, ingredient) != null;
    }

    public ItemStack mix(ItemStack ingredient, ItemStack input) {
        Mix mix = find(input, ingredient);
        return mix == null ? input : PotionContents.createItemStack(input.getItem(), mix.to());
    }

    /**
     * This stub knows only potion-to-potion mixes; vanilla also checks that the input is a
     * brewable container and applies container mixes, such as potion to splash potion.
     */
    private Mix find(ItemStack input, ItemStack ingredient) {
        PotionContents contents = input.get(DataComponents.POTION_CONTENTS);
        for (Mix mix : potionMixes) {
            if (contents != null && contents.is(mix.from()) && mix.ingredient().test(ingredient)) {
                return mix;
            }
        }
        return null;
    }

    record Mix(Holder<Potion> from, Ingredient ingredient, Holder<Potion> to) {
    }

    public static class Builder {
        private final List<Mix> potionMixes = new ArrayList<>();

        public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
            potionMixes.add(new Mix(from, Ingredient.of(ingredient), to));
        }

        public PotionBrewing build() {
            return new PotionBrewing(List.copyOf(potionMixes));
        }
    }
}
