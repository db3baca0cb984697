/*
 * The mod's main class. Building it enrolls every deferred register, registers the common config,
 * enables the milk fluid and hands itself to the event dispatch, all before the registers flush; the entry point then calls its
 * setup methods.
 */
package alabaster.hearthandharvest;

import alabaster.hearthandharvest.common.entity.crow.CrowEntity;
import alabaster.hearthandharvest.common.event.ComposterEvents;
import alabaster.hearthandharvest.common.fluid.WineFluid;
import alabaster.hearthandharvest.common.registry.HHModAttachments;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModEffects;
import alabaster.hearthandharvest.common.registry.HHModEntities;
import alabaster.hearthandharvest.common.registry.HHModFeatures;
import alabaster.hearthandharvest.common.registry.HHModIngredients;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.common.registry.HHModMenuTypes;
import alabaster.hearthandharvest.common.registry.HHModParticleTypes;
import alabaster.hearthandharvest.common.registry.HHModPotions;
import alabaster.hearthandharvest.common.registry.HHModRecipeBookCategories;
import alabaster.hearthandharvest.common.registry.HHModRecipeDisplays;
import alabaster.hearthandharvest.common.registry.HHModRecipeSerializers;
import alabaster.hearthandharvest.common.registry.HHModSounds;
import alabaster.hearthandharvest.common.registry.HHModStructures;
import alabaster.hearthandharvest.common.registry.HHModTriggers;
import alabaster.hearthandharvest.fabric.event.HHEvents;
import alabaster.hearthandharvest.fabric.event.entity.EntityAttributeCreationEvent;
import alabaster.hearthandharvest.fabric.event.entity.EntityJoinLevelEvent;
import alabaster.hearthandharvest.fabric.event.entity.RegisterSpawnPlacementsEvent;
import alabaster.hearthandharvest.fabric.event.server.ServerStartingEvent;
import alabaster.hearthandharvest.fabric.eventbus.IEventBus;
import alabaster.hearthandharvest.fabric.eventbus.lifecycle.FMLCommonSetupEvent;
import alabaster.hearthandharvest.fabric.fluids.MilkFluid;
import alabaster.hearthandharvest.fabric.fml.ModContainer;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

/**
 * Is constructed once with the mod's event bus and container; its instance methods are the
 * callbacks that the event dispatch invokes after setMod.
 */
public class HearthAndHarvest {
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Attaches each deferred register to the mod bus so that its entries are registered when the
     * bus fires registry events; every attachment has to happen before those registers flush.
     */
    public HearthAndHarvest(IEventBus modEventBus, ModContainer modContainer) {
        HHModSounds.SOUNDS.register(modEventBus);
        HHModEffects.EFFECTS.register(modEventBus);
        HHModBlocks.BLOCKS.register(modEventBus);
        HHModEntities.ENTITY_TYPES.register(modEventBus);
        HHModItems.ITEMS.register(modEventBus);
        HHModPotions.POTIONS.register(modEventBus);
        HHModParticleTypes.PARTICLE_TYPES.register(modEventBus);
        HHModBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);
        HHModMenuTypes.MENU_TYPES.register(modEventBus);
        HHModRecipeSerializers.RECIPE_SERIALIZERS.register(modEventBus);
        HHModFeatures.FEATURES.register(modEventBus);
        HHModStructures.STRUCTURE_TYPES.register(modEventBus);
        HHModTriggers.TRIGGERS.register(modEventBus);
        HHModDataComponents.DATA_COMPONENTS.register(modEventBus);
        HHModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        HHModIngredients.INGREDIENT_TYPES.register(modEventBus);
        HHModRecipeBookCategories.CATEGORIES.register(modEventBus);
        HHModRecipeDisplays.RECIPE_DISPLAYS.register(modEventBus);
        // The fluid types are attached before the fluids, which is the same order WineFluid
        // declares them in.
        WineFluid.FLUID_TYPES.register(modEventBus);
        WineFluid.FLUIDS.register(modEventBus);
        MilkFluid.enable();
        // Registering the spec as COMMON makes every value in Config load on both the client and
        // the server.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Passes this instance to HHEvents, which later calls registerAttributes, commonSetup,
        // onServerStarting and onEntityJoin on it.
        HHEvents.setMod(this);
    }

    /**
     * A living entity type needs its attributes registered before the game can create it, so the
     * crow receives the attribute set built by CrowEntity.createAttributes.
     */
    public void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(HHModEntities.CROW.get(), CrowEntity.createAttributes().build());
    }

    /** Crows spawn on solid ground. */
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // The check only asks that the block below pos is not air, so any non-air block passes.
        // For example, a spot above grass or water is allowed, while a spot above air is refused.
        event.register(HHModEntities.CROW.get(), (type, level, reason, pos, random) -> !level.getBlockState(pos.below()).isAir());
    }

    /**
     * Hands common setup on to ComposterEvents and does nothing else.
     */
    public void commonSetup(FMLCommonSetupEvent event) {
        ComposterEvents.onCommonSetup(event);
    }

    /**
     * Writes one log line and changes no state.
     */
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Hearth and Harvest is ready on the starting server");
    }

    /**
     * Has an empty body, so an entity joining a level causes nothing to happen here.
     */
    public void onEntityJoin(EntityJoinLevelEvent event) {
    }
}
