/*
 * Loads per-plant trellis visuals from JSON resources, registers the standalone shape models that
 * each stage's template needs, and builds meshes by re-emitting those models' quads with a yaw
 * rotation, an optional texture swap and a fixed tint. load publishes an immutable map that build
 * later reads, so meshes requested before a load find no visual and are cached as absent. Cache
 * memoizes build per plant, stage and shape mask. The Visual, Stage and Tint codecs decode the
 * JSON, where a stage may be a bare texture id or an object.
 */
package alabaster.hearthandharvest.client.renderer;

import alabaster.hearthandharvest.fabric.client.model.StandaloneModels;

import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Either;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.client.renderer.v1.Renderer;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.Mesh;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.MutableMesh;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

import org.slf4j.Logger;

/**
 * Data-driven trellis plant visuals.
 *
 * <p>Each visual belongs to a plant id and maps every growth stage to an optional texture, a model
 * template, and an optional tint. Each template provides a set of standalone shape models; this
 * class re-emits their quads into a mesh, rotated and re-skinned at runtime.
 *
 * <h2>Datapack format</h2>
 * {@code <namespace>:hearthandharvest/trellis_plant/<path>.json} maps to the id
 * {@code <namespace>:<path>}:
 * <pre>
 * {
 *   "tint": "none" | "grass" | "foliage",
 *   "stages": [ texture | {texture?, template?}, ... ]   // index == growth stage
 * }
 * </pre>
 * The default template is {@code hearthandharvest:block/trellis/base/vine_overlay}; stages that omit
 * {@code texture} keep the texture the template's shape models already use.
 */
public final class TrellisPlantVisuals {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static final String DIRECTORY = "hearthandharvest/trellis_plant";
    public static final Identifier DEFAULT_TEMPLATE = Identifier.fromNamespaceAndPath("hearthandharvest", "block/trellis/base/vine_overlay");

    /** The shape model suffixes appended to each template id. */
    private static final String[] SHAPES = {"middle_ew", "middle_ns", "side", "flat", "top"};
    /** Every face direction, plus null for unculled quads. */
    private static final Direction[] FACES = {null, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};

    /**
     * Volatile so render threads see the map that load assigns; the map is replaced whole and
     * never mutated, and it starts empty.
     */
    private static volatile Map<Identifier, Visual> visuals = Map.of();

    private TrellisPlantVisuals() {}

    /** Reloads every trellis plant visual and registers the standalone shape models they re-skin. */
    public static void load(ResourceManager manager, Consumer<Identifier> registerStandalone) {
        var loaded = new HashMap<Identifier, Visual>();
        var templates = new HashSet<Identifier>();

        // Only .json files under the directory are read; nested folders stay part of the resulting
        // path.
        for (var entry : manager.listResources(DIRECTORY, resource -> resource.getPath().endsWith(".json")).entrySet()) {
            Identifier file = entry.getKey();
            String path = file.getPath();
            // Strips the directory plus its slash and the extension, e.g.
            // hearthandharvest:hearthandharvest/trellis_plant/grape.json becomes
            // hearthandharvest:grape.
            Identifier cropId = Identifier.fromNamespaceAndPath(file.getNamespace(),
                                                                path.substring(DIRECTORY.length() + 1, path.length() - ".json".length()));
            try (Reader reader = entry.getValue().openAsReader()) {
                // resultOrPartial logs the error and still keeps a partial result if the codec
                // yields one; a file with no result is skipped.
                Visual.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseReader(reader))
                        .resultOrPartial(error -> LOGGER.error("Couldn't parse trellis plant visual {}: {}", file, error))
                        .ifPresent(visual -> {
                            loaded.put(cropId, visual);
                            // A set, so each distinct template's shape models are registered once
                            // however many stages or plants share it.
                            visual.stages().forEach(stage -> templates.add(stage.template()));
                        });
            } catch (Exception e) {
                // Read or JSON syntax failures are logged per file and do not stop the remaining
                // files.
                LOGGER.error("Couldn't read trellis plant visual {}", file, e);
            }
        }

