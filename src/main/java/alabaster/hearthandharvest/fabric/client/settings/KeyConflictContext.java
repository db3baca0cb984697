/*
 * Three contexts deciding when a key binding applies, based on whether a screen is open. UNIVERSAL
 * clashes with every context, while IN_GAME and GUI each clash only with themselves, since the two
 * are never active together.
 */
package alabaster.hearthandharvest.fabric.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    UNIVERSAL {
        @Override
        public boolean isActive() {
            return true;
        }
    },

    IN_GAME {
        @Override
        public boolean isActive() {
            return Minecraft.getInstance().gui.screen() == null;
        }
    },

    GUI {
        @Override
        public boolean isActive() {
            return Minecraft.getInstance().gui.screen() != null;
        }
    };

    public abstract boolean isActive();

    public boolean conflicts(KeyConflictContext other) {
        return this == other || this == UNIVERSAL || other == UNIVERSAL;
    }
}
