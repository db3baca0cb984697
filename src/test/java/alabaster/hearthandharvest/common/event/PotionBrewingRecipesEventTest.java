/*
 * Checks that the brewing registry started by TestGame holds the mod's bad omen potion chain. The
 * chain starts when an awkward potion is brewed with a crow feather. brew asserts that a mix
 * exists and that its result is a potion with the expected contents, then returns that result so
 * it can be the base of the next step.
 */
package alabaster.hearthandharvest.common.event;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.common.registry.HHModPotions;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

import org.junit.jupiter.api.Test;

class PotionBrewingRecipesEventTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets this brewing object from
     * a fresh TestGame.start.
     */
    private final PotionBrewing brewing = TestGame.start().potionBrewing();

    private ItemStack brew(ItemStack potion, Item reagent, Holder<Potion> expected) {
        ItemStack ingredient = new ItemStack(reagent);
        assertTrue(brewing.hasMix(potion, ingredient));
        // mix takes the ingredient first and the potion second, which is the reverse of hasMix's
        // order.
        ItemStack result = brewing.mix(ingredient, potion);
        assertTrue(result.is(Items.POTION) && result.get(DataComponents.POTION_CONTENTS).is(expected));
        return result;
    }

    @Test
    void awkwardPotionBrewsIntoBadOmenItsStrongAndLongFormsAndLuck() {
        ItemStack badOmen = brew(PotionContents.createItemStack(Items.POTION, Potions.AWKWARD), HHModItems.CROW_FEATHER.get(),
                HHModPotions.BAD_OMEN_POTION.getDelegate());
        ItemStack strong = brew(badOmen, Items.REDSTONE, HHModPotions.STRONG_BAD_OMEN_POTION.getDelegate());
        brew(badOmen, Items.GLOWSTONE_DUST, HHModPotions.LONG_BAD_OMEN_POTION.getDelegate());
        brew(badOmen, Items.FERMENTED_SPIDER_EYE, Potions.LUCK);
        // Only the plain bad omen potion turns into luck. The strong form has no fermented spider
        // eye mix.
        assertFalse(brewing.hasMix(strong, new ItemStack(Items.FERMENTED_SPIDER_EYE)));
    }
}
