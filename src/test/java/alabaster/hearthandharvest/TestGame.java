package alabaster.hearthandharvest;

import alabaster.hearthandharvest.common.block.entity.CaskBlockEntity;
import alabaster.hearthandharvest.common.block.entity.KegBlockEntity;
import alabaster.hearthandharvest.common.block.trellis.TrellisPlant;
import alabaster.hearthandharvest.common.event.PotionBrewingRecipesEvent;
import alabaster.hearthandharvest.common.item.ManureItem;
import alabaster.hearthandharvest.common.item.TrellisBlockItem;
import alabaster.hearthandharvest.fabric.capabilities.RegisterCapabilitiesEvent;
import alabaster.hearthandharvest.fabric.event.brewing.RegisterBrewingRecipesEvent;
import alabaster.hearthandharvest.fabric.eventbus.IEventBus;
import alabaster.hearthandharvest.fabric.eventbus.lifecycle.FMLCommonSetupEvent;
import alabaster.hearthandharvest.fabric.fml.ModContainer;
import alabaster.hearthandharvest.fabric.loot.AddItemModifier;
import alabaster.hearthandharvest.fabric.loot.CanItemPerformAbility;
import alabaster.hearthandharvest.fabric.loot.GlobalLootModifiers;
import alabaster.hearthandharvest.fabric.registries.DataPackRegistryEvent;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;
import alabaster.hearthandharvest.fabric.registries.datamaps.Compostables;
import alabaster.hearthandharvest.fabric.registries.datamaps.DataMapLoader;
import alabaster.hearthandharvest.fabric.registries.datamaps.NeoForgeBuiltinDataMaps;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The mod's registration and setup, then a server over its data pack and any test packs: what a test drives. */
public final class TestGame {
    private static HearthAndHarvest mod;

    private TestGame() {
    }

    public static synchronized MinecraftServer start(Path... testPacks) {
        if (mod == null) {
            mod = new HearthAndHarvest(IEventBus.MOD, new ModContainer("hearthandharvest"));
            DeferredRegister.flushAll();
            TrellisPlant.onNewRegistry(new DataPackRegistryEvent.NewRegistry());
            RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
            CaskBlockEntity.registerCapabilities(capabilities);
            KegBlockEntity.registerCapabilities(capabilities);
            Compostables.init();
            NeoForgeBuiltinDataMaps.init();
            DataMapLoader.init();
            mod.commonSetup(new FMLCommonSetupEvent());
            registerFuels();
            FabricPotionBrewingBuilder.BUILD.register(builder -> PotionBrewingRecipesEvent.onBrewingRecipeRegister(new RegisterBrewingRecipesEvent(builder)));
            CanItemPerformAbility.registerIfAbsent();
            new GlobalLootModifiers.Serializers("farmersdelight").register("add_item", () -> AddItemModifier.CODEC);
            GlobalLootModifiers.init();
        }
        List<Path> packs = new ArrayList<>(List.of(FabricLoader.getInstance().getModContainer("hearthandharvest").orElseThrow().root()));
        packs.addAll(List.of(testPacks));
        return new MinecraftServer(packs);
    }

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

    public static ServerLevel level() {
        return start().overworld();
    }
}
