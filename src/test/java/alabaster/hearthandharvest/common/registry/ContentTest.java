package alabaster.hearthandharvest.common.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.TestGame;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.level.block.ComposterBlock;

import org.junit.jupiter.api.Test;

class ContentTest {
    @Test
    void everyRegistryFieldResolvesAndConfigAndCompostingAreSetUp() throws IllegalAccessException {
        TestGame.start();
        int resolved = 0;
        for (Class<?> registry : List.of(HHModBlocks.class, HHModItems.class, HHModBlockEntities.class, HHModEntities.class, HHModDataComponents.class,
                HHModAttachments.class, HHModSounds.class, HHModParticleTypes.class, HHModPotions.class, HHModTriggers.class, HHModMenuTypes.class,
                HHModRecipeSerializers.class, HHModStructures.class, HHModEffects.class, HHModFeatures.class, HHModIngredients.class,
                HHModRecipeBookCategories.class, HHModRecipeDisplays.class)) {
            for (Field field : registry.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && Supplier.class.isAssignableFrom(field.getType())) {
                    assertNotNull(((Supplier<?>) field.get(null)).get(), field.toString());
                    resolved++;
                }
            }
        }
        assertTrue(resolved > 100);

        assertEquals(300, Config.MANURE_PILE_LIFETIME.get());
        assertFalse(Config.STACK_WATER_BOTTLES.getAsBoolean());
        assertEquals(List.of("minecraft:nausea,100,0"), Config.MANURE_PILE_EFFECTS.get());

        assertEquals(0.3F, ComposterBlock.COMPOSTABLES.getFloat(HHModItems.COTTON_SEEDS.get()));
        assertEquals(0.85F, ComposterBlock.COMPOSTABLES.getFloat(HHModItems.GRAPE_PIE_SLICE.get()));
        assertEquals(1.0F, ComposterBlock.COMPOSTABLES.getFloat(HHModItems.CARROT_CAKE.get()));
    }
}
