/*
 * Text helpers: translation keys are given without the mod's prefix.
 */
package alabaster.hearthandharvest.common.utilities;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class HHTextUtils {
    private HHTextUtils() {
    }

    public static MutableComponent getTranslation(String key, Object... args) {
        return Component.translatable("hearthandharvest." + key, args);
    }
}
