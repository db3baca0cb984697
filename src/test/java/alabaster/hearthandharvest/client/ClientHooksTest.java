/*
 * Checks the client hooks end to end on a running test game: the watering-can pour pose in first
 * and third person, the carried-chicken lift and hidden legs, shoulder crows drawn for a joined
 * player, and block-entity updates reaching the client. Tests build real renderers and players and
 * inspect what a SubmitNodeCollector received, mostly the translation entries of submitted pose
 * matrices. Every test shares the one server level from TestGame, and the client-side ones share
 * the single client it starts.
 */
package alabaster.hearthandharvest.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.block.entity.CrateBlockEntity;
import alabaster.hearthandharvest.common.block.entity.TrellisBlockEntity;
import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.common.entity.crow.CrowEntity;
import alabaster.hearthandharvest.common.event.ChickenGlideClientEvents;
import alabaster.hearthandharvest.common.item.WateringCans;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModEntities;
import alabaster.hearthandharvest.fabric.entity.ShoulderCrows;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.ChickenRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientHooksTest {
    /**
     * Built once per class; TestGame runs the mod entrypoints only on the first start.
     */
    private static final ServerLevel SERVER_LEVEL = TestGame.level();

    /**
     * Builds a client player that has held use on a water-filled can for the given number of
     * ticks. With 0 ticks the use has begun but has not advanced.
     */
    private static LocalPlayer pouringPlayer(ClientLevel level, int ticks) {
        LocalPlayer player = new LocalPlayer(level);
        ItemStack can = new ItemStack(WateringCans.itemArray()[0]);
        can.set(HHModDataComponents.WATER_LEVEL.get(), 10);
        player.setItemInHand(InteractionHand.MAIN_HAND, can);
        // Use starts before ticking, so every tick counts toward the use duration.
        player.startUsingItem(InteractionHand.MAIN_HAND);
        for (int i = 0; i < ticks; i++) {
            player.tick();
        }
        return player;
    }

    /**
     * Renders the main-hand first-person arm and returns the pose of its submission. The assertion
     * fails if the hook adds or drops submissions.
     */
    private static Matrix4f firstPersonPose(LocalPlayer player) {
        // The global player is pointed at the rendered one first; each call replaces it.
        Minecraft.getInstance().player = player;
        SubmitNodeCollector collector = new SubmitNodeCollector();
        // Swing, equip progress and angles are all zero, so any tilt comes from the pouring
        // transform alone.
        new ItemInHandRenderer(Minecraft.getInstance()).submitArmWithItem(player, 0.0F, 0.0F, InteractionHand.MAIN_HAND,
                0.0F, player.getMainHandItem(), 0.0F, new PoseStack(), collector, 0);
        assertEquals(1, collector.submissions.size());
        return collector.submissions.getFirst().pose();
    }

    @Test
    void wateringCanTiltsInFirstPersonAndRaisesTheArmInThirdPersonWhilePouring() {
        ClientLevel level = new ClientLevel(SERVER_LEVEL.registryAccess());
        LocalPlayer pouring = pouringPlayer(level, 10);
        // The angle between the transformed up vector and up is the total tilt: 45 degrees after
        // 10 ticks of pouring.
        Vector3f up = firstPersonPose(pouring).transformDirection(new Vector3f(0, 1, 0));
        assertEquals(45.0, Math.toDegrees(up.angle(new Vector3f(0, 1, 0))), 0.01);

        LocalPlayer idle = pouringPlayer(level, 0);
        // Once use stops, the player is not pouring, so its first-person pose must have a tilt of
        // 0.
        idle.stopUsingItem();
        Vector3f idleUp = firstPersonPose(idle).transformDirection(new Vector3f(0, 1, 0));
        assertEquals(0.0, Math.toDegrees(idleUp.angle(new Vector3f(0, 1, 0))), 0.01);

        PlayerRenderer renderer = new PlayerRenderer(new EntityRendererProvider.Context());
        HumanoidRenderState state = renderer.createRenderState();
        // Extracting and then submitting runs the model's setupAnim, where the arm hook writes the
        // rotation onto the renderer's shared model.
        renderer.extractRenderState(pouring, state, 0.0F);
        renderer.submit(state, new PoseStack(), new SubmitNodeCollector());
        HumanoidModel<HumanoidRenderState> model = renderer.getModel();
        // The pouring right arm ends at xRot -1.4 radians, about -80 degrees. The left arm stays
        // at exactly 0, since only a pouring arm is changed.
        assertEquals(-1.4F, model.rightArm.xRot, 1.0E-4);
        assertEquals(0.0F, model.leftArm.xRot);
    }

    @Test
    void carriedChickenHidesItsLegsAndIsLiftedOnlyAroundItsOwnSubmission() {
        LocalPlayer player = new LocalPlayer(SERVER_LEVEL);
        // Both current and previous body rotations are set, so the value read at partial tick 0 is
        // 90 either way.
        player.yBodyRot = 90.0F;
        player.yBodyRotO = 90.0F;
        Chicken chicken = new Chicken(EntityTypes.CHICKEN, SERVER_LEVEL);
        ChickenRenderer renderer = new ChickenRenderer();
        // The renderer keeps one model, so this part's visible flag reflects the most recent
        // extract.
        ModelPart leg = renderer.getModel().root().getChild("right_leg");

        SubmitNodeCollector onGround = new SubmitNodeCollector();
        submitted(renderer, chicken, onGround);
        assertTrue(leg.visible);
        // On the ground, the submission's y translation (m31) is 1.501. This is the baseline for
        // the carried case.
        assertEquals(1.501F, onGround.submissions.getFirst().pose().m31(), 1.0E-4F);

        chicken.startRiding(player);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        PoseStack poseStack = new PoseStack();
        LivingEntityRenderState carried = submitted(renderer, chicken, collector, poseStack);
        assertFalse(leg.visible);
        assertEquals(90.0F, carried.bodyRot);
        Float offset = carried.getData(ChickenGlideClientEvents.OFFSET);
        // The lift is stored as render-state data by the extract hook. It must be non-zero and
        // within ±1.
        assertTrue(offset != 0.0F && Math.abs(offset) <= 1.0F);
        // The carried submission sits exactly offset higher: for example, an offset of 0.25 gives
        // an m31 of 1.751.
        assertEquals(1.501F + offset, collector.submissions.getFirst().pose().m31(), 1.0E-4F);
        // This is the same PoseStack handed to submit. Finding it at identity shows the post hook
        // undid the pre hook.
        assertEquals(new Matrix4f(), poseStack.last().pose(), "the lift is undone after the chicken's submission");

        chicken.stopRiding();
        submitted(renderer, chicken, new SubmitNodeCollector());
        assertTrue(leg.visible, "a chicken set down shows its legs again");
    }

    private static void submitted(ChickenRenderer renderer, Chicken chicken, SubmitNodeCollector collector) {
        submitted(renderer, chicken, collector, new PoseStack());
    }

    /**
     * Returns the state so callers can read data the extract hook stored in it.
     */
    private static LivingEntityRenderState submitted(ChickenRenderer renderer, Chicken chicken,
                                                     SubmitNodeCollector collector, PoseStack poseStack) {
        LivingEntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(chicken, state, 0.0F);
        renderer.submit(state, poseStack, collector);
        return state;
    }

    private static LocalPlayer joined(ServerPlayer player) {
        // Placed where the crow will spawn, before joining, so the client player starts at that
        // spot.
        player.setPos(40, 64, 40);
        return TestGame.join(player);
    }

    private static List<SubmitNodeCollector.Submission> crowsDrawn(LocalPlayer player) {
        PlayerRenderer renderer = new PlayerRenderer(new EntityRendererProvider.Context());
        HumanoidRenderState state = renderer.createRenderState();
        renderer.extractRenderState(player, state, 0.0F);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector);
        // Counts only submissions that use the crow texture, leaving out the player's own body
        // parts.
        return collector.submissions.stream().filter(submitted -> submitted.renderType().texture().getPath().equals("textures/entity/crow.png")).toList();
    }

    @Test
    void aCrowTamedWithSeedsLandsOnTheLeftShoulderAndIsDrawnThereOnTheClient() {
        ServerPlayer player = new ServerPlayer(SERVER_LEVEL);
        LocalPlayer local = joined(player);
        CrowEntity crow = HHModEntities.CROW.get().create(SERVER_LEVEL, EntitySpawnReason.EVENT);
        crow.setPos(40, 64, 40);
        SERVER_LEVEL.addFreshEntity(crow);
        // Taming may take several feedings, so seeds are put back into the hand each pass. Each
        // interaction must consume the seed.
        while (!crow.isTame()) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT_SEEDS));
            player.connection.handleInteract(crow, InteractionHand.MAIN_HAND);
            assertTrue(player.getMainHandItem().isEmpty());
        }
        // Within these ticks the tamed crow must have left the world and moved into the shoulder
        // tag.
        for (int i = 0; i < 102; i++) {
            SERVER_LEVEL.tick();
        }
        assertTrue(crow.isRemoved());
        // getStringOr yields an empty string when there is no id, so a missing crow fails here.
        assertEquals("hearthandharvest:crow", player.getShoulderEntityLeft().getStringOr("id", ""));
        // The client player reports the crow on the left only, which shows the shoulder data
        // reached the client.
        assertTrue(ShoulderCrows.onLeft(local));
        assertFalse(ShoulderCrows.onRight(local));
        List<SubmitNodeCollector.Submission> crows = crowsDrawn(local);
        assertEquals(1, crows.size());
        // Exactly one crow is drawn, with x translation 0.4.
        assertEquals(0.4F, crows.getFirst().pose().m30(), 1.0E-4F);
    }

    @Test
    void aPlayerWithAParrotOnTheShoulderGetsNoCrowDrawn() {
        ServerPlayer player = new ServerPlayer(SERVER_LEVEL);
        LocalPlayer local = joined(player);
        CompoundTag parrot = new CompoundTag();
        parrot.putString("id", "minecraft:parrot");
        player.setShoulderEntityLeft(parrot);
        // One tick lets the parrot shoulder data reach the client; a non-crow id must draw no
        // crow.
        SERVER_LEVEL.tick();
        assertTrue(crowsDrawn(local).isEmpty());
    }

    @Test
    void blockChangesBringTheJoinedClientTheTrellisPlantWithARerenderAndTheCrateContents() {
        ClientLevel level = TestGame.startClient();
        TestGame.join(new ServerPlayer(SERVER_LEVEL));
        BlockPos pos = new BlockPos(3, 70, 3);
        // UPDATE_ALL makes the server send the new block to the joined client.
        SERVER_LEVEL.setBlock(pos, HHModBlocks.TRELLIS.get().defaultBlockState().setValue(TrellisBlock.MIDDLE_EW, true), Block.UPDATE_ALL);
        SERVER_LEVEL.tick();
        // Cleared after the trellis first arrives, so the later check sees only the rerender
        // caused by setPlant.
        level.rerendered.clear();
        Identifier grape = Identifier.fromNamespaceAndPath("hearthandharvest", "red_grape");
        ((TrellisBlockEntity) SERVER_LEVEL.getBlockEntity(pos)).setPlant(grape, 2);

        BlockPos cratePos = pos.above(2);
        SERVER_LEVEL.setBlock(cratePos, HHModBlocks.CRATE.get().defaultBlockState(), Block.UPDATE_ALL);
        ((CrateBlockEntity) SERVER_LEVEL.getBlockEntity(cratePos)).setItem(4, new ItemStack(Items.FEATHER));
        // A single tick must carry both the plant change and the crate slot to the client.
        SERVER_LEVEL.tick();
        TrellisBlockEntity client = (TrellisBlockEntity) level.getBlockEntity(pos);
        assertEquals(grape, client.getPlant());
        assertEquals(2, client.getAge());
        // The client must also mark the trellis position for rerender so the new plant shows.
        assertTrue(level.rerendered.contains(pos));
        assertTrue(((CrateBlockEntity) level.getBlockEntity(cratePos)).getItem(4).is(Items.FEATHER));
    }
}
