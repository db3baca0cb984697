// Stand-in for Minecraft's SlotDisplay: what a recipe book shows in one slot.
package net.minecraft.world.item.crafting.display;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.ItemStackTemplate;

/**
 * CODEC reads either an item stack template or a list of nested displays, with no type field;
 * Minecraft's codec dispatches on a registered slot display type instead.
 */
public interface SlotDisplay {
    Codec<SlotDisplay> CODEC = Codec.lazyInitialized(() -> Codec.either(
            ItemStackTemplate.CODEC.xmap(ItemStackSlotDisplay::new, ItemStackSlotDisplay::stack),
            SlotDisplay.CODEC.listOf().xmap(Composite::new, composite -> List.copyOf(composite.contents()))
    ).xmap(either -> either.map(display -> display, display -> display),
            display -> display instanceof ItemStackSlotDisplay item ? Either.left(item) : Either.right((Composite) display)));
    StreamCodec<RegistryFriendlyByteBuf, SlotDisplay> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

    default boolean isEnabled(FeatureFlagSet enabledFeatures) {
        return true;
    }

    record Composite(List<? extends SlotDisplay> contents) implements SlotDisplay {
    }

    record ItemStackSlotDisplay(ItemStackTemplate stack) implements SlotDisplay {
    }
}
