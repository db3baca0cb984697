// Stand-in for Minecraft's FoodConstants.
package net.minecraft.world.food;

public final class FoodConstants {
    private FoodConstants() {
    }

    public static float saturationByModifier(int nutrition, float modifier) {
        return nutrition * modifier * 2.0F;
    }
}
