/*
 * Defines the mod's client-side settings as a NeoForge config spec. The static initializer
 * declares two options and then freezes them into SPEC: a trellis placement preview toggle that
 * defaults to true, and a fertilizer display mode that defaults to BAR.
 */
package alabaster.hearthandharvest.client;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ClientConfig {

    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue TRELLIS_PLACEMENT_PREVIEW;
    public static final ModConfigSpec.EnumValue<FertilizerDisplay> WATERING_CAN_FERTILIZER_DISPLAY;

    /**
     * How a watering can's loaded fertilizer is shown on its inventory slot. {@code
     * BAR} adds a green bar above the water bar; {@code ICON} instead draws the
     * loaded fertilizer in the slot's corner.
     */
    public enum FertilizerDisplay {
        BAR, ICON
    }

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        TRELLIS_PLACEMENT_PREVIEW = builder
                .comment("Whether a ghost preview of the trellis piece is shown before placing")
                .define("trellisPlacementPreview", true);
        WATERING_CAN_FERTILIZER_DISPLAY = builder
                .comment("How a watering can's loaded fertilizer is shown on its inventory slot: BAR shows a green bar above the water bar, ICON shows the loaded fertilizer in the corner")
                .defineEnum("wateringCanFertilizerDisplay", FertilizerDisplay.BAR);
        // SPEC has to be built after every define call, because options added to the builder later
        // would not be part of it.
        SPEC = builder.build();
    }

    private ClientConfig() {}
}
