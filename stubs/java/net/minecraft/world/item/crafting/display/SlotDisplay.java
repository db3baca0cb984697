// Stand-in for Minecraft's SlotDisplay: what a recipe book shows in one slot.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.world.item.ItemStackTemplate;

public interface SlotDisplay {
    record Composite(List<? extends SlotDisplay> contents) implements SlotDisplay {
    }

    record ItemStackSlotDisplay(ItemStackTemplate stack) implements SlotDisplay {
    }
}
