// Stand-in for Minecraft's keyboard handler: the keys held, and each press or release passed to the key mappings.
package net.minecraft.client;

import java.util.HashSet;
import java.util.Set;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyboardHandler {
    private final Set<InputConstants.Key> held = new HashSet<>();

    public void keyPress(InputConstants.Key key, boolean down) {
        if (down) {
            held.add(key);
        } else {
            held.remove(key);
        }
        KeyMapping.set(key, down);
        if (down) {
            KeyMapping.click(key);
        }
    }

    public boolean isDown(InputConstants.Key key) {
        return held.contains(key);
    }
}
