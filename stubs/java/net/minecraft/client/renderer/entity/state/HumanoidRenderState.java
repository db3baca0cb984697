// Stand-in for Minecraft's humanoid render state: arms, held items and item use.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class HumanoidRenderState extends LivingEntityRenderState {
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public ItemStack rightHandItemStack = ItemStack.EMPTY;
    public ItemStack leftHandItemStack = ItemStack.EMPTY;
    public boolean isUsingItem;
    public InteractionHand useItemHand = InteractionHand.MAIN_HAND;
    public float ticksUsingItem;
}
