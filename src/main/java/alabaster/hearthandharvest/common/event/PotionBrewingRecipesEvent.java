/*
 * Registers brewing mixes for three potion lines, each with a redstone strong form and a glowstone
 * long form, plus a conversion from one line to the vanilla Luck potion. Each line starts from
 * Awkward or from another line, so the order of ingredients matters to players.
 */
package alabaster.hearthandharvest.common.event;

import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.common.registry.HHModPotions;
import alabaster.hearthandharvest.fabric.event.brewing.RegisterBrewingRecipesEvent;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;

public class PotionBrewingRecipesEvent {

    public static void onBrewingRecipeRegister(RegisterBrewingRecipesEvent event) {
        // Each addMix takes the input potion, the ingredient and the resulting potion.
        PotionBrewing.Builder builder = event.getBuilder();

        // Pungent Potion
        builder.addMix(
                Potions.AWKWARD,
                Items.POISONOUS_POTATO,
                HHModPotions.PUNGENT_POTION.getDelegate()
        );
        // Strong and long forms are brewed only from the base potion, never from each other.
        builder.addMix(
                HHModPotions.PUNGENT_POTION.getDelegate(),
                Items.REDSTONE,
                HHModPotions.STRONG_PUNGENT_POTION.getDelegate()
        );
        builder.addMix(
                HHModPotions.PUNGENT_POTION.getDelegate(),
                Items.GLOWSTONE_DUST,
                HHModPotions.LONG_PUNGENT_POTION.getDelegate()
        );

        // Tempting Potion
        builder.addMix(
                HHModPotions.PUNGENT_POTION.getDelegate(),
                Items.FERMENTED_SPIDER_EYE,
                HHModPotions.TEMPTING_POTION.getDelegate()
        );
        // Tempting starts from Pungent, not from Awkward, so a Poisonous Potato step comes first.
        builder.addMix(
                HHModPotions.TEMPTING_POTION.getDelegate(),
                Items.REDSTONE,
                HHModPotions.STRONG_TEMPTING_POTION.getDelegate()
        );
        builder.addMix(
                HHModPotions.TEMPTING_POTION.getDelegate(),
                Items.GLOWSTONE_DUST,
                HHModPotions.LONG_TEMPTING_POTION.getDelegate()
        );

        // Bad Omen Potion
        builder.addMix(
                Potions.AWKWARD,
                HHModItems.CROW_FEATHER.get(),
                HHModPotions.BAD_OMEN_POTION.getDelegate());
        builder.addMix(
                HHModPotions.BAD_OMEN_POTION.getDelegate(),
                Items.REDSTONE,
                HHModPotions.STRONG_BAD_OMEN_POTION.getDelegate());
        builder.addMix(
                HHModPotions.BAD_OMEN_POTION.getDelegate(),
                Items.GLOWSTONE_DUST,
                HHModPotions.LONG_BAD_OMEN_POTION.getDelegate());

        // Only the base Bad Omen potion converts to Luck; the strong and long forms have no such
        // mix.
        builder.addMix(
                HHModPotions.BAD_OMEN_POTION.getDelegate(),
                Items.FERMENTED_SPIDER_EYE,
                Potions.LUCK
        );
    }
}
