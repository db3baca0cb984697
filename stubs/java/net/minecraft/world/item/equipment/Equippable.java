// Stand-in for Minecraft's Equippable component: the slot an item is worn in, and its equip sound.
package net.minecraft.world.item.equipment;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;

public record Equippable(EquipmentSlot slot, SoundEvent equipSound) {
    public Equippable(EquipmentSlot slot) {
        this(slot, null);
    }

    public static Builder builder(EquipmentSlot slot) {
        return new Builder(slot);
    }

    public static final class Builder {
        private final EquipmentSlot slot;
        /**
         * Starts null; Minecraft's builder defaults the equip sound to the generic armor equip
         * sound.
         */
        private SoundEvent equipSound;

        private Builder(EquipmentSlot slot) {
            this.slot = slot;
        }

        public Builder setEquipSound(SoundEvent equipSound) {
            this.equipSound = equipSound;
            return this;
        }

        public Equippable build() {
            return new Equippable(slot, equipSound);
        }
    }
}
