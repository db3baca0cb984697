// Stand-in for Serene Seasons' ModConfig: its fertility settings.
package sereneseasons.init;

import sereneseasons.config.FertilityConfig;

public final class ModConfig {
    public static FertilityConfig fertility = new FertilityConfig();

    private ModConfig() {
    }
}
