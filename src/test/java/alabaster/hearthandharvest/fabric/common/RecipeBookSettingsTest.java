/*
 * Checks that the two recipe-book types from RecipeBookExtensions keep their open and filtering
 * flags through every settings round trip: a copy, JSON encoding and parsing with the map codec,
 * network stream encoding and decoding, and replaceFrom into fresh settings. A vanilla furnace
 * flag is set next to them, so vanilla entries are checked in the same pass.
 */
package alabaster.hearthandharvest.fabric.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.stats.RecipeBookSettings;
import net.minecraft.world.inventory.RecipeBookType;

import org.junit.jupiter.api.Test;

class RecipeBookSettingsTest {
    @Test
    void addedBookTypesKeepOpenAndFilteringThroughCopyAndCodecs() {
        RecipeBookType aging = RecipeBookExtensions.aging();
        RecipeBookType fermenting = RecipeBookExtensions.fermenting();
        RecipeBookSettings settings = new RecipeBookSettings();
        settings.setOpen(aging, true);
        settings.setFiltering(fermenting, true);
        settings.setOpen(RecipeBookType.FURNACE, true);

        Codec<RecipeBookSettings> codec = RecipeBookSettings.MAP_CODEC.codec();
        JsonElement json = codec.encodeStart(JsonOps.INSTANCE, settings.copy()).getOrThrow();
        // The JSON object must carry a key for the aging type's open flag. If the key were
        // missing, Gson's get would return null and the test would fail on this line.
        assertTrue(json.getAsJsonObject().get("isHearthandharvestAgingGuiOpen").getAsBoolean());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        RecipeBookSettings.STREAM_CODEC.encode(buf, codec.parse(JsonOps.INSTANCE, json).getOrThrow());
        RecipeBookSettings received = new RecipeBookSettings();
        received.replaceFrom(RecipeBookSettings.STREAM_CODEC.decode(buf));

        assertTrue(received.isOpen(aging) && received.isFiltering(fermenting) && received.isOpen(RecipeBookType.FURNACE));
        // Each added type had only one flag set, so its other flag must stay false.
        assertFalse(received.isFiltering(aging) || received.isOpen(fermenting));
    }
}
