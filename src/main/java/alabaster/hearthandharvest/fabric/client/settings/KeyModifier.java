/*
 * Modifier keys a binding can require. Only SHIFT exists: its isActive reads the shift state, and
 * combinedName labels a binding, so a key shown as R becomes SHIFT + R when no translation exists.
 */
package alabaster.hearthandharvest.fabric.client.settings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

@Environment(EnvType.CLIENT)
public enum KeyModifier {
    SHIFT {
        @Override
        public boolean isActive() {
            return Minecraft.getInstance().hasShiftDown();
        }

        @Override
        public Component combinedName(Component keyName) {
            return Component.translatableWithFallback("neoforge.controlsgui.shift", "SHIFT + %s", keyName);
        }
    };

    public abstract boolean isActive();

    public abstract Component combinedName(Component keyName);
}
