// Stand-in for Minecraft's Screen: a client screen.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
