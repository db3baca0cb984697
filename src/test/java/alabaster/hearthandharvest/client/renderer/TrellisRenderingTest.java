/*
 * Checks three parts of trellis client rendering: the plant overlay quads its block-state model
 * emits for chunk meshing, the tint colours of both trellis blocks, and the trellis piece shown in
 * place of the block outline when a trellis is held. A client level is started once and shared by
 * all tests. Overlay quads are read by emitting the full model into a Fabric mutable mesh and
 * dropping the bare trellis's leading quads. The placement preview is driven both through Fabric's
 * BEFORE_BLOCK_OUTLINE event and through HHClientEvents.renderBlockHighlight directly. Each check
 * reads the submission left in its collector and compares its parts and pose.
 */
package alabaster.hearthandharvest.client.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.client.ClientConfig;
import alabaster.hearthandharvest.common.block.entity.TrellisBlockEntity;
import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.client.event.RenderHighlightEvent;
import alabaster.hearthandharvest.fabric.event.HHClientEvents;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.renderer.v1.Renderer;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.MutableMesh;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadView;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TrellisRenderingTest {
    private static ClientLevel level;

    @BeforeAll
    static void start() {
        level = TestGame.startClient();
    }

    /**
     * Makes identifiers in the mod's namespace, used here for both plant ids and sprite names.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("hearthandharvest", path);
    }

    private static List<BlockStateModelPart> parts(BlockState state) {
        List<BlockStateModelPart> parts = new ArrayList<>();
        // The random here is unseeded, so the equality checks built on these parts hold only if
        // the compared trellis models pick no parts at random.
        Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(state).collectParts(RandomSource.create(), parts);
        return parts;
    }

    /** The quads the chunk mesher gets from the trellis's model, past the bare trellis's own. */
    private static List<QuadView> overlay(BlockPos pos, BlockState state, int bareQuads) {
        // Emits the whole model for the given state and position into a fresh mesh. The cull test
        // face -> false keeps every face. bareQuads entries are then cut from the front, and the
        // call throws if fewer quads than that were emitted.
        MutableMesh mesh = Renderer.get().mutableMesh();
        Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(state)
                .emitQuads(mesh.emitter(), level, pos, state, RandomSource.create(), face -> false);
        List<QuadView> quads = new ArrayList<>();
        mesh.forEach(quads::add);
        return quads.subList(bareQuads, quads.size());
    }

    @Test
    void aTrellisPlantGetsTheOverlayOfItsStageAndShapeTintedAsItsVisualsSay() {
        BlockPos pos = new BlockPos(0, 70, 0);
        // A middle east-west piece joined to an east wall, so both a middle overlay shape and a
        // side overlay shape are expected.
        BlockState state = HHModBlocks.TRELLIS.get().defaultBlockState().setValue(TrellisBlock.MIDDLE_EW, true).setValue(TrellisBlock.EAST, true);
        level.setBlock(pos, state, Block.UPDATE_ALL);
        TrellisBlockEntity trellis = (TrellisBlockEntity) level.getBlockEntity(pos);
        // Each trellis piece and each overlay shape has two faces.
        trellis.setPlant(id("red_grape"), 2);
        // The bareQuads value of 4 is the two pieces at two faces each, and the 4 overlay quads
        // are likewise two shapes at two faces each.
        List<QuadView> grapes = overlay(pos, state, 4);
        assertEquals(4, grapes.size());
        // Age 2 selects the stage2 sprite. Vertices 0 and 2, opposite corners of each quad, must
        // have their u inside that sprite's span of the atlas.
        TextureAtlasSprite stage = Minecraft.getInstance().getAtlasManager().getAtlasOrThrow(AtlasIds.BLOCKS)
                .getSprite(id("block/trellis/red_grape_stage2"));
        for (QuadView quad : grapes) {
            // Tint index -1 means no tint, so grape overlays keep their texture's own colours.
            assertEquals(-1, quad.tintIndex());
            assertTrue(quad.u(0) >= stage.getU0() && quad.u(0) <= stage.getU1() && quad.u(2) >= stage.getU0() && quad.u(2) <= stage.getU1());
        }
        // The side shape turned to the east wall, 1.5 pixels in.
        assertTrue(grapes.stream().anyMatch(quad -> quad.x(0) == 14.5F / 16 && quad.x(2) == 14.5F / 16));

        // A vine at age 0 is tinted: its first quad uses index 0, which the block colours turn
        // into 0x77AB2F at this position.
        trellis.setPlant(id("vine"), 0);
        List<QuadView> vine = overlay(pos, state, 4);
        assertEquals(4, vine.size());
        assertEquals(0, vine.getFirst().tintIndex());
        assertEquals(0x77AB2F, Minecraft.getInstance().getBlockColors().getColor(state, level, pos, vine.getFirst().tintIndex()));

        // A plant id that the models have no overlay for leaves nothing past the four bare quads.
        trellis.setPlant(Identifier.fromNamespaceAndPath("hhtest", "unseen"), 0);
        assertTrue(overlay(pos, state, 4).isEmpty());
    }

    @Test
    void trellisTintsAreFoliageThenGrass() {
        // The current trellis and the crop trellis give the same colour for each index at
        // BlockPos.ZERO: 0x77AB2F for index 0 and 0x91BD59 for index 1.
        for (BlockState state : List.of(HHModBlocks.TRELLIS.get().defaultBlockState(), HHModBlocks.CROP_TRELLIS.get().defaultBlockState())) {
            assertEquals(0x77AB2F, Minecraft.getInstance().getBlockColors().getColor(state, level, BlockPos.ZERO, 0));
            assertEquals(0x91BD59, Minecraft.getInstance().getBlockColors().getColor(state, level, BlockPos.ZERO, 1));
        }
    }

    @Test
    void lookingAtTheGroundWithATrellisShowsItsPieceInPlaceOfTheOutline() {
        // The stone at y 64 gives a solid block to aim at, and the hit is on its top face.
        BlockPos ground = new BlockPos(5, 64, 5);
        level.setBlock(ground, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        LocalPlayer player = new LocalPlayer(level);
        // The trellis is held only in the off hand, so the preview also has to find it there.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(HHModItems.TRELLIS.get()));
        // The outline event's context carries neither a player nor a hit result, so both are set
        // on the Minecraft instance before the event fires.
        Minecraft.getInstance().player = player;
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false);
        Vec3 camera = new Vec3(5.5, 66.0, 8.0);

        Minecraft.getInstance().hitResult = hit;
        LevelRenderState frame = new LevelRenderState();
        // Only the camera position is filled in on the frame, and the preview's pose is placed
        // relative to it.
        frame.cameraRenderState.pos = camera;
        LevelRenderContext context = new LevelRenderContext(frame, new PoseStack(), new SubmitNodeCollector());
        // Returning false from BEFORE_BLOCK_OUTLINE skips the vanilla outline, and exactly one
        // submission, the piece, is left in the collector.
        assertFalse(LevelRenderEvents.BEFORE_BLOCK_OUTLINE.invoker().beforeBlockOutline(context, new BlockOutlineRenderState()));
        List<SubmitNodeCollector.Submission> submitted = context.submitNodeCollector().submissions;
        assertEquals(1, submitted.size());
        // Facing south onto the ground's top makes an east-west middle piece, on the block above.
        assertEquals(parts(HHModBlocks.TRELLIS.get().defaultBlockState().setValue(TrellisBlock.MIDDLE_EW, true)), submitted.getFirst().what());
        // Worked through: the piece's block at (5, 65, 5) minus the camera at (5.5, 66, 8) gives
        // (-0.5, -1, -3).
        assertTrue(submitted.getFirst().pose().transformPosition(new Vector3f()).distance(-0.5F, -1.0F, -3.0F) < 1.0E-5F);

        // On a trellis the piece joins that block: none when it is there already, a south panel for its north face.
        BlockPos above = ground.above();
        level.setBlock(above, HHModBlocks.TRELLIS.get().defaultBlockState().setValue(TrellisBlock.MIDDLE_EW, true), Block.UPDATE_ALL);
        // The hit is on the top face of the trellis already placed. A result of false means no
        // preview, as the result with the preview turned off also shows.
        assertFalse(HHClientEvents.renderBlockHighlight(new RenderHighlightEvent.Block(camera,
                new BlockHitResult(Vec3.atCenterOf(above), Direction.UP, above, false), new PoseStack(), new SubmitNodeCollector())));
        RenderHighlightEvent.Block event = new RenderHighlightEvent.Block(camera, new BlockHitResult(Vec3.atCenterOf(above), Direction.NORTH, above, false),
                new PoseStack(), new SubmitNodeCollector());
        // A hit on the north face gives true and a south-panel piece. Its origin is the same
        // (-0.5, -1, -3), so the panel is shown inside the block that holds the trellis, not next
        // to it.
        assertTrue(HHClientEvents.renderBlockHighlight(event));
        assertEquals(parts(HHModBlocks.TRELLIS.get().defaultBlockState().setValue(TrellisBlock.SOUTH, true)),
                event.getSubmitNodeCollector().submissions.getFirst().what());
        assertTrue(event.getSubmitNodeCollector().submissions.getFirst().pose().transformPosition(new Vector3f()).distance(-0.5F, -1.0F, -3.0F) < 1.0E-5F);

        // The config is global, so after the check with the preview off it is set back to true for
        // later tests.
        ClientConfig.TRELLIS_PLACEMENT_PREVIEW.set(false);
        event = new RenderHighlightEvent.Block(camera, hit, new PoseStack(), new SubmitNodeCollector());
        assertFalse(HHClientEvents.renderBlockHighlight(event));
        assertTrue(event.getSubmitNodeCollector().submissions.isEmpty());
        ClientConfig.TRELLIS_PLACEMENT_PREVIEW.set(true);
    }
}
