// Stand-in for Serene Seasons' fertility config: whether crops follow the seasons, and what an out-of-season crop does (0 grows slowly, 1 cannot grow, 2 breaks).
package sereneseasons.config;

public class FertilityConfig {
    public boolean seasonalCrops = true;
    public int outOfSeasonCropBehavior = 0;
}
