/*
 * Adds two special item renderers and one conditional model property to the game's id-to-codec
 * tables, so item model definitions that name these ids can be decoded. register only inserts
 * entries and must run before item models are loaded. The LocalPlayerUsing property it adds is
 * answered on the client from the local player's current use state.
 */
package alabaster.hearthandharvest.fabric.client.model;

import alabaster.hearthandharvest.client.renderer.CrateItemRenderer;
import alabaster.hearthandharvest.client.renderer.PitchforkItemRenderer;

import com.mojang.serialization.MapCodec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * Registers the Hearth &amp; Harvest model add-ons onto the vanilla special-model and
 * conditional-property id mappers:
 *
 * <ul>
 *     <li>{@link PitchforkItemRenderer} / {@link CrateItemRenderer} (defined next to their renderers,
 *         in the client package); and</li>
 *     <li>{@link LocalPlayerUsing} — a plain {@link ConditionalItemModelProperty}.</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public final class HHSpecialModels {
    private HHSpecialModels() {
    }

    public static void register() {
        // Each entry pairs an id with the codec used to decode that part of an item model
        // definition.
        SpecialModelRenderers.ID_MAPPER.put(PitchforkItemRenderer.ID, PitchforkItemRenderer.Unbaked.MAP_CODEC);
        SpecialModelRenderers.ID_MAPPER.put(CrateItemRenderer.ID, CrateItemRenderer.Unbaked.MAP_CODEC);
        ConditionalItemModelProperties.ID_MAPPER.put(LocalPlayerUsing.ID, LocalPlayerUsing.MAP_CODEC);
    }

    /** True when the local player is currently using this exact stack. */
    public record LocalPlayerUsing() implements ConditionalItemModelProperty {
        /**
         * Item model JSON selects this property by this id.
         */
        public static final Identifier ID = Identifier.fromNamespaceAndPath("hearthandharvest", "local_player_using");
        /**
         * The property has no fields, so unit always decodes to the one shared instance and
         * encodes nothing.
         */
        public static final MapCodec<LocalPlayerUsing> MAP_CODEC = MapCodec.unit(new LocalPlayerUsing());

        @Override
        public boolean get(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner, int seed, ItemDisplayContext displayContext) {
            LocalPlayer player = Minecraft.getInstance().player;
            // Compares by identity, not stack equality: only the exact instance the player is
            // using matches, so an equal copy in the inventory stays false. Level, owner, seed and
            // context are ignored, and with no local player the result is false.
            return player != null && player.isUsingItem() && player.getUseItem() == stack;
        }

        @Override
        public MapCodec<LocalPlayerUsing> type() {
            return MAP_CODEC;
        }
    }
}
