// Stand-in for Minecraft's Repairable component: the item that repairs this one.
package net.minecraft.world.item.component;

import net.minecraft.world.item.Item;

public record Repairable(Item item) {
}
