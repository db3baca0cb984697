/*
 * A trellis: wooden pieces (a middle panel either way, a panel against any side, a flat piece on
 * the ground and a top piece) that a trellis plant grows on. The plant and its age live in the
 * block entity; legacy crop trellises keep them in their state until they migrate. Using a
 * plant's planting item plants it, an empty hand harvests a mature plant, shears clear it, and
 * random ticks grow it (unless its soil is missing or Serene Seasons says no) and let a mature
 * plant spread to nearby empty trellises. A glowing plant lights its trellis at 14, as glow berries
 * light cave vines.
 */
package alabaster.hearthandharvest.common.block.trellis;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.common.block.entity.TrellisBlockEntity;
import alabaster.hearthandharvest.integration.SereneSeasonsCompat;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The block state holds only the drawn pieces and two flags; the plant id and age are read from
 * the TrellisBlockEntity, unless the legacy hooks below report a plant. The protected hooks return
 * the values of a current trellis here, so plain TrellisBlock states never migrate.
 */
public class TrellisBlock extends Block implements EntityBlock, BonemealableBlock {
    /**
     * Registered only when canGlow() is true, so code reading it must go through hasProperty
     * first, as the light function does.
     */
    public static final BooleanProperty GLOWING = BooleanProperty.create("glowing");
    /**
     * Kept by randomTick to mirror whether hasSoil fails, so clients can tell a stalled plant
     * apart.
     */
    public static final BooleanProperty GROWTH_BLOCKED = BooleanProperty.create("growth_blocked");
    public static final BooleanProperty MIDDLE_EW = BooleanProperty.create("middle_ew");
    public static final BooleanProperty MIDDLE_NS = BooleanProperty.create("middle_ns");
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty WEST = BooleanProperty.create("west");
    public static final BooleanProperty FLAT = BooleanProperty.create("flat");
    public static final BooleanProperty TOP = BooleanProperty.create("top");
    /** The pieces, in the bit order of shapeMask. */
    private static final List<BooleanProperty> PIECES = List.of(MIDDLE_EW, MIDDLE_NS, NORTH, SOUTH, EAST, WEST, FLAT, TOP);

