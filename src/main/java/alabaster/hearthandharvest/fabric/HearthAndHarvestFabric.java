/*
 * Fabric entry point that adapts the mod's event-handler style code to Fabric. It builds the mod,
 * flushes the deferred registers, then feeds each registration handler a freshly made event object
 * in a fixed order. Finally it hooks Fabric callbacks for ticks, chunk loads, block breaks, block
 * use, entity loads and use, fuel values, brewing and server start to the matching HHEvents or mod
 * methods. The static mod instance is what the server-start listener later calls into.
 */
package alabaster.hearthandharvest.fabric;

import alabaster.hearthandharvest.HearthAndHarvest;
import alabaster.hearthandharvest.common.block.entity.CaskBlockEntity;
import alabaster.hearthandharvest.common.block.entity.KegBlockEntity;
import alabaster.hearthandharvest.common.block.trellis.TrellisPlant;
import alabaster.hearthandharvest.common.event.CapabilityRegistration;
import alabaster.hearthandharvest.common.event.PotionBrewingRecipesEvent;
import alabaster.hearthandharvest.common.item.ManureItem;
import alabaster.hearthandharvest.common.item.TrellisBlockItem;
import alabaster.hearthandharvest.common.network.HHModNetworking;
import alabaster.hearthandharvest.common.registry.HHDataMaps;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.common.registry.HHModRecipeSerializers;
import alabaster.hearthandharvest.common.worldgen.VillageCrops;
import alabaster.hearthandharvest.fabric.capabilities.RegisterCapabilitiesEvent;
import alabaster.hearthandharvest.fabric.common.DeferredSpawnEggItem;
import alabaster.hearthandharvest.fabric.common.PersistentData;
import alabaster.hearthandharvest.fabric.common.extensions.IItemExtension;
import alabaster.hearthandharvest.fabric.common.util.TriState;
import alabaster.hearthandharvest.fabric.entity.ShoulderCrows;
import alabaster.hearthandharvest.fabric.event.BlockEntityTypeAddBlocksEvent;
import alabaster.hearthandharvest.fabric.event.HHEvents;
import alabaster.hearthandharvest.fabric.event.brewing.RegisterBrewingRecipesEvent;
import alabaster.hearthandharvest.fabric.event.entity.EntityAttributeCreationEvent;
import alabaster.hearthandharvest.fabric.event.entity.EntityJoinLevelEvent;
import alabaster.hearthandharvest.fabric.event.entity.RegisterSpawnPlacementsEvent;
import alabaster.hearthandharvest.fabric.event.entity.player.PlayerInteractEvent;
import alabaster.hearthandharvest.fabric.event.level.BlockEvent;
import alabaster.hearthandharvest.fabric.event.level.ChunkEvent;
import alabaster.hearthandharvest.fabric.event.server.ServerAboutToStartEvent;
import alabaster.hearthandharvest.fabric.event.server.ServerStartingEvent;
import alabaster.hearthandharvest.fabric.event.tick.LevelTickEvent;
import alabaster.hearthandharvest.fabric.eventbus.IEventBus;
import alabaster.hearthandharvest.fabric.eventbus.lifecycle.FMLCommonSetupEvent;
import alabaster.hearthandharvest.fabric.fluids.FluidType;
import alabaster.hearthandharvest.fabric.fluids.MilkFluid;
import alabaster.hearthandharvest.fabric.fml.ModContainer;
import alabaster.hearthandharvest.fabric.loot.AddItemModifier;
import alabaster.hearthandharvest.fabric.loot.CanItemPerformAbility;
import alabaster.hearthandharvest.fabric.loot.GlobalLootModifiers;
import alabaster.hearthandharvest.fabric.network.RegisterPayloadHandlersEvent;
import alabaster.hearthandharvest.fabric.registries.DataPackRegistryEvent;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;
import alabaster.hearthandharvest.fabric.registries.datamaps.Compostables;
import alabaster.hearthandharvest.fabric.registries.datamaps.DataMapLoader;
import alabaster.hearthandharvest.fabric.registries.datamaps.NeoForgeBuiltinDataMaps;
import alabaster.hearthandharvest.fabric.registries.datamaps.RegisterDataMapTypesEvent;
import alabaster.hearthandharvest.fabric.worldgen.HHBiomeModifications;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.recipe.v1.sync.RecipeSynchronization;
import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

public final class HearthAndHarvestFabric implements ModInitializer {

    /**
     * Set once in onInitialize. It is kept static so the SERVER_STARTING lambda can reach it after
     * initialisation returns.
     */
    private static HearthAndHarvest mod;

