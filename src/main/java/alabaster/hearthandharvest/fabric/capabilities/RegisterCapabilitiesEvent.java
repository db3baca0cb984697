/*
 * Where the mod declares which of its block entities, blocks and items expose item and fluid
 * handlers. The item and fluid handlers of block entities go through CapabilityRegistration, so
 * Fabric's storages see them; other block capabilities use their own lookups. An item registration
 * answers only for its items, and fluid items are also exposed to Fabric's item fluid storage.
 */
package alabaster.hearthandharvest.fabric.capabilities;

import alabaster.hearthandharvest.fabric.eventbus.Event;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandler;
import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandlerItem;
import alabaster.hearthandharvest.fabric.items.IItemHandler;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class RegisterCapabilitiesEvent extends Event {
    @SuppressWarnings("unchecked")
    public <T, C, B extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<B> type,
            ICapabilityProvider<? super B, C, T> provider) {
        if (capability == Capabilities.ItemHandler.BLOCK) {
            CapabilityRegistration.registerItemHandler(type, (blockEntity, side) -> (IItemHandler) provider.getCapability(blockEntity, (C) side));
        } else if (capability == Capabilities.FluidHandler.BLOCK) {
            CapabilityRegistration.registerFluidHandler(type, (blockEntity, side) -> (IFluidHandler) provider.getCapability(blockEntity, (C) side));
        } else {
            capability.registerForBlockEntity(provider::getCapability, type);
        }
    }

    public <T, C> void registerItem(ItemCapability<T, C> capability, ICapabilityProvider<ItemStack, C, T> provider, ItemLike... items) {
        Set<Item> accepted = Arrays.stream(items).map(ItemLike::asItem).collect(Collectors.toSet());
        capability.registerProvider((stack, context) -> accepted.contains(stack.getItem()) ? provider.getCapability(stack, context) : null);
        if (capability == Capabilities.FluidHandler.ITEM) {
            ItemFluidHandlerStorage.expose(accepted, stack -> (IFluidHandlerItem) provider.getCapability(stack, null));
        }
    }
}
