// Stand-in for Minecraft's Block (net.minecraft.block.Block).
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jetbrains.annotations.Nullable;

public class class_2248 extends class_4970 implements class_1935 {

    private final class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        this.defaultState = new class_2680(this, 0);
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public class_1792 method_8389() {
        return class_1792.field_8003.getOrDefault(this, class_1802.field_8162);
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {}

    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {}

    /** Drops the stack into the world at the position, where a player can pick it up. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // Added to the world's drops list instead of spawning an item entity, and the tile-drops
        // game rule is not checked.
        if (!world.field_9236 && !stack.method_7960()) world.drops.add(stack);
    }

    /**
     * Drops what the block's loot table (data/NS/loot_tables/blocks/PATH.json on the classpath)
     * names, reading only pools, rolls and minecraft:item entries; no table, no drops.
     */
    public static void method_9497(class_2680 state, class_1937 world, class_2338 pos) {
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        String path = "data/" + id.method_12836() + "/loot_tables/blocks/" + id.method_12832() + ".json";
        InputStream in = class_2248.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement pool : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("pools")) {
                for (int roll = 0; roll < pool.getAsJsonObject().get("rolls").getAsInt(); roll++) {
                    for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                        JsonObject item = entry.getAsJsonObject();
                        if (!item.get("type").getAsString().equals("minecraft:item")) continue;
                        // Each item entry drops one item per roll, so counts, conditions and
                        // functions a Minecraft loot table applies have no effect.
                        method_9577(world, pos, new class_1799(class_7923.field_41178.method_10223(new class_2960(item.get("name").getAsString()))));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832();
    }
}
