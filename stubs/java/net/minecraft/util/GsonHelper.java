// Stand-in for Minecraft's GsonHelper: typed reads of JSON members.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {
    }

    private static com.google.gson.JsonElement member(JsonObject json, String name) {
        if (!json.has(name)) {
            throw new JsonSyntaxException("Missing " + name);
        }
        return json.get(name);
    }

    public static String getAsString(JsonObject json, String name) {
        // No type check: a wrong kind fails in Gson, not with Minecraft's JsonSyntaxException.
        return member(json, name).getAsString();
    }

    public static int getAsInt(JsonObject json, String name) {
        return member(json, name).getAsInt();
    }

    public static float getAsFloat(JsonObject json, String name) {
        return member(json, name).getAsFloat();
    }
}
