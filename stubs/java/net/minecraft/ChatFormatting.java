// Stand-in for Minecraft's ChatFormatting: text colours and styles.
package net.minecraft;

public enum ChatFormatting {
    BLACK,
    DARK_GRAY,
    GRAY,
    WHITE,
    GREEN,
    RED,
    AQUA,
    GOLD,
    YELLOW,
    BLUE,
    LIGHT_PURPLE,
    ITALIC,
    BOLD
}
