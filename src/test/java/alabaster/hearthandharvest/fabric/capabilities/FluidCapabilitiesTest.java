/*
 * Checks the bridge between the mod's fluid handlers and Fabric's fluid transfer API in both
 * directions. Tank, TwoTanks and Jug are small handlers written here. start registers a glowing
 * test fluid, starts the game and binds Jug as the item capability of two jug items. The tests
 * pass amounts across, at 81 droplets per millibucket, and check commits, rollbacks and the
 * containers left behind.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import alabaster.hearthandharvest.TestGame;
import alabaster.hearthandharvest.common.item.VintageHelper;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.fabric.eventbus.IEventBus;
import alabaster.hearthandharvest.fabric.fluids.BaseFlowingFluid;
import alabaster.hearthandharvest.fabric.fluids.FluidStack;
import alabaster.hearthandharvest.fabric.fluids.FluidType;
import alabaster.hearthandharvest.fabric.fluids.ItemFluidHandler;
import alabaster.hearthandharvest.fabric.fluids.MilkFluid;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandler;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandlerItem;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;
import alabaster.hearthandharvest.fabric.registries.NeoForgeRegistries;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributes;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FluidCapabilitiesTest {
    /** One 1000 mB tank, as a block entity holds it. */
    static final class Tank implements IFluidHandler {
        FluidStack fluid = FluidStack.EMPTY;

        @Override
        public int getTanks() {
            return 1;
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            return fluid;
        }

        @Override
        public int getTankCapacity(int tank) {
            return 1000;
        }

        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            return true;
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            // An empty tank takes any fluid, but a filled one takes only the same fluid with the
            // same components, up to the space left of 1000. For example, 500 milk held and 700
            // offered gives min(500, 700) = 500, while glow offered gives 0. SIMULATE returns the
            // same number without changing the tank.
            int filled = fluid.isEmpty() || FluidStack.isSameFluidSameComponents(fluid, resource) ? Math.min(1000 - fluid.getAmount(), resource.getAmount()) : 0;
            if (action.execute() && filled > 0) {
                // The new contents are copied from the offered stack, so an empty tank takes on
                // the offered fluid and its components.
                fluid = resource.copyWithAmount(fluid.getAmount() + filled);
            }
            return filled;
        }

        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            // Drains only when the requested fluid and components match the contents; the amount
            // is then handled by the int overload.
            return FluidStack.isSameFluidSameComponents(fluid, resource) ? drain(resource.getAmount(), action) : FluidStack.EMPTY;
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            // Gives at most what is held. Asking 250 of 500 gives 250 and leaves 250, while asking
            // 800 gives 500 and leaves an amount of 0.
            FluidStack out = fluid.copyWithAmount(Math.min(maxDrain, fluid.getAmount()));
            if (action.execute()) {
                fluid = fluid.copyWithAmount(fluid.getAmount() - out.getAmount());
            }
            return out;
        }
    }

    /** Two such tanks behind one handler without restore support; a drain empties one tank. */
    static final class TwoTanks implements IFluidHandler {
        final Tank[] tanks = {new Tank(), new Tank()};

        @Override
        public int getTanks() {
            return 2;
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            return tanks[tank].fluid;
        }

        @Override
        public int getTankCapacity(int tank) {
            return 1000;
        }

        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            return true;
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            // Fills the first tank, then offers only the remainder to the second. For example,
            // 1200 milk into two empty tanks puts 1000 in the first and 200 in the second and
            // returns 1200.
            int filled = tanks[0].fill(resource, action);
            return filled + tanks[1].fill(resource.copyWithAmount(resource.getAmount() - filled), action);
        }

        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            FluidStack drained = tanks[0].drain(resource, action);
            // The second tank is tried only when the first gives nothing, so one call never draws
            // from both.
            return drained.isEmpty() ? tanks[1].drain(resource, action) : drained;
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            FluidStack drained = tanks[0].drain(maxDrain, action);
            return drained.isEmpty() ? tanks[1].drain(maxDrain, action) : drained;
        }
    }

    /**
     * These are two plain items with hhtest ids, and the jug handler tells empty from full only by
     * which of them the stack is.
     */
    private static final Item EMPTY_JUG = item("empty_jug");
    private static final Item MILK_JUG = item("milk_jug");

    /** A jug item that is empty or holds one bucket of milk. */
    static final class Jug implements IFluidHandlerItem {
        private ItemStack container;

        Jug(ItemStack container) {
            this.container = container;
        }

        @Override
        public ItemStack getContainer() {
            return container;
        }

        @Override
        public int getTanks() {
            return 1;
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            return container.is(MILK_JUG) ? new FluidStack(MilkFluid.MILK.get(), 1000) : FluidStack.EMPTY;
        }

        @Override
        public int getTankCapacity(int tank) {
            return 1000;
        }

        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            return stack.is(MilkFluid.MILK.get());
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            // Filling is all or nothing: only an empty jug takes fluid, only milk, only when at
            // least 1000 is offered, and then exactly 1000. On EXECUTE the held stack is swapped
            // for a full jug.
            if (!container.is(EMPTY_JUG) || !resource.is(MilkFluid.MILK.get()) || resource.getAmount() < 1000) {
                return 0;
            }
            if (action.execute()) {
                container = new ItemStack(MILK_JUG);
            }
            return 1000;
        }

        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return resource.is(MilkFluid.MILK.get()) ? drain(resource.getAmount(), action) : FluidStack.EMPTY;
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            // Draining is all or nothing too: drain(500) on a full jug gives nothing, while 1000
            // or more gives exactly 1000.
            if (!container.is(MILK_JUG) || maxDrain < 1000) {
                return FluidStack.EMPTY;
            }
            if (action.execute()) {
                container = new ItemStack(EMPTY_JUG);
            }
            return new FluidStack(MilkFluid.MILK.get(), 1000);
        }
    }

    private static Item item(String name) {
        return new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("hhtest", name))));
    }

    /**
     * The field is static so the fluid's own supplier lambdas can reach it. They read it only when
     * called, after register has assigned it, and the source fluid serves as both its still and
     * its flowing form.
     */
    private static DeferredHolder<Fluid, Fluid> glowing;

    @BeforeAll
    static void start() {
        DeferredRegister<FluidType> types = DeferredRegister.create(NeoForgeRegistries.FLUID_TYPES, "hhtest");
        DeferredHolder<FluidType, FluidType> glowType = types.register("glow", () -> new FluidType(FluidType.Properties.create().lightLevel(7)));
        DeferredRegister<Fluid> fluids = DeferredRegister.create(Registries.FLUID, "hhtest");
        glowing = fluids.register("glow", () -> new BaseFlowingFluid.Source(new BaseFlowingFluid.Properties(glowType::get, () -> glowing.get(), () -> glowing.get())));
        types.register(IEventBus.MOD);
        fluids.register(IEventBus.MOD);
        TestGame.start();
        // The type and fluid are queued on the MOD bus before the game starts. Jug is then bound
        // for both jug items, and each lookup wraps a copy of the stack, so the handler never
        // changes the caller's stack.
        new RegisterCapabilitiesEvent().registerItem(Capabilities.FluidHandler.ITEM, (stack, context) -> new Jug(stack.copy()), EMPTY_JUG, MILK_JUG);
    }

    @Test
    void modTankSeenAsFabricStorageCountsDropletsAndRollsBack() {
        Tank tank = new Tank();
        FluidHandlerStorage storage = FluidHandlerStorage.of(tank);
        FluidVariant milk = FluidVariant.of(MilkFluid.MILK.get());
        try (Transaction transaction = Transaction.openOuter()) {
            // 81000 droplets make a bucket, so 40500 droplets are 500 mB. Extracting 20250
            // droplets (250 mB) shows in the tank at once, but closing without commit restores
            // 500. The 1000 mB capacity reads as 81000 droplets.
            assertEquals(40500L, storage.insert(milk, 40500L, transaction));
            transaction.commit();
        }
        assertEquals(500, tank.fluid.getAmount());
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(20250L, storage.extract(milk, 20250L, transaction));
            assertEquals(250, tank.fluid.getAmount());
        }
        assertEquals(500, tank.fluid.getAmount());
        assertEquals(81000L, storage.getSlot(0).getCapacity());
        // Adapting the storage back is expected to yield the very tank it wraps.
        assertSame(tank, Capabilities.FluidHandler.adapt(storage));

        TwoTanks twoTanks = new TwoTanks();
        twoTanks.tanks[0].fluid = new FluidStack(MilkFluid.MILK.get(), 500);
        twoTanks.tanks[1].fluid = new FluidStack(glowing.get(), 500);
        // Milk sits only in the first tank, so the extract draws from it. After the uncommitted
        // transaction, both tanks are expected back at their starting 500.
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(20250L, FluidHandlerStorage.of(twoTanks).extract(milk, 20250L, transaction));
        }
        assertEquals(500, twoTanks.tanks[0].fluid.getAmount());
        assertEquals(500, twoTanks.tanks[1].fluid.getAmount());
    }

    @Test
    void fabricBucketStorageSeenAsModHandlerDrainsOnlyWhenExecuted() {
        IFluidHandlerItem bucket = Capabilities.FluidHandler.ITEM.getCapability(new ItemStack(Items.MILK_BUCKET), null);
        // The vanilla milk bucket reaches the mod's handler through Fabric storage. A simulated
        // drain reports 1000 and keeps the milk bucket; an executed drain gives milk and leaves an
        // empty bucket.
        assertEquals(1000, bucket.drain(1000, IFluidHandler.FluidAction.SIMULATE).getAmount());
        assertSame(Items.MILK_BUCKET, bucket.getContainer().getItem());
        FluidStack drained = bucket.drain(1000, IFluidHandler.FluidAction.EXECUTE);
        assertSame(MilkFluid.MILK.get(), drained.getFluid());
        assertSame(Items.BUCKET, bucket.getContainer().getItem());
    }

    @Test
    void modFluidItemExposedToFabricIsFilledThroughItsContext() {
        // The lookup is expected to give the Jug bound in start. ItemFluidHandler then fills the
        // empty jug, but changes its held stack to a full jug only on EXECUTE.
        assertInstanceOf(Jug.class, Capabilities.FluidHandler.ITEM.getCapability(new ItemStack(EMPTY_JUG), null));
        ItemFluidHandler slot = new ItemFluidHandler(new ItemStack(EMPTY_JUG));
        FluidStack milk = new FluidStack(MilkFluid.MILK.get(), 1000);
        assertEquals(1000, slot.fill(milk, IFluidHandler.FluidAction.SIMULATE));
        assertSame(EMPTY_JUG, slot.getContainer().getItem());
        assertEquals(1000, slot.fill(milk, IFluidHandler.FluidAction.EXECUTE));
        assertSame(MILK_JUG, slot.getContainer().getItem());
    }

    @Test
    void aVintageWineBottleSeenThroughItsFabricStorageKeepsItsVintage() {
        ItemStack bottle = new ItemStack(HHModItems.WINE_BOTTLE.get());
        bottle.set(HHModDataComponents.VINTAGE.get(), 2);
        ItemFluidHandler handler = new ItemFluidHandler(bottle);
        // One 250 glass drained from a bottle of vintage 2 is expected to keep that vintage and be
        // taken back in full.
        FluidStack glass = handler.drain(250, IFluidHandler.FluidAction.EXECUTE);
        assertEquals(250, glass.getAmount());
        assertEquals(2, VintageHelper.getVintage(glass));
        assertEquals(250, handler.fill(glass, IFluidHandler.FluidAction.EXECUTE));
    }

    @Test
    void fluidTypeLightReachesFabricAttributes() {
        // The light level of 7 set on the fluid type is expected to show up as the fluid's Fabric
        // luminance.
        assertEquals(7, FluidVariantAttributes.getLuminance(FluidVariant.of(glowing.get())));
    }
}
