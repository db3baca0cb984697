/*
 * Checks what the mod's block entity renderers, and the crate item's special renderer, hand to a
 * SubmitNodeCollector for filled crates, jars and a scarecrow. A client level is started once, and
 * a renderer map is built from the loaded block-state models and the vanilla entity models. Each
 * test places a block, fills its block entity and runs it through submit, which extracts a render
 * state and submits it into a fresh collector. Each submission is then checked by its payload and
 * by where its pose carries a model point, within a small tolerance. Payloads are compared with
 * the parts the block-state model set gives for a default state.
 */
package alabaster.hearthandharvest.client.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.block.CrateBlock;
import alabaster.hearthandharvest.common.block.ScarecrowBlock;
import alabaster.hearthandharvest.common.block.entity.CrateBlockEntity;
import alabaster.hearthandharvest.common.block.entity.JarBlockEntity;
import alabaster.hearthandharvest.common.block.entity.ScarecrowBlockEntity;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModItems;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Every test shares the level and the renderer map, so each test that places a block uses its own
 * x (0, 2 or 4, at y 70) to keep the blocks apart.
 */
class BlockEntityRenderersTest {
    private static ClientLevel level;
    /**
     * Keyed by block entity type and built once in start. A type missing from the map gives a null
     * renderer in submit, which then fails on its first call.
     */
    private static Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers;

