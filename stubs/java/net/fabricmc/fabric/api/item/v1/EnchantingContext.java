// Stand-in for Fabric API's EnchantingContext: whether an enchantment is asked for at a table or anywhere.
package net.fabricmc.fabric.api.item.v1;

public enum EnchantingContext {
    PRIMARY,
    ACCEPTABLE
}
