// Stand-in for Minecraft's Connection: one network connection.
package net.minecraft.network;

public class Connection {
}
