// Stand-in for Minecraft's SoundEvents: the vanilla sounds the code plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    private SoundEvents() {
    }

    public static final SoundEvent BUCKET_FILL = sound("item.bucket.fill");
    public static final SoundEvent BUCKET_EMPTY = sound("item.bucket.empty");
    public static final SoundEvent PLAYER_BURP = sound("entity.player.burp");
    public static final SoundEvent CROP_BREAK = sound("block.crop.break");
    public static final SoundEvent PARROT_FLY = sound("entity.parrot.fly");
    public static final SoundEvent BELL_BLOCK = sound("block.bell.use");
    public static final SoundEvent ITEM_PICKUP = sound("entity.item.pickup");
    public static final SoundEvent BONE_MEAL_USE = sound("item.bone_meal.use");
    public static final SoundEvent BUNDLE_INSERT = sound("item.bundle.insert");
    public static final SoundEvent ARMOR_EQUIP_GENERIC = sound("item.armor.equip_generic");
    public static final SoundEvent SWEET_BERRY_BUSH_PICK_BERRIES = sound("block.sweet_berry_bush.pick_berries");
    public static final SoundEvent SHEEP_SHEAR = sound("entity.sheep.shear");
    public static final SoundEvent CROP_PLANTED = sound("item.crop.plant");
    public static final SoundEvent COW_MILK = sound("entity.cow.milk");
    public static final SoundEvent ENDERMAN_TELEPORT = sound("entity.enderman.teleport");
    /**
     * A direct holder, so unlike Minecraft's registered reference it has no registry key.
     */
    public static final Holder<SoundEvent> GENERIC_EAT = Holder.direct(sound("entity.generic.eat"));

    private static SoundEvent sound(String name) {
        return Registry.register(BuiltInRegistries.SOUND_EVENT, Identifier.withDefaultNamespace(name), new SoundEvent(Identifier.withDefaultNamespace(name)));
    }
}
