/*
 * Defines a head-slot wearable with 128 durability that is repaired with wheat, plays the generic
 * armor equip sound and shows one italic gray tooltip line.
 */
package alabaster.hearthandharvest.common.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.equipment.Equippable;

public class FarmersHatItem extends Item {

    public FarmersHatItem(Properties properties) {
        // These settings are applied to the properties passed in before the superclass builds the
        // item, so every hat gets the same durability, slot and repair item.
        super(properties
                .durability(128)
                .component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.HEAD)
                        .setEquipSound(SoundEvents.ARMOR_EQUIP_GENERIC)
                        .build())
                .repairable(Items.WHEAT));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
        // The line is built first but handed out only after the parent's tooltip lines, so it
        // shows last.
        List<Component> tooltipComponents = new ArrayList<>();
        tooltipComponents.add(Component.translatable("tooltip.hearthandharvest.farmers_hat").withStyle(ChatFormatting.ITALIC, ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltipDisplay, tooltipAdder, tooltipFlag);

        tooltipComponents.forEach(tooltipAdder);
    }

}
