/*
 * Presents a player's inventory as numbered slots and passes every call to an InvWrapper over the
 * same inventory, adding rules only to inserts. Slots run through the main inventory, then four
 * armor slots, then one more. A main-inventory insert that changes the stack triggers the pop
 * animation on the client or a menu sync on the server. Armor inserts are accepted only for items
 * that equip into that slot. shared() hands out one wrapper per inventory and reuses it while some
 * caller still holds it.
 */
package alabaster.hearthandharvest.fabric.items.wrapper;

import alabaster.hearthandharvest.fabric.items.IItemHandlerModifiable;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class PlayerInvWrapper implements IItemHandlerModifiable {
    private final Inventory inventory;
    private final InvWrapper all;
    private final int mainSize;
    private final int armorSize;

    /** One wrapper per inventory, weakly keyed and weakly held. */
    private static final Map<Inventory, WeakReference<PlayerInvWrapper>> SHARED = new WeakHashMap<>();

    /**
     * Synchronized because WeakHashMap is not thread-safe. The value must stay a WeakReference:
     * the wrapper holds the inventory strongly, so a strong value would keep its own key alive and
     * the entry would never clear. A missing or cleared reference builds a new wrapper and
     * replaces the entry.
     */
    public static PlayerInvWrapper shared(Inventory inv) {
        synchronized (SHARED) {
            WeakReference<PlayerInvWrapper> ref = SHARED.get(inv);
            PlayerInvWrapper wrapper = ref == null ? null : ref.get();
            if (wrapper == null) {
                wrapper = new PlayerInvWrapper(inv);
                SHARED.put(inv, new WeakReference<>(wrapper));
            }
            return wrapper;
        }
    }

    public PlayerInvWrapper(Inventory inv) {
        this.inventory = inv;
        this.all = new InvWrapper(inv);
        // Read once at construction; a later change in list size is not reflected in the slot
        // layout.
        this.mainSize = inv.getNonEquipmentItems().size();
        this.armorSize = 4;
    }

    @Override
    public int getSlots() {
        // main inventory, armor, then one extra slot
        return this.mainSize + this.armorSize + 1;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.all.getStackInSlot(slot);
    }

    /**
     * Main-inventory inserts set the pop animation on the client and broadcast
     * container changes on the server; armor slots only accept items that
     * equip into that slot.
     */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (slot < this.mainSize) {
            ItemStack remainder = this.all.insertItem(slot, stack, simulate);
            // A change in count means at least part of the stack went in.
            if (remainder.getCount() != stack.getCount()) {
                ItemStack inSlot = this.getStackInSlot(slot);
                if (!inSlot.isEmpty()) {
                    var player = this.inventory.player;
                    if (player.level().isClientSide()) {
                        // On the client, sets the pickup pop animation on the resulting stack.
                        inSlot.setPopTime(5);
                    } else if (player instanceof net.minecraft.server.level.ServerPlayer) {
                        // On the server, pushes the change to the player's open menu.
                        player.containerMenu.broadcastChanges();
                    }
                }
            }
            return remainder;
        }
        if (slot < this.mainSize + this.armorSize) {
            // Ranges from 0 to 3 and is matched against the humanoid armor slot indices.
            int localArmorSlot = slot - this.mainSize;
            // Find the humanoid armor slot with this index.
            net.minecraft.world.entity.EquipmentSlot equ = null;
            for (net.minecraft.world.entity.EquipmentSlot s : net.minecraft.world.entity.EquipmentSlot.values()) {
                if (s.getType() == net.minecraft.world.entity.EquipmentSlot.Type.HUMANOID_ARMOR
                        && s.getIndex() == localArmorSlot) {
                    equ = s;
                    break;
                }
            }
            // Only accept items that equip into this armor slot.
            if (equ == null || localArmorSlot >= 4 || stack.isEmpty()
                    || this.inventory.player.getEquipmentSlotForItem(stack) != equ) {
                // A rejected insert returns the whole stack unchanged, meaning nothing went in;
                // empty stacks are always returned as they are.
                return stack;
            }
            return this.all.insertItem(slot, stack, simulate);
        }
        // The extra final slot, and any index past it, goes straight to InvWrapper without checks.
        return this.all.insertItem(slot, stack, simulate);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return this.all.extractItem(slot, amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return this.all.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        // Delegates without the armor-slot check that insertItem applies.
        return this.all.isItemValid(slot, stack);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        // Writes directly through InvWrapper, so armor slots accept any stack here.
        this.all.setStackInSlot(slot, stack);
    }
}
