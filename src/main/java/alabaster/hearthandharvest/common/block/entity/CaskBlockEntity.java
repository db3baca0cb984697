/*
 * A cask's slots: eight for what ages and one for the result. Hoppers and pipes reach them through
 * the item handler capability; players through the cask menu.
 */
package alabaster.hearthandharvest.common.block.entity;

import alabaster.hearthandharvest.common.menu.CaskMenu;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.fabric.capabilities.Capabilities;
import alabaster.hearthandharvest.fabric.capabilities.RegisterCapabilitiesEvent;
import alabaster.hearthandharvest.fabric.items.wrapper.InvWrapper;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The slots are handled by BaseContainerBlockEntity. registerCapabilities exposes the same slots
 * to automation by wrapping this container in an InvWrapper for every side. createMenu hands the
 * container to CaskMenu, so players and automation edit one shared set of stacks.
 */
public class CaskBlockEntity extends BaseContainerBlockEntity implements MenuProvider {
    /**
     * SLOTS is nine: eight ingredient slots plus one result slot.
     */
    public static final int SLOTS = 9;

    public CaskBlockEntity(BlockPos pos, BlockState state) {
        super(HHModBlockEntities.CASK.get(), pos, state, SLOTS);
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The side argument is ignored, so every face reaches all nine slots.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, HHModBlockEntities.CASK.get(), (cask, side) -> new InvWrapper(cask));
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.hearthandharvest.cask");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        // The menu gets this block entity itself, so changes made in it land directly in the
        // cask's slots.
        return new CaskMenu(id, inventory, this);
    }
}
