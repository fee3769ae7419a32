// Stand-in for Fabric Loader: reads fabric.mod.json, resolves the mixin classes listed for the side
// and calls the entrypoints. It applies no mixins.
package net.fabricmc.loader;

import java.io.InputStreamReader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public class StandInLoader {
    /** Takes the side, server or client. */
    public static void main(String[] args) throws Exception {
        boolean client = args.length > 0 && args[0].equals("client");
        JsonObject mod = read("fabric.mod.json");
        System.out.println("Loading " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        for (JsonElement entry : mod.getAsJsonArray("mixins")) {
            JsonObject config = entry.isJsonObject() ? entry.getAsJsonObject() : null;
            // Fabric Loader loads only configs whose environment matches the side and treats a
            // missing environment as both sides. Here a config marked server still loads on the
            // client, and a config with no environment throws.
            if (config != null && config.get("environment").getAsString().equals("client") && !client) continue;
            config = read(config != null ? config.get("config").getAsString() : entry.getAsString());
            for (String key : new String[] {"mixins", client ? "client" : "server"}) {
                for (JsonElement name : config.has(key) ? config.getAsJsonArray(key) : new JsonArray()) {
                    Class.forName(config.get("package").getAsString() + "." + name.getAsString());
                }
            }
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : client ? entrypoints.getAsJsonArray("client") : new JsonArray()) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    private static JsonObject read(String resource) throws Exception {
        try (var reader = new InputStreamReader(StandInLoader.class.getResourceAsStream("/" + resource), "UTF-8")) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
