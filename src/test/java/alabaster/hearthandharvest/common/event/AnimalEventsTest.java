/*
 * Checks the mod's animal event handlers in a server level started from the events datapack. The
 * handlers cover manure piles from fed pigs, cleaver kills of chickens, pig and rabbit litters,
 * and chicken feathers, carrying and plucking. Before each test, start builds a fresh level and
 * player. It lays a 7x7 stone floor around the origin, where animal places creatures, and a lone
 * stone block far off for the player to stand on. drops gathers item entities in a box around the
 * origin only, so the player's own items, 20 blocks away, stay out of the counts.
 */
package alabaster.hearthandharvest.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.entity.manure.ManurePile;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.common.registry.HHModParticleTypes;

import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AnimalEventsTest {
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() throws URISyntaxException {
        // The datapack directory is turned into a URI first, which is why start declares
        // URISyntaxException.
        level = TestGame.start(Path.of(AnimalEventsTest.class.getResource("/datapacks/events").toURI())).overworld();
        // betweenClosed includes both corners, so -3..3 gives a 7x7 layer at y=63 and animals set
        // at y=64 stand on it.
        for (BlockPos floor : BlockPos.betweenClosed(new BlockPos(-3, 63, -3), new BlockPos(3, 63, 3))) {
            level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        }
        // This block is the player's footing at (20, 64, 20), outside the drops box that spans
        // -10..10.
        level.setBlockAndUpdate(new BlockPos(20, 63, 20), Blocks.STONE.defaultBlockState());
        player = new ServerPlayer(level);
        player.setPos(20, 64, 20);
        level.addFreshEntity(player);
    }

    /**
     * Creates the animal with the EVENT spawn reason, puts it at y=64 on the floor and adds it to
     * the level, keeping its concrete type for the caller.
     */
    private <T extends Animal> T animal(EntityType<T> type, double x, double z) {
        T animal = type.create(level, EntitySpawnReason.EVENT);
        animal.setPos(x, 64, z);
        level.addFreshEntity(animal);
        return animal;
    }

    private List<ItemEntity> drops() {
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(-10, 0, -10, 10, 100, 10));
    }

    @Test
    void aFedAnimalDropsManureThatMergesFillsAHopperHitsAPlayerAndIsScooped() {
        Pig pig = animal(EntityTypes.PIG, 0.5, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.CARROT));
        player.connection.handleInteract(pig, InteractionHand.MAIN_HAND);
        assertTrue(pig.isInLove());
        // The loop stops as soon as a pile exists within 2 blocks of the pig, so 1800 ticks is
        // only an upper bound on the wait.
        for (int i = 0; i < 1800 && level.getEntitiesOfClass(ManurePile.class, pig.getBoundingBox().inflate(2)).isEmpty(); i++) level.tick();
        // getFirst throws if no pile appeared within the tick limit.
        ManurePile pile = level.getEntitiesOfClass(ManurePile.class, pig.getBoundingBox().inflate(2)).getFirst();
        // A second pile spawned at the same pig merges into the first, so the count becomes 2
        // instead of a second entity appearing.
        ManurePile.spawn(pig);
        assertEquals(2, pile.getCount());

        player.setPos(pile.getX(), pile.getY(), pile.getZ());
        // After 120 ticks standing in the pile the player must have nausea, and the pile must
        // still rest at y=64 on the floor.
        for (int i = 0; i < 120; i++) level.tick();
        assertTrue(player.hasEffect(MobEffects.NAUSEA));
        assertEquals(64, pile.getY());
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // An empty hand scoops the pile. The second interaction on the already removed pile must
        // not add more, so the inventory total stays at the merged count of 2.
        player.connection.handleInteract(pile, InteractionHand.MAIN_HAND);
        assertTrue(pile.isRemoved());
        player.connection.handleInteract(pile, InteractionHand.MAIN_HAND);
        assertEquals(2, player.getInventory().getNonEquipmentItems().stream().filter(stack -> stack.is(HHModItems.MANURE.get())).mapToInt(ItemStack::getCount).sum());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.CARROT));
        player.connection.handleInteract(pig, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 1800 && level.getEntitiesOfClass(ManurePile.class, pig.getBoundingBox().inflate(2)).isEmpty(); i++) level.tick();
        // After another feeding exactly one pile is nearby, so the scooped pile did not come back
        // alongside the new one.
        assertEquals(1, level.getEntitiesOfClass(ManurePile.class, pig.getBoundingBox().inflate(2)).size());

        BlockPos hopperPos = new BlockPos(2, 63, 2);
        // The hopper replaces a floor block, and the pig at (2.5, 2.5) stands right above it, so
        // its pile can fall into slot 0 within 20 ticks.
        level.setBlockAndUpdate(hopperPos, Blocks.HOPPER.defaultBlockState());
        ManurePile.spawn(animal(EntityTypes.PIG, 2.5, 2.5));
        for (int i = 0; i < 20; i++) level.tick();
        assertEquals(HHModItems.MANURE.get(), ((Container) level.getBlockEntity(hopperPos)).getItem(0).getItem());
    }

    @Test
    void aChickenKilledWithACleaverDropsOnlyMeatWithTheBonus() {
        Chicken chicken = animal(EntityTypes.CHICKEN, 0.5, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(HHModItems.CLEAVER.get()));
        // The damage source names the player as both direct and causing entity, so the kill counts
        // as the player's cleaver hit, and 100 damage is far above a chicken's health.
        chicken.hurtServer(level, new DamageSource(Holder.direct(new DamageType("player")), player, player), 100);
        assertTrue(chicken.isRemoved());
        assertTrue(drops().stream().allMatch(drop -> drop.getItem().is(Items.CHICKEN)));
        // Only raw chicken drops, with no feathers, and two of them show the cleaver bonus.
        assertEquals(2, drops().size());
    }

    @Test
    void aThrownCleaverKillsAChickenForTheBonusAndLiesWhereItStopped() {
        Chicken chicken = animal(EntityTypes.CHICKEN, 0.5, 0.5);
        // With health 4, a single thrown hit is enough to kill, and damage 5 on the cleaver lets
        // the test check that the dropped cleaver keeps its wear.
        chicken.setHealth(4);
        ItemStack cleaver = new ItemStack(HHModItems.CLEAVER.get());
        cleaver.set(DataComponents.DAMAGE, 5);
        player.setItemInHand(InteractionHand.MAIN_HAND, cleaver);
        // The player stands two blocks from the chicken along z, looking down at pitch 30, so the
        // thrown cleaver travels toward it.
        player.snapTo(0.5, 64, -1.5, 0, 30);
        player.gameMode.useItem(player, level, cleaver, InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < 10 && !chicken.isRemoved(); tick++) level.tick();
        assertTrue(chicken.isRemoved());
        assertEquals(2, drops().stream().filter(drop -> drop.getItem().is(Items.CHICKEN)).count());
        ItemStack dropped = drops().stream().map(ItemEntity::getItem).filter(stack -> stack.is(HHModItems.CLEAVER.get())).findFirst().orElseThrow();
        // The cleaver lies on the ground still at damage 5, and the main hand is empty because the
        // cleaver was thrown, not swung.
        assertEquals(5, dropped.get(DataComponents.DAMAGE));
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void breedingPigsAndRabbitsAddsLittersUnlessTurnedOff() {
        // Forty breedings giving more than forty babies means at least one breeding produced a
        // litter. With DISABLE_PIG_LITTERS on, each breeding yields exactly one.
        assertTrue(babies(EntityTypes.PIG, 40) > 40);
        assertTrue(babies(EntityTypes.RABBIT, 40) > 40);
        Config.DISABLE_PIG_LITTERS.set(true);
        try {
            assertEquals(40, babies(EntityTypes.PIG, 40));
        } finally {
            // The config value is static and shared by later tests, so it is reset even when the
            // assertion fails.
            Config.DISABLE_PIG_LITTERS.set(false);
        }
    }

    private <T extends Animal> int babies(EntityType<T> type, int breedings) {
        T first = animal(type, 0.5, 0.5);
        T second = animal(type, 1.5, 0.5);
        // The count before breeding already includes both parents, so the difference counts only
        // children.
        long before = level.getAllEntities().stream().filter(e -> e.getType() == type).count();
        // spawnChildFromBreeding is called directly, so the parents need not be in love and the
        // same pair can breed 40 times in a row.
        for (int i = 0; i < breedings; i++) first.spawnChildFromBreeding(level, second);
        return (int) (level.getAllEntities().stream().filter(e -> e.getType() == type).count() - before);
    }

    @Test
    void chickensShedFeathersAreCarriedGlidingAndArePlucked() {
        Chicken chicken = animal(EntityTypes.CHICKEN, 0.5, 0.5);
        chicken.hurtServer(level, new DamageSource(Holder.direct(new DamageType("generic")), null, null), 1);
        // One point of damage with no attacking entity still sends 10 feather particles.
        assertEquals(10, level.particlesSent(HHModParticleTypes.FEATHER.get()));

        player.setPos(0.5, 70, 0.5);
        // The player stands at y=70 above the chicken, and an empty-hand interaction picks the
        // chicken up, which makes the player its vehicle.
        player.connection.handleInteract(chicken, InteractionHand.MAIN_HAND);
        assertSame(player, chicken.getVehicle());
        float health = chicken.getHealth();
        chicken.hurtServer(level, new DamageSource(Holder.direct(new DamageType("generic")), null, null), 1);
        // Damage taken while being carried leaves the chicken's health unchanged.
        assertEquals(health, chicken.getHealth());
        for (int i = 0; i < 3; i++) level.tick();
        // After three ticks of falling with the chicken, the player's vertical speed is held at
        // -0.12 by the glide.
        assertEquals(-0.12, player.getDeltaMovement().y, 1e-9);
        player.connection.handleInteract(chicken, InteractionHand.MAIN_HAND);
        assertFalse(chicken.isPassenger());

        ItemStack shears = new ItemStack(Items.SHEARS);
        player.setItemInHand(InteractionHand.MAIN_HAND, shears);
        player.connection.handleInteract(chicken, InteractionHand.MAIN_HAND);
        // Two shear interactions in a row give only one feather, and the shears take wear.
        player.connection.handleInteract(chicken, InteractionHand.MAIN_HAND);
        assertEquals(1, drops().stream().filter(drop -> drop.getItem().is(Items.FEATHER)).count());
        assertNotNull(shears.get(DataComponents.DAMAGE));
    }
}