        for (Identifier template : templates) {
            for (String shape : SHAPES) {
                // Registers one model per shape, e.g. DEFAULT_TEMPLATE gives
                // vine_overlay_middle_ew, vine_overlay_middle_ns, vine_overlay_side,
                // vine_overlay_flat and vine_overlay_top.
                registerStandalone.accept(StandaloneModels.standalone(template.withSuffix("_" + shape)));
            }
        }
        // Assigned once, after all parsing, so readers never see a half-filled map.
        visuals = Map.copyOf(loaded);
    }

    /**
     * Generated trellis plant meshes, keyed by plant id, stage and shape bitmask. Absent results
     * (no visual, no quads) are cached the same as built meshes; an empty mask returns null directly.
     */
    public static final class Cache {
        /**
         * Values are Optional because ConcurrentHashMap cannot store null; Optional.empty lets
         * misses be cached instead of rebuilt on every call.
         */
        private final Map<Key, Optional<Mesh>> meshes = new ConcurrentHashMap<>();

        @Nullable
        public Mesh get(Identifier crop, int stage, int shapeMask) {
            // A zero mask would select no shapes, so it returns before creating a cache entry.
            if (shapeMask == 0) return null;
            // computeIfAbsent runs build at most once per absent key, even when several threads
            // ask for the same key.
            return meshes.computeIfAbsent(new Key(crop, stage, shapeMask), TrellisPlantVisuals::build).orElse(null);
        }
    }

    /**
     * Record equality makes equal (crop, stage, mask) triples share one cache entry.
     */
    private record Key(Identifier crop, int stage, int shapeMask) {}

    private static Optional<Mesh> build(Key key) {
        Visual visual = visuals.get(key.crop());
        if (visual == null || visual.stages().isEmpty()) return Optional.empty();
        // Out-of-range stages are clamped, e.g. with 3 stages a stage of 7 uses index 2 and a
        // stage of -1 uses index 0.
        Stage stage = visual.stages().get(Mth.clamp(key.stage(), 0, visual.stages().size() - 1));

        BlockStateModel[] models = new BlockStateModel[SHAPES.length];
        for (int i = 0; i < SHAPES.length; i++) {
            // An entry may be null; addShape skips null models.
            models[i] = StandaloneModels.block(stage.template().withSuffix("_" + SHAPES[i]));
        }
        // A null sprite means quads keep whatever sprite the shape model already uses.
        TextureAtlasSprite sprite = stage.texture()
                .map(id -> Minecraft.getInstance().getAtlasManager().getAtlasOrThrow(AtlasIds.BLOCKS).getSprite(id))
                .orElse(null);
        // NONE carries -1, the tint index the renderer treats as untinted; FOLIAGE and GRASS carry
        // 0 and 1.
        int tint = visual.tint().index;
        int mask = key.shapeMask();

        // middle_ew=1, middle_ns=2, side at 0/180/90/270 degrees=4/8/16/32, flat=64, top=128
        MutableMesh out = Renderer.get().mutableMesh();
        QuadEmitter emitter = out.emitter();
        if ((mask & 0b1) != 0) addShape(emitter, models[0], 0, sprite, tint);
        if ((mask & 0b10) != 0) addShape(emitter, models[1], 0, sprite, tint);
        // All four side bits reuse the single side model, rotated about the vertical axis; e.g.
        // mask 69 (0b1000101) emits middle_ew, side at 0 degrees and flat.
        if ((mask & 0b100) != 0) addShape(emitter, models[2], 0, sprite, tint);
        if ((mask & 0b1000) != 0) addShape(emitter, models[2], 180, sprite, tint);
        if ((mask & 0b10000) != 0) addShape(emitter, models[2], 90, sprite, tint);
        if ((mask & 0b100000) != 0) addShape(emitter, models[2], 270, sprite, tint);
        if ((mask & 0b1000000) != 0) addShape(emitter, models[3], 0, sprite, tint);
        if ((mask & 0b10000000) != 0) addShape(emitter, models[4], 0, sprite, tint);

        // A mesh with no quads becomes empty, so Cache.get returns null for it; otherwise an
        // immutable copy is cached.
        return out.size() == 0 ? Optional.empty() : Optional.of(out.immutableCopy());
    }

    /** Re-emits one shape model's quads, yaw-rotated and re-skinned. */
    private static void addShape(QuadEmitter emitter, @Nullable BlockStateModel model, int yaw,
                                 @Nullable TextureAtlasSprite override, int tintIndex) {
        // A shape model that StandaloneModels does not supply contributes no quads.
        if (model == null) return;
        List<BlockStateModelPart> parts = new ArrayList<>();
        // A fixed seed makes any randomly chosen parts the same on every build, so a rebuilt mesh
        // matches the cached one.
        model.collectParts(RandomSource.create(42L), parts);
        for (BlockStateModelPart part : parts) {
            // FACES includes null, so unculled quads are copied as well as the per-face ones.
            for (Direction face : FACES) {
                for (BakedQuad quad : part.getQuads(face)) {
                    emitQuad(emitter, quad, yaw, override, tintIndex);
                }
            }
        }
    }

    private static void emitQuad(QuadEmitter emitter, BakedQuad quad, int yaw,
                                 @Nullable TextureAtlasSprite override, int tintIndex) {
        // Copies the quad's data into the emitter; the edits below change that copy before it is
        // emitted.
        emitter.fromBakedQuad(quad);

        if (yaw != 0) {
            // Rotate the vertex positions about the block's vertical centre axis.
            double angle = Math.toRadians(-yaw);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            for (int i = 0; i < 4; i++) {
                float x = emitter.x(i) - 0.5f;
                float z = emitter.z(i) - 0.5f;
                emitter.pos(i, x * cos + z * sin + 0.5f, emitter.y(i), -x * sin + z * cos + 0.5f);
            }
            // The nominal face is turned by the same yaw so that lighting follows the moved
            // geometry.
            emitter.nominalFace(rotate(quad.direction(), yaw));
        }

        TextureAtlasSprite source = quad.materialInfo().sprite();
        if (override != null && override != source) {
            for (int i = 0; i < 4; i++) {
                // Each UV is turned into a 0 to 1 fraction of the source sprite and mapped to the
                // same fraction of the override, e.g. a u halfway across the source lands halfway
                // across the override.
                float fractionU = (emitter.u(i) - source.getU0()) / (source.getU1() - source.getU0());
                float fractionV = (emitter.v(i) - source.getV0()) / (source.getV1() - source.getV0());
                emitter.uv(i, override.getU(fractionU), override.getV(fractionV));
            }
        }

        // Never culled against neighbouring blocks.
        emitter.cullFace(null);
        // Every quad gets the visual's tint, replacing any tint index the shape model had.
        emitter.tintIndex(tintIndex);
        // Cutout, so fully transparent texels of the vine texture are discarded.
        emitter.chunkLayer(ChunkSectionLayer.CUTOUT);
        emitter.emit();
    }

    private static Direction rotate(Direction direction, int yaw) {
        // Up and down faces do not change under a rotation about the vertical axis.
        if (direction.getAxis() == Direction.Axis.Y) return direction;
        return switch (yaw) {
            case 90 -> direction.getClockWise();
            case 180 -> direction.getOpposite();
            case 270 -> direction.getCounterClockWise();
            // Any other yaw leaves the face unchanged; build passes only 0, 90, 180 and 270.
            default -> direction;
        };
    }

    /**
     * stages is required and its list index is the growth stage; tint defaults to NONE when it is
     * absent.
     */
    public record Visual(List<Stage> stages, Tint tint) {
        public static final Codec<Visual> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Stage.CODEC.listOf().fieldOf("stages").forGetter(Visual::stages),
                Tint.CODEC.optionalFieldOf("tint", Tint.NONE).forGetter(Visual::tint)
        ).apply(instance, Visual::new));
    }

    public record Stage(Optional<Identifier> texture, Identifier template) {
        private static final Codec<Stage> FULL_CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Identifier.CODEC.optionalFieldOf("texture").forGetter(Stage::texture),
                Identifier.CODEC.optionalFieldOf("template", DEFAULT_TEMPLATE).forGetter(Stage::template)
        ).apply(instance, Stage::new));

        /**
         * Decoding accepts a bare id, read as a texture with the default template, or a full
         * object. Encoding writes the bare id only when that round-trips, so a stage with the
         * default template but no texture stays an object.
         */
        public static final Codec<Stage> CODEC = Codec.either(Identifier.CODEC, FULL_CODEC).xmap(
                either -> either.map(texture -> new Stage(Optional.of(texture), DEFAULT_TEMPLATE), stage -> stage),
                stage -> stage.template().equals(DEFAULT_TEMPLATE) && stage.texture().isPresent()
                        ? Either.left(stage.texture().get()) : Either.right(stage)
        );
    }

    public enum Tint implements StringRepresentable {
        NONE("none", -1),
        FOLIAGE("foliage", 0),
        GRASS("grass", 1);

        /**
         * Matches JSON strings against getSerializedName, e.g. "grass" decodes to GRASS.
         */
        public static final Codec<Tint> CODEC = StringRepresentable.fromEnum(Tint::values);

        private final String name;
        private final int index;

        Tint(String name, int index) {
            this.name = name;
            this.index = index;
        }

        @Override
        public String getSerializedName() {
            return name;
        }
    }
}
