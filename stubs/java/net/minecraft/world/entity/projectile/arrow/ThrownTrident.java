// Stand-in for Minecraft's ThrownTrident: a thrown trident that remembers the trident item.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Extends Projectile directly in this stub; Minecraft's ThrownTrident is an AbstractArrow.
 */
public class ThrownTrident extends Projectile {
    private ItemStack weapon = ItemStack.EMPTY;

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
    }

    public ItemStack getWeaponItem() {
        return weapon;
    }

    public void setWeaponItem(ItemStack weapon) {
        this.weapon = weapon;
    }
}
