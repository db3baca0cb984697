/*
 * Loads compostable data maps from test datapacks. It checks how later packs override or replace
 * earlier ones, and that only ids in the mod's namespace reach the vanilla composter table. A
 * chance set by a pack must be undone on a later server without that pack, and a joining player
 * must trigger block data-map events. ITEMS registers the test items once, reload loads packs in
 * argument order, and composterTable reads the composter map back for those items only.
 */
package alabaster.hearthandharvest.fabric.registries.datamaps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.registry.HHModItems;

import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ComposterBlock;

import org.junit.jupiter.api.Test;

class DataMapLoaderTest {
    /**
     * Holds seven mod ids plus minecraft:stick. The stick lets the tests show that an id outside
     * the mod's namespace stays out of the composter.
     */
    private static final List<Item> ITEMS = Stream.of("hearthandharvest:husk", "hearthandharvest:rind", "hearthandharvest:core", "hearthandharvest:seed",
            "hearthandharvest:peel", "hearthandharvest:pit", "hearthandharvest:stem", "minecraft:stick").map(DataMapLoaderTest::item).toList();

    private static Item item(String id) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.parse(id));
        return Registry.register(BuiltInRegistries.ITEM, key.identifier(), new Item(new Item.Properties().setId(key)));
    }

    private static Path pack(String pack) throws URISyntaxException {
        return Path.of(DataMapLoaderTest.class.getResource("/datapacks/" + pack).toURI());
    }

    private static void reload(String... packs) throws URISyntaxException {
        List<Path> roots = new ArrayList<>();
        for (String pack : packs) {
            roots.add(pack(pack));
        }
        // The roots follow the argument order, so each later pack sits on top of the earlier ones.
        ReloadableServerResources.loadResources(new MultiPackResourceManager(PackType.SERVER_DATA, roots),
                RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
    }

    private static Map<String, Float> composterTable() {
        // Keeps only the test items and keys them by id string, so whole maps can be compared at
        // once.
        return ComposterBlock.COMPOSTABLES.object2FloatEntrySet().stream().filter(entry -> ITEMS.contains(entry.getKey().asItem())).collect(Collectors.toMap(
                entry -> BuiltInRegistries.ITEM.getKey(entry.getKey().asItem()).toString(), entry -> entry.getFloatValue()));
    }

    @Test
    void compostablesMergeInPackOrderAndReachTheComposterForModIdsOnly() throws URISyntaxException {
        TestGame.start();

        reload("base");
        // Peel and pit have no base entry. Stick is absent from the composter even though the data
        // map holds 0.9 for it.
        assertEquals(Map.of("hearthandharvest:husk", 0.3F, "hearthandharvest:rind", 0.5F, "hearthandharvest:core", 0.65F,
                "hearthandharvest:seed", 0.65F, "hearthandharvest:stem", 0.1F), composterTable());
        assertEquals(0.9F, Compostables.COMPOSTABLES.values().get(ResourceKey.create(Registries.ITEM, Identifier.parse("minecraft:stick"))).chance());

        reload("base", "override");
        // The override pack raises husk to 0.8 and drops rind, core and seed. Stem keeps its base
        // value.
        assertEquals(Map.of("hearthandharvest:husk", 0.8F, "hearthandharvest:stem", 0.1F), composterTable());

        reload("base", "override", "replace");
        // The replace pack leaves only core at 1.0 and removes stick from the data map entirely.
        assertEquals(Map.of("hearthandharvest:core", 1.0F), composterTable());
        assertFalse(Compostables.COMPOSTABLES.values().containsKey(ResourceKey.create(Registries.ITEM, Identifier.parse("minecraft:stick"))));
    }

    @Test
    void aChanceAPackReplacedComesBackOnALaterServerWithoutThePack() throws URISyntaxException {
        TestGame.start(pack("cotton"));
        // With the cotton pack, cotton composts at 0.9. The next server, without that pack, reads
        // 0.65.
        assertEquals(0.9F, ComposterBlock.COMPOSTABLES.getFloat(HHModItems.COTTON.get()));
        TestGame.start();
        assertEquals(0.65F, ComposterBlock.COMPOSTABLES.getFloat(HHModItems.COTTON.get()));
    }

    @Test
    void joiningPlayerIsPlacedAndReceivesTheOxidizingAndWaxingMaps() {
        MinecraftServer server = TestGame.start();
        TestGame.startClient();
        List<Registry<Block>> synced = new ArrayList<>();
        // Gathers each event the listener gets for the block registry.
        DataMapLoader.addListener(event -> event.ifRegistry(Registries.BLOCK, synced::add));
        ServerPlayer player = new ServerPlayer(server.overworld());
        server.getPlayerList().placeNewPlayer(player);
        assertEquals(List.of(player), server.overworld().players());
        // Placing one player yields two block-registry events.
        assertEquals(2, synced.size());
    }
}
