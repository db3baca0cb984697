// Stand-in for Minecraft's Font: the GUI's text renderer, passed to item decorators.
package net.minecraft.client.gui;

public class Font {
}
