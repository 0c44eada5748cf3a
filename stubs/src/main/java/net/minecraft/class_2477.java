// Stand-in for Minecraft's Language (net.minecraft.util.Language): en_us keys of every loaded mod.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class class_2477 {

    private static Map<String, String> entries;

    private class_2477() {}

    public static synchronized String get(String key) {
        if (entries == null) entries = load();
        return entries.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        ClassLoader cl = class_2477.class.getClassLoader();
        try {
            Enumeration<URL> mods = cl.getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                String id;
                try (InputStream in = mods.nextElement().openStream()) {
                    // Only mods listed by a fabric.mod.json are read, whereas Minecraft loads
                    // en_us from every resource namespace, including its own.
                    id = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class).get("id").getAsString();
                }
                try (InputStream lang = cl.getResourceAsStream("assets/" + id + "/lang/en_us.json")) {
                    if (lang == null) continue;
                    JsonObject o = gson.fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), JsonObject.class);
                    o.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read language files", e);
        }
        return map;
    }
}
