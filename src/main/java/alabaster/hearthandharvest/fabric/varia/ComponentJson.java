/*
 * Converts chat components to and from JSON text through the component codec, with the registry
 * lookup giving the serialization context so registry-backed parts of a component can be encoded
 * and resolved.
 */
package alabaster.hearthandharvest.fabric.varia;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

/**
 * Components to and from a JSON string, through the component codec.
 */
public final class ComponentJson {

    private ComponentJson() {}

    public static String toJson(Component component, HolderLookup.Provider registries) {
        // Encoding errors are not caught here: getOrThrow passes them to the caller, unlike
        // fromJson.
        return ComponentSerialization.CODEC
                .encodeStart(registries.createSerializationContext(JsonOps.INSTANCE), component)
                .getOrThrow().toString();
    }

    /** Null when the json cannot be parsed into a component. */
    @Nullable
    public static Component fromJson(String json, HolderLookup.Provider registries) {
        // Gson throws on malformed text and is caught below, while well-formed JSON that the codec
        // rejects gives an error result whose empty result() becomes null.
        try {
            return ComponentSerialization.CODEC
                    .parse(registries.createSerializationContext(JsonOps.INSTANCE), JsonParser.parseString(json))
                    .result().orElse(null);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
