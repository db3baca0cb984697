/*
 * Registers three shift-modified mappings on R, for the in-game, GUI and universal contexts, plus
 * a plain R mapping. It then presses and releases keys through the client keyboard handler, with
 * and without a screen open. The plain mapping should fire only without shift, and each modified
 * mapping only with shift held and in its own context.
 */
package alabaster.hearthandharvest.fabric.client.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.fabric.client.event.RegisterKeyMappingsEvent;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class ModifiedKeyMappingTest {
    @Test
    void shiftMappingFiresOnlyWithShiftHeldAndInItsContext() {
        // Key code 82 is R, as the expected label SHIFT + R confirms.
        InputConstants.Key r = InputConstants.Type.KEYSYM.getOrCreate(82);
        InputConstants.Key shift = InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_LSHIFT);
        ModifiedKeyMapping inGame = new ModifiedKeyMapping("key.hhtest.game", KeyConflictContext.IN_GAME, KeyModifier.SHIFT, r, "key.categories.hhtest");
        ModifiedKeyMapping inGui = new ModifiedKeyMapping("key.hhtest.gui", KeyConflictContext.GUI, KeyModifier.SHIFT, r, "key.categories.hhtest");
        ModifiedKeyMapping anywhere = new ModifiedKeyMapping("key.hhtest.any", KeyConflictContext.UNIVERSAL, KeyModifier.SHIFT, r, "key.categories.hhtest");
        KeyMapping plain = new KeyMapping("key.hhtest.plain", InputConstants.Type.KEYSYM, 82, KeyMapping.Category.register(Identifier.fromNamespaceAndPath("hhtest", "plain")));
        RegisterKeyMappingsEvent event = new RegisterKeyMappingsEvent();
        List.of(inGame, inGui, anywhere, plain).forEach(event::register);
        Minecraft minecraft = Minecraft.getInstance();
        KeyboardHandler keyboard = minecraft.keyboardHandler;

        keyboard.keyPress(r, true);
        assertTrue(plain.isDown() && plain.consumeClick());
        assertFalse(inGame.isDown() || inGui.isDown() || anywhere.isDown() || inGame.consumeClick());
        keyboard.keyPress(r, false);

        // With shift held and no screen open, the in-game and universal mappings take the press
        // and the plain one stays up.
        keyboard.keyPress(shift, true);
        keyboard.keyPress(r, true);
        assertTrue(inGame.isDown() && inGame.consumeClick() && anywhere.isDown());
        assertFalse(inGui.isDown() || plain.isDown() || plain.consumeClick());
        keyboard.keyPress(r, false);
        assertFalse(inGame.isDown() || anywhere.isDown());

        // Opening any screen switches the context, so the same shift press now moves the GUI and
        // universal mappings but not the in-game one. Releasing shift while R is held leaves only
        // the plain mapping down.
        minecraft.setScreen(new Screen() { });
        keyboard.keyPress(r, true);
        assertTrue(inGui.isDown() && anywhere.isDown());
        assertFalse(inGame.isDown());
        keyboard.keyPress(shift, false);
        minecraft.setScreen(null);
        assertFalse(inGame.isDown() || inGui.isDown() || anywhere.isDown());
        assertTrue(plain.isDown());

        assertEquals("SHIFT + R", inGame.getTranslatedKeyMessage().getString());
    }
}
