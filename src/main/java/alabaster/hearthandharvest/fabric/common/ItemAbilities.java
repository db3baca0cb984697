/*
 * Defines three tool abilities as fixed instances, a lookup by name, and a check of whether a held
 * stack can perform one. Abilities are compared by reference, so only these constants match in
 * canPerformAction. A record with an equal name built elsewhere falls through to false.
 */
package alabaster.hearthandharvest.fabric.common;

import java.util.Map;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;

/**
 * The {@link ItemAbility}s this mod's tools perform. Fabric has no tool-ability API, so these are
 * plain marker instances looked up by name. {@code SHEARS_DIG} requires a shears item, while
 * {@code AXE_STRIP}/{@code HOE_TILL} accept the matching item tag alongside the Item subclass.
 */
public final class ItemAbilities {
    private ItemAbilities() {
    }

    /** Stripping bark off of logs when right-clicked with an axe. */
    public static final ItemAbility AXE_STRIP = new ItemAbility("axe_strip");
    /** Digging blocks quickly with shears (leaves, cobwebs, ...). */
    public static final ItemAbility SHEARS_DIG = new ItemAbility("shears_dig");
    /** Tilling soil with a hoe. */
    public static final ItemAbility HOE_TILL = new ItemAbility("till");

    /**
     * Keys are the record names, so lookups take axe_strip, shears_dig and till. Map.of rejects
     * duplicate keys, so the names must stay distinct.
     */
    private static final Map<String, ItemAbility> BY_NAME = Map.of(
            AXE_STRIP.name(), AXE_STRIP,
            SHEARS_DIG.name(), SHEARS_DIG,
            HOE_TILL.name(), HOE_TILL);

    /** @return the ability with the given name, or {@code null}. */
    public static ItemAbility byName(String name) {
        return BY_NAME.get(name);
    }

    /** Whether the stack can perform the given ability. */
    public static boolean canPerformAction(ItemStack stack, ItemAbility ability) {
        if (ability == AXE_STRIP) {
            // A stack passes either by being an AxeItem or by carrying the axes tag, so tagged
            // tools of other item classes can also strip.
            return stack.getItem() instanceof AxeItem || stack.is(ItemTags.AXES);
        }
        if (ability == SHEARS_DIG) {
            return stack.getItem() instanceof ShearsItem;
        }
        if (ability == HOE_TILL) {
            return stack.getItem() instanceof HoeItem || stack.is(ItemTags.HOES);
        }
        return false;
    }
}
