// Stand-in for Minecraft's ClientInput: the movement input of the local player.
package net.minecraft.client.player;

public class ClientInput {
}