    @Override
    public void onInitialize() {
        // The constructor receives the MOD bus and a container for the "hearthandharvest" id.
        mod = new HearthAndHarvest(IEventBus.MOD, new ModContainer("hearthandharvest"));

        // The flush comes before every .get() on a registered entry in this method, starting with
        // the recipe serializers just below.
        DeferredRegister.flushAll();
        // Each serializer registered here has its recipes synchronised to clients; a new recipe
        // type needs its own line.
        RecipeSynchronization.synchronizeRecipeSerializer(HHModRecipeSerializers.AGING.get());
        RecipeSynchronization.synchronizeRecipeSerializer(HHModRecipeSerializers.STOMPING.get());
        RecipeSynchronization.synchronizeRecipeSerializer(HHModRecipeSerializers.FERMENTING.get());
        RecipeSynchronization.synchronizeRecipeSerializer(HHModRecipeSerializers.BOTTLE_CRATE.get());

        TrellisPlant.onNewRegistry(new DataPackRegistryEvent.NewRegistry());

        PersistentData.init();
        FluidType.registerFabricAttributes();
        MilkFluid.registerBucketStorage();

        mod.registerAttributes(new EntityAttributeCreationEvent());
        HearthAndHarvest.registerSpawnPlacements(new RegisterSpawnPlacementsEvent());

        RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
        CaskBlockEntity.registerCapabilities(capabilities);
        KegBlockEntity.registerCapabilities(capabilities);
        CapabilityRegistration.registerCapabilities(capabilities);

        HHModNetworking.onRegisterPayloads(new RegisterPayloadHandlersEvent());

        // The data map types are registered before the loader starts. The reload listener is
        // attached before DataMapLoader.init so that it is already present when the loader begins.
        HHDataMaps.registerDataMaps(new RegisterDataMapTypesEvent());
        Compostables.init();
        NeoForgeBuiltinDataMaps.init();
        DataMapLoader.addListener(HHDataMaps.Reload::onDataMapsUpdated);
        DataMapLoader.init();

        DeferredSpawnEggItem.registerDispenseBehaviors();

        // Common setup runs after registries, capabilities, networking and data maps have all been
        // set up above.
        mod.commonSetup(new FMLCommonSetupEvent());
        registerFuels();
        ShoulderCrows.init();
        HHBiomeModifications.init();
        CanItemPerformAbility.registerIfAbsent();

        // Registers the add_item codec under the "farmersdelight" namespace, before
        // GlobalLootModifiers.init runs.
        new GlobalLootModifiers.Serializers("farmersdelight")
                .register("add_item", () -> AddItemModifier.CODEC);
        GlobalLootModifiers.init();

        // Each brewing build wraps Fabric's builder in the event type that the shared brewing
        // handler expects.
        FabricPotionBrewingBuilder.BUILD.register(builder -> PotionBrewingRecipesEvent.onBrewingRecipeRegister(new RegisterBrewingRecipesEvent(builder)));

        // Runs once per server level at the end of that level's tick.
        ServerTickEvents.END_LEVEL_TICK.register(level -> HHEvents.levelTickPost(new LevelTickEvent.Post(level)));
        // The generated flag from Fabric is dropped, so the handler sees freshly generated and
        // reloaded chunks alike.
        ServerChunkEvents.CHUNK_LOAD.register((level, chunk, generated) -> HHEvents.chunkLoad(new ChunkEvent.Load(level, chunk)));
        // The handler is only notified: returning true unconditionally means this hook never
        // cancels a break.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
            HHEvents.blockBreak(new BlockEvent.BreakEvent(level, pos, state, player));
            return true;
        });
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> HHEvents.entityJoinLevel(new EntityJoinLevelEvent(entity, level)));
        UseEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, hand, entity);
            return HHEvents.entityInteract(event) ? event.getCancellationResult() : InteractionResult.PASS;
        });
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit);
            // When the handler claims the click, its cancellation result is returned and item
            // handling is skipped.
            if (HHEvents.rightClickBlock(event)) return event.getCancellationResult();
            ItemStack stack = player.getItemInHand(hand);
            // Spectators, and events whose useItem is FALSE, skip the item hook. Any item not
            // implementing IItemExtension falls through to PASS, so normal block and item use
            // carries on.
            if (!player.isSpectator() && event.getUseItem() != TriState.FALSE) {
                Item item = stack.getItem();
                if (item instanceof IItemExtension extension) {
                    UseOnContext context = new UseOnContext(player, hand, hit);
                    return extension.onItemUseFirst(stack, context);
                }
            }
            return InteractionResult.PASS;
        });
        // Within this listener, village crops are added before the mod's server-starting handler
        // runs. Fabric invokes the two SERVER_STARTING listeners in registration order, so cabinet
        // blocks are added after both.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            VillageCrops.addVillageCrops(new ServerAboutToStartEvent(server));
            mod.onServerStarting(new ServerStartingEvent(server));
        });
        ServerLifecycleEvents.SERVER_STARTING.register(server -> addCabinetBlocks());
    }

    /**
     * Each time fuel values are built, this walks the entire item registry. Manure and trellis
     * items have their burn time computed from a fresh one-item stack, with null as the second
     * argument, and every other item is left alone.
     */
    private static void registerFuels() {
        FuelValueEvents.BUILD.register((builder, context) -> {
            for (Item item : BuiltInRegistries.ITEM) {
                if (item instanceof ManureItem manureItem) {
                    builder.add(item, manureItem.getBurnTime(new ItemStack(item), null));
                } else if (item instanceof TrellisBlockItem trellisBlockItem) {
                    builder.add(item, trellisBlockItem.getBurnTime(new ItemStack(item), null));
                }
            }
        });
    }

    /**
     * Gives the cabinet block entity types their blocks through a fresh add-blocks event; it is
     * public so it can also be called outside this class.
     */
    public static void addCabinetBlocks() {
        HHModBlockEntities.addCabinetsBlockEntities(new BlockEntityTypeAddBlocksEvent());
    }
}