    @BeforeAll
    static void start() {
        // The client must be running before the map is built, because the renderer context reads
        // the block-state models from the running Minecraft instance's model manager.
        level = TestGame.startClient();
        renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(
                new BlockModelResolver(Minecraft.getInstance().getModelManager().getBlockStateModelSet()), EntityModelSet.vanilla()));
    }

    /**
     * Runs one block entity through the whole renderer path: create a render state, extract the
     * entity into it, then submit it. The cast to the entity's own type is unchecked, because the
     * map's values are typed only by wildcards.
     */
    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity> List<SubmitNodeCollector.Submission> submit(T blockEntity) {
        BlockEntityRenderer<T, BlockEntityRenderState> renderer = (BlockEntityRenderer<T, BlockEntityRenderState>) renderers.get(blockEntity.getType());
        BlockEntityRenderState state = renderer.createRenderState();
        // Partial tick is 0 and the camera position is Vec3.ZERO. With the fresh identity
        // PoseStack below, the poses the tests read are in block-local units, where 0 to 1 spans
        // one block.
        renderer.extractRenderState(blockEntity, state, 0.0F, Vec3.ZERO, null);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        // Submissions are kept in the order the renderer made them, and the tests pick them out by
        // index.
        return collector.submissions;
    }

    /** Where a submission's pose puts a model point. */
    private static Vector3f at(SubmitNodeCollector.Submission submission, float x, float y, float z) {
        // A new vector is made on each call, since transformPosition writes its result into the
        // vector it is given.
        return submission.pose().transformPosition(new Vector3f(x, y, z));
    }

    private static void assertAt(float x, float y, float z, Vector3f actual) {
        // The 1.0E-4 tolerance allows for float error from composed rotations and translations.
        // The message is built by a supplier, so it is only formatted when the check fails.
        assertTrue(actual.distance(x, y, z) < 1.0E-4F, () -> "expected " + new Vector3f(x, y, z) + " but was " + actual);
    }

    private static List<BlockStateModelPart> parts(BlockState state) {
        List<BlockStateModelPart> parts = new ArrayList<>();
        // A fixed seed of 42 makes the collected parts the same on every call, for any model that
        // picks its parts at random.
        Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(state).collectParts(RandomSource.create(42L), parts);
        return parts;
    }

    /**
     * Slots 0, 1 and 17 are filled, so the items span both the lower and the upper layer of a
     * double crate.
     */
    @Test
    void aCrateDrawsBothLayersOfItemsTurnedToItsFacing() {
        BlockPos pos = new BlockPos(0, 70, 0);
        // The DOUBLE type gives the crate its upper layer, where the second expected item sits;
        // without it there would be no upper item to check.
        level.setBlock(pos, HHModBlocks.CRATE.get().defaultBlockState().setValue(CrateBlock.TYPE, SlabType.DOUBLE)
                .setValue(CrateBlock.FACING, Direction.EAST), Block.UPDATE_ALL);
        CrateBlockEntity crate = (CrateBlockEntity) level.getBlockEntity(pos);
        crate.setItem(0, new ItemStack(HHModItems.RED_GRAPES.get()));
        crate.setItem(1, new ItemStack(Items.BOOK));
        crate.setItem(17, new ItemStack(HHModItems.HOPS.get()));

        List<SubmitNodeCollector.Submission> submitted = submit(crate);
        // The book has no display model. Item centres sit a pixel over each layer, 0.25 up by the
        // display model's fixed transform; facing east turns the grid a quarter about the centre.
        assertEquals(2, submitted.size());
        // The first submission's payload is a list of geometry; an empty list would mean the
        // grapes drew nothing.
        assertFalse(((List<?>) submitted.get(0).what()).isEmpty());
        // The lower-layer item is submitted first. Worked back from the heights: 0.8125 and 1.3125
        // each lose one pixel (0.0625) and the 0.25 lift, which leaves layer tops at 0.5 and 1.0,
        // half a block apart.
        assertAt(0.8125F, 0.8125F, 0.1875F, at(submitted.get(0), 0.5F, 0.5F, 0.5F));
        assertAt(0.1875F, 1.3125F, 0.8125F, at(submitted.get(1), 0.5F, 0.5F, 0.5F));
    }

    @Test
    @SuppressWarnings("unchecked")
    void theCrateItemDrawsTheCrateRaisedWithItsContents() {
        // The renderer is looked up by CrateItemRenderer.ID, decoded from an empty JSON object, so
        // it needs no fields, and then baked. getOrThrow fails the test if decoding fails.
        SpecialModelRenderer<Object> renderer = (SpecialModelRenderer<Object>) SpecialModelRenderers.ID_MAPPER.getValue(CrateItemRenderer.ID)
                .codec().parse(JsonOps.INSTANCE, new JsonObject()).getOrThrow().bake(new SpecialModelRenderer.BakingContext());
        ItemStack stack = new ItemStack(HHModItems.CRATE.get());
        // An item render has no block entity behind it, so the contents come from the stack's
        // CONTAINER component. The one stack of grapes goes into slot 0.
        stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(HHModItems.RED_GRAPES.get()))));
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(renderer.extractArgument(stack), new PoseStack(), collector, 0, 0, false, 0);

        assertEquals(2, collector.submissions.size());
        // The crate body comes first, matching the default block state's parts, then one
        // submission for the single item.
        assertEquals(parts(HHModBlocks.CRATE.get().defaultBlockState()), collector.submissions.get(0).what());
        // The model origin maps to (0, 0.25, 0), so the whole crate is drawn a quarter block up.
        assertAt(0, 0.25F, 0, at(collector.submissions.get(0), 0, 0, 0));
        // Worked through: the item centre's y of 1.0625 is the placed crate's lower-layer 0.8125
        // plus this 0.25 lift. Its x and z stay at 0.1875, not at the turned position the
        // east-facing block gave.
        assertAt(0.1875F, 1.0625F, 0.1875F, at(collector.submissions.get(1), 0.5F, 0.5F, 0.5F));
    }

    /**
     * One plain jar and one jar with VINTAGE 2 give three submissions: a jar model for each jar
     * plus one overlay for the aged jar.
     */
    @Test
    void aJarBlockDrawsEachJarInItsSlotWithItsVintageOverlay() {
        BlockPos pos = new BlockPos(2, 70, 0);
        level.setBlock(pos, HHModBlocks.JAR.get().defaultBlockState(), Block.UPDATE_ALL);
        JarBlockEntity jars = (JarBlockEntity) level.getBlockEntity(pos);
        ItemStack aged = new ItemStack(HHModItems.JAR.get());
        aged.set(HHModDataComponents.VINTAGE.get(), 2);
        // Added in this order, the plain jar takes the first slot position and the aged jar the
        // second, which is where the overlay is expected.
        jars.addJar(new ItemStack(HHModItems.JAR.get()));
        jars.addJar(aged);

        List<SubmitNodeCollector.Submission> submitted = submit(jars);
        assertEquals(3, submitted.size());
        assertEquals(parts(HHModBlocks.JAR.get().defaultBlockState()), submitted.get(0).what());
        // Slot origins at x -0.25 and x 0.25, both at z -0.25, put the first two slots half a
        // block apart along x.
        assertAt(-0.25F, 0, -0.25F, at(submitted.get(0), 0, 0, 0));
        assertAt(0.25F, 0, -0.25F, at(submitted.get(1), 0, 0, 0));
        // The overlay's quads are exactly those DisplayModels.vintageOverlay gives for the same
        // stack, and they are drawn at the aged jar's origin.
        assertEquals(DisplayModels.vintageOverlay(aged).quads(), submitted.get(2).what());
        assertAt(0.25F, 0, -0.25F, at(submitted.get(2), 0, 0, 0));
    }

    @Test
    void aScarecrowDrawsItsPostTurnedToItsRotationAndOneCrowPerPerch() {
        BlockPos pos = new BlockPos(4, 70, 0);
        // ROTATION 4 is set on the block state. The parts compared below come from the unrotated
        // default state, so the turn has to come from the submission's pose.
        level.setBlock(pos, HHModBlocks.SCARECROW.get().defaultBlockState().setValue(ScarecrowBlock.ROTATION, 4), Block.UPDATE_ALL);
        ScarecrowBlockEntity scarecrow = (ScarecrowBlockEntity) level.getBlockEntity(pos);
        // The crow count reaches the client-side entity through handleUpdateTag with "Crows" set
        // to 2, which gives one crow submission per perch after the post.
        CompoundTag update = new CompoundTag();
        update.putInt("Crows", 2);
        scarecrow.handleUpdateTag(update, level.registryAccess());

        List<SubmitNodeCollector.Submission> submitted = submit(scarecrow);
        assertEquals(3, submitted.size());
        // Worked through: the model origin lies 0.5 west and 0.5 north of the block's centre, and
        // a quarter turn about that centre carries it to (0, 0, 1).
        assertEquals(parts(HHModBlocks.SCARECROW.get().defaultBlockState()), submitted.get(0).what());
        // Rotation 4 faces 90 degrees: the post turns a quarter about the block's centre.
        assertAt(0, 0, 1, at(submitted.get(0), 0, 0, 0));
        // Submissions 1 and 2 are the crows; each carries a model state and draws with the crow
        // texture.
        for (SubmitNodeCollector.Submission crow : submitted.subList(1, 3)) {
            assertNotNull(crow.state());
            assertEquals("hearthandharvest:textures/entity/crow.png", crow.renderType().texture().toString());
        }
    }
}
