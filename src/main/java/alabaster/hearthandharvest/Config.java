/*
 * Defines the mod's common settings as a NeoForge config spec, read on both sides: scarecrows,
 * manure, litters, world generation, water bottles and trellis soil.
 */
package alabaster.hearthandharvest;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Holds the common config spec and one value handle per setting; the static block below fills
 * every handle, so each one exists as soon as the class loads, and callers read the setting
 * through its handle's get().
 */
public class Config {
    /**
     * Built last from the same builder as the handles, so it contains every setting defined in the
     * static block; HearthAndHarvest registers it as the COMMON config.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue SCARECROW_HAUNTED_CROWS;
    public static final ModConfigSpec.BooleanValue SCARECROW_HAUNTED_SCARE_MOBS;
    public static final ModConfigSpec.BooleanValue SCARECROW_HAUNTED_CROP_DRAIN;
    /**
     * Accepted range is 0 to 64 with a default of 16, and the builder's comment gives 0 as the
     * value that turns the effect off.
     */
    public static final ModConfigSpec.IntValue SCARECROW_ENDERMAN_RADIUS;
    public static final ModConfigSpec.BooleanValue MANURE_FED_POOP_ENABLED;
    public static final ModConfigSpec.BooleanValue MANURE_RANDOM_POOP_ENABLED;
    /**
     * The lower bound of 1 keeps a one-in-N roll from ever using zero; the default of 24000 gives
     * a one-in-24000 chance on each tick.
     */
    public static final ModConfigSpec.IntValue MANURE_RANDOM_POOP_CHANCE;
    /**
     * Counted in seconds, from 0 to 86400, with 300 as the default.
     */
    public static final ModConfigSpec.IntValue MANURE_PILE_LIFETIME;
    public static final ModConfigSpec.BooleanValue MANURE_PILE_AFFECTS_MOBS;
    /**
     * The element check only tests that each entry is a String, so the "id,duration,amplifier"
     * shape is not checked here. The default "minecraft:nausea,100,0" gives nausea for 100 ticks
     * at amplifier 0.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> MANURE_PILE_EFFECTS;
    public static final ModConfigSpec.BooleanValue DISABLE_PIG_LITTERS;
    public static final ModConfigSpec.BooleanValue DISABLE_RABBIT_LITTERS;
    public static final ModConfigSpec.BooleanValue GENERATE_NESTS;
    public static final ModConfigSpec.BooleanValue GENERATE_LILLIPUT_LANE;
    public static final ModConfigSpec.BooleanValue STACK_WATER_BOTTLES;
    public static final ModConfigSpec.BooleanValue GRAPE_REQUIRE_FARMLAND;

    static {
        // Each define or defineInRange call below adds one entry to this builder and returns that
        // entry's handle.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        SCARECROW_HAUNTED_CROWS = builder.comment("Whether crows perch on haunted scarecrows at night")
                .define("scarecrowHauntedCrows", true);
        SCARECROW_HAUNTED_SCARE_MOBS = builder.comment("Whether monsters flee haunted scarecrows at night")
                .define("scarecrowHauntedScareMobs", true);
        SCARECROW_HAUNTED_CROP_DRAIN = builder.comment("Whether crops near a haunted scarecrow stop growing")
                .define("scarecrowHauntedCropDrain", true);
        SCARECROW_ENDERMAN_RADIUS = builder.comment("How far scarecrows keep endermen away, doubled when haunted; 0 turns it off")
                .defineInRange("scarecrowEndermanRadius", 16, 0, 64);
        MANURE_FED_POOP_ENABLED = builder.comment("Whether animals drop manure some time after they are fed")
                .define("manureFedPoopEnabled", true);
        MANURE_RANDOM_POOP_ENABLED = builder.comment("Whether animals drop manure at random")
                .define("manureRandomPoopEnabled", true);
        MANURE_RANDOM_POOP_CHANCE = builder.comment("One in this many ticks an animal drops manure at random")
                .defineInRange("manureRandomPoopChance", 24000, 1, Integer.MAX_VALUE);
        MANURE_PILE_LIFETIME = builder.comment("Seconds a manure pile lasts; 0 keeps it forever")
                .defineInRange("manurePileLifetime", 300, 0, 86400);
        MANURE_PILE_AFFECTS_MOBS = builder.comment("Whether stepping into a manure pile affects mobs as well as players")
                .define("manurePileAffectsMobs", false);
        MANURE_PILE_EFFECTS = builder.comment("Effects of stepping into a manure pile: \"effect id[,duration ticks[,amplifier]]\"")
                .defineList("manurePileEffects", List.of("minecraft:nausea,100,0"), entry -> entry instanceof String);
        DISABLE_PIG_LITTERS = builder.comment("Whether breeding pigs gives a single piglet only")
                .define("disablePigLitters", false);
        DISABLE_RABBIT_LITTERS = builder.comment("Whether breeding rabbits gives a single kit only")
                .define("disableRabbitLitters", false);
        GENERATE_NESTS = builder.comment("Whether nests generate in the world")
                .define("generateNests", true);
        GENERATE_LILLIPUT_LANE = builder.comment("Whether the Lilliput Lane structure generates")
                .define("generateLilliputLane", true);
        STACK_WATER_BOTTLES = builder.comment("Whether water bottles stack to 16")
                .define("stackWaterBottles", false);
        GRAPE_REQUIRE_FARMLAND = builder.comment("Whether trellis plants with a soil tag need that soil under the trellis")
                .define("grapeRequireFarmland", true);
        // build() must come after every define, because a value defined after this point would not
        // belong to SPEC.
        SPEC = builder.build();
    }

    /**
     * Only static members exist here, so no instance is ever made.
     */
    private Config() {}
}