    public TrellisBlock(Properties properties) {
        // randomTicks drives growth, spreading and migration. The hasProperty guard keeps blocks
        // whose canGlow() is false at light 0, since getValue on an unregistered property throws.
        super(properties.randomTicks().lightLevel(state -> state.hasProperty(GLOWING) && state.getValue(GLOWING) ? 14 : 0));
        // Start with every piece off so getStateForPlacement turns on exactly the one piece
        // placed.
        BlockState state = defaultBlockState().setValue(GROWTH_BLOCKED, false);
        for (BooleanProperty piece : PIECES) {
            state = state.setValue(piece, false);
        }
        // GLOWING is set only when canGlow() added it in createBlockStateDefinition; both calls
        // must get the same answer or setValue throws.
        registerDefaultState(canGlow() ? state.setValue(GLOWING, false) : state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Every entry of PIECES is registered, which shapeMask and migrate rely on when they read
        // each piece.
        builder.add(GROWTH_BLOCKED).add(PIECES.toArray(BooleanProperty[]::new));
        if (canGlow()) {
            builder.add(GLOWING);
        }
        addLegacyProperties(builder);
    }

    protected boolean canGlow() {
        return true;
    }

    protected void addLegacyProperties(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /**
     * NONE makes getPlantId and getAge fall through to the block entity.
     */
    public LegacyTrellisPlant getLegacyPlant(BlockState state) {
        return LegacyTrellisPlant.NONE;
    }

    public int getLegacyAge(BlockState state) {
        return 0;
    }

    /** The block a legacy trellis turns into, or null when this block is current. */
    @Nullable
    protected Block migrationTarget() {
        return null;
    }

    /** The pieces drawn, one bit each: middle_ew 1, middle_ns 2, north 4, south 8, east 16, west 32, flat 64, top 128. */
    public static int shapeMask(BlockState state) {
        // Bit n is PIECES index n; for a north panel plus a flat piece, 4 | 64 gives 68.
        int mask = 0;
        for (int bit = 0; bit < PIECES.size(); bit++) {
            // States of blocks lacking a piece property leave that bit at 0 rather than throwing.
            if (state.hasProperty(PIECES.get(bit)) && state.getValue(PIECES.get(bit))) {
                mask |= 1 << bit;
            }
        }
        return mask;
    }

    /** The piece a placement against a face makes: a side panel on walls, a flat piece on the ground, a top piece under ceilings. */
    public static BooleanProperty pieceFor(Direction clickedFace, Direction playerFacing, boolean flat) {
        // Clicking a block's north face places the trellis north of it, so the panel sits on the
        // new block's south side. On a top face, facing north or south gives MIDDLE_EW and facing
        // east or west gives MIDDLE_NS, unless flat.
        return switch (clickedFace) {
            case UP -> flat ? FLAT : playerFacing == Direction.NORTH || playerFacing == Direction.SOUTH ? MIDDLE_EW : MIDDLE_NS;
            case DOWN -> TOP;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case EAST -> WEST;
            case WEST -> EAST;
        };
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // With no player, such as a placement made by a machine, the piece is never flat.
        boolean flat = context.getPlayer() != null && context.getPlayer().isShiftKeyDown();
        BlockState existing = context.getLevel().getBlockState(context.getClickedPos());
        // When the placement position already holds a trellis, the new piece is added to its
        // existing state so earlier pieces stay; otherwise it starts from the empty default.
        BlockState base = existing.getBlock() instanceof TrellisBlock ? existing : defaultBlockState();
        return base.setValue(pieceFor(context.getClickedFace(), context.getHorizontalDirection(), flat), true);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TrellisBlockEntity(pos, state);
    }

    @Nullable
    private static TrellisBlockEntity entity(Level level, BlockPos pos) {
        // Null when the position has no block entity or one of another type.
        return level.getBlockEntity(pos) instanceof TrellisBlockEntity trellis ? trellis : null;
    }

    @Nullable
    public static Identifier getPlantId(Level level, BlockPos pos, BlockState state) {
        // A plant held in a legacy state wins over anything in the block entity.
        if (state.getBlock() instanceof TrellisBlock trellis && trellis.getLegacyPlant(state) != LegacyTrellisPlant.NONE) {
            return trellis.getLegacyPlant(state).id();
        }
        TrellisBlockEntity entity = entity(level, pos);
        // Null without a block entity; an empty entity gives whatever getPlant returns for no
        // plant.
        return entity == null ? null : entity.getPlant();
    }

    @Nullable
    public static TrellisPlant getPlant(Level level, BlockPos pos, BlockState state) {
        return TrellisPlant.get(level.registryAccess(), getPlantId(level, pos, state));
    }

    public static int getAge(Level level, BlockPos pos, BlockState state) {
        if (state.getBlock() instanceof TrellisBlock trellis && trellis.getLegacyPlant(state) != LegacyTrellisPlant.NONE) {
            return trellis.getLegacyAge(state);
        }
        TrellisBlockEntity entity = entity(level, pos);
        // A missing block entity reads as age 0.
        return entity == null ? 0 : entity.getAge();
    }

    /** Grows the plant straight to maturity; false when there is nothing to grow. */
    public static boolean growFully(ServerLevel level, BlockPos pos, BlockState state) {
        TrellisPlant plant = getPlant(level, pos, state);
        TrellisBlockEntity entity = entity(level, pos);
        // The plant is looked up legacy-aware, but the age is written only to the block entity.
        if (plant == null || entity == null || plant.isMature(entity.getAge())) {
            return false;
        }
        // Jumps to maxAge in one step, so a plant at age 1 of 7 becomes 7.
        entity.setAge(plant.maxAge());
        return true;
    }

    /** One stage of growth from a pollinating bee. */
    public static boolean growByBee(ServerLevel level, BlockPos pos, BlockState state) {
        TrellisPlant plant = getPlant(level, pos, state);
        TrellisBlockEntity entity = entity(level, pos);
        if (plant == null || entity == null || plant.isMature(entity.getAge())) {
            return false;
        }
        // Exactly one stage, never past maturity, since a mature plant returns false before this.
        entity.setAge(entity.getAge() + 1);
        return true;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        TrellisBlockEntity entity = entity(level, pos);
        if (entity == null) {
            // TRY_WITH_EMPTY_HAND lets the game go on to useWithoutItem, so harvesting still works
            // while holding an unrelated item.
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        // Shears on an empty trellis fall through to the planting check and then to the empty-hand
        // path.
        if (stack.getItem() instanceof ShearsItem && entity.hasPlant()) {
            // The client still returns SUCCESS so the hand swings, but the drop, clearing and wear
            // happen only on the server.
            if (!level.isClientSide()) {
                TrellisPlant plant = TrellisPlant.get(level.registryAccess(), entity.getPlant());
                if (plant != null) {
                    plant.shearDrop().ifPresent(drop -> popResource(level, pos, drop.create()));
                }
                entity.setPlant(null, 0);
                // One point of durability from whichever hand holds the shears.
                stack.hurtAndBreak(1, player, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
                level.playSound(null, pos, SoundEvents.SHEEP_SHEAR, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return InteractionResult.SUCCESS;
        }
        // Planting only happens on an empty trellis; null means the held stack plants nothing.
        Identifier planted = entity.hasPlant() ? null : TrellisPlant.findByPlantingItem(level.registryAccess(), stack);
        // Without the required soil under the column the planting is refused and the item is kept.
        if (planted != null && hasSoil(level, pos, TrellisPlant.get(level.registryAccess(), planted))) {
            if (!level.isClientSide()) {
                entity.setPlant(planted, 0);
                stack.consume(1, player);
                level.playSound(null, pos, SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        TrellisBlockEntity entity = entity(level, pos);
        TrellisPlant plant = entity == null ? null : TrellisPlant.get(level.registryAccess(), entity.getPlant());
        // An empty trellis, an unknown plant or an age that cannot yet be harvested passes.
        if (plant == null || !plant.canHarvest(entity.getAge())) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            // Relies on canHarvest being true only for plants with a harvest entry; otherwise this
            // throws.
            TrellisPlant.Harvest harvest = plant.harvest().orElseThrow();
            RandomSource random = level.getRandom();
            popResource(level, pos, new ItemStack(harvest.item(), harvest.count().sample(random)));
            for (TrellisPlant.BonusDrop bonus : harvest.bonus()) {
                // Each bonus is rolled on its own: a chance of 0.25 drops on about one harvest in
                // four.
                if (random.nextFloat() < bonus.chance()) {
                    popResource(level, pos, new ItemStack(bonus.item(), bonus.count().sample(random)));
                }
            }
            // The age drops to resetAge instead of 0, so the plant regrows from that stage.
            entity.setAge(harvest.resetAge());
            // The pitch is spread between 0.8 and 1.2.
            level.playSound(null, pos, harvest.sound().map(sound -> sound.value()).orElse(SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES),
                    SoundSource.BLOCKS, 1.0F, 0.8F + random.nextFloat() * 0.4F);
        }
        return InteractionResult.SUCCESS;
    }

    /** The ground under the trellis column: the first block below that is not a trellis. */
    private static BlockPos ground(LevelReader level, BlockPos pos) {
        BlockPos below = pos.below();
        // Trellises stacked in a column share one ground: for trellises at y 64 and 65 over dirt
        // at 63, both get 63.
        while (level.getBlockState(below).getBlock() instanceof TrellisBlock) {
            below = below.below();
        }
        return below;
    }

    private static boolean hasSoil(Level level, BlockPos pos, @Nullable TrellisPlant plant) {
        // Soil counts as present when there is no plant, the plant needs no soil or the
        // GRAPE_REQUIRE_FARMLAND setting is off; otherwise the block under the column must match
        // the plant's soil.
        return plant == null || plant.soil().isEmpty() || !Config.GRAPE_REQUIRE_FARMLAND.get()
                || level.getBlockState(ground(level, pos)).is(plant.soil().get());
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        Block target = migrationTarget();
        if (target != null) {
            // The block is replaced, so nothing else may run on this old state.
            migrate(state, level, pos, target);
            return;
        }
        TrellisBlockEntity entity = entity(level, pos);
        TrellisPlant plant = entity == null ? null : TrellisPlant.get(level.registryAccess(), entity.getPlant());
        if (plant == null) {
            return;
        }
        boolean blocked = !hasSoil(level, pos, plant);
        // Writing only on change avoids a block update on every random tick; UPDATE_CLIENTS sends
        // the change without notifying neighbours.
        if (state.getValue(GROWTH_BLOCKED) != blocked) {
            level.setBlock(pos, state.setValue(GROWTH_BLOCKED, blocked), UPDATE_CLIENTS);
        }
        if (blocked) {
            return;
        }
        switch (SereneSeasonsCompat.check(level, pos, plant)) {
            // KILL removes the plant and its age; SKIP leaves it unchanged this tick.
            case KILL -> entity.setPlant(null, 0);
            case SKIP -> {
            }
            case GROW -> {
                if (!plant.isMature(entity.getAge())) {
                    // A growthChance of 0.25 adds one stage on about one in four random ticks that
                    // reach here.
                    if (random.nextFloat() < plant.growthChance()) {
                        entity.setAge(entity.getAge() + 1);
                    }
                } else {
                    // Only a mature plant spreads, and only when it defines a spread rule.
                    plant.spread().ifPresent(spread -> spread(level, pos, entity.getPlant(), spread, random));
                }
            }
        }
    }

    private static void spread(ServerLevel level, BlockPos pos, Identifier plant, TrellisPlant.Spread spread, RandomSource random) {
        // nextFloat lies in [0, 1), so a chance of 0 never spreads and 1 always passes this gate.
        if (random.nextFloat() >= spread.chance()) {
            return;
        }
        BlockPos target = switch (spread.pattern()) {
            // Each of the four horizontal neighbours is picked with equal odds.
            case CREEPING -> pos.relative(new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}[random.nextInt(4)]);
            case CLIMBING -> pos.above();
            case HANGING -> pos.below();
        };
        // The height is counted from the source's ground: ground at y 63 and a target at y 67 give
        // 67 - 63 - 1 = 3, so spreading needs a maxHeight of at least 3.
        if (spread.maxHeight().isPresent() && Math.abs(target.getY() - ground(level, pos).getY()) - 1 > spread.maxHeight().get()) {
            return;
        }
        TrellisBlockEntity entity = entity(level, target);
        // The target must be a trellis with an empty block entity and its own soil in place; the
        // new plant starts at age 0.
        if (entity != null && !entity.hasPlant() && hasSoil(level, target, TrellisPlant.get(level.registryAccess(), plant))) {
            entity.setPlant(plant, 0);
        }
    }

    /** Turns a legacy crop trellis into the current block, moving its plant and age into the block entity. */
    private void migrate(BlockState state, ServerLevel level, BlockPos pos, Block target) {
        // A null id moves only the pieces, with no plant.
        Identifier plant = getLegacyPlant(state).id();
        int age = getLegacyAge(state);
        BlockState migrated = target.defaultBlockState();
        for (BooleanProperty piece : PIECES) {
            // The target block must declare every property in PIECES, or setValue throws.
            migrated = migrated.setValue(piece, state.getValue(piece));
        }
        level.setBlock(pos, migrated, UPDATE_ALL);
        // Read after setBlock so the plant goes into the new block's entity.
        TrellisBlockEntity entity = entity(level, pos);
        if (entity != null && plant != null) {
            TrellisPlant data = TrellisPlant.get(level.registryAccess(), plant);
            // The legacy age is scaled so 4 means full growth: age 2 with maxAge 7 gives
            // round(3.5) = 4. Unknown plant data keeps the raw age.
            entity.setPlant(plant, data == null ? age : Math.round(age * data.maxAge() / 4.0F));
        }
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        // Only a full Level can reach the block entity; any other reader is refused.
        return level instanceof Level world && getPlant(world, pos, state) instanceof TrellisPlant plant
                && plant.bonemealable() && !plant.isMature(getAge(world, pos, state));
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // Bone meal adds one stage per use, the same step a pollinating bee gives.
        growByBee(level, pos, state);
    }
}
