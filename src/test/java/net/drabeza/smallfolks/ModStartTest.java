/*
 * Boots the server through a login. It then checks that the default config file was written and
 * that the mod's ids were added to the registries. Finally it rewrites that file to show how
 * SmallfolksConfig.load treats partial and malformed JSON.
 */
package net.drabeza.smallfolks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** The mod start writes the default config and registers its content; the config file is read back. */
class ModStartTest {

    /**
     * The config path inside the test game directory that the mod writes and load reads.
     */
    private static final Path CONFIG = TestServer.GAME_DIR.resolve("config/smallfolks.json");

    private static boolean has(class_2378<?> registry, String path) {
        return registry.method_10250(new class_2960("smallfolks", path));
    }

    @Test
    void startWritesDefaultsAndRegistersContent() throws Exception {
        TestServer.run("login Alice");
        assertTrue(Files.readString(CONFIG).contains("\"xpPerGather\": 8"));
        for (String id : new String[]{"worktable", "workshop", "sell_station", "trade_good"}) {
            // Each station and the trade good appear in both field_41175 and field_41181.
            assertTrue(has(class_7923.field_41175, id), id);
            assertTrue(has(class_7923.field_41181, id), id);
        }
        // Of the item ids, only trade_good and ledger are checked, in field_41178.
        assertTrue(has(class_7923.field_41178, "trade_good") && has(class_7923.field_41178, "ledger"));
        for (String id : new String[]{"worktable", "workshop", "sell_station", "guide"}) {
            assertTrue(has(class_7923.field_41187, id), id);
        }
    }

    @Test
    void configFileIsReadAndBadJsonFallsBack() throws Exception {
        // A file naming only xpPerGather still yields the defaults for every other key, such as
        // the 256 cap and wheat's farmer recipe.
        Files.writeString(CONFIG, "{\"xpPerGather\": 3}");
        SmallfolksConfig cfg = SmallfolksConfig.load();
        assertEquals(3, cfg.xpPerGather);
        assertEquals(256, cfg.dailyCoinCap);
        assertEquals("farmer", cfg.workshopRecipes.get("minecraft:wheat"));

        Files.writeString(CONFIG, "{not json");
        // Unparseable JSON makes load fall back to the default of 8.
        assertEquals(8, SmallfolksConfig.load().xpPerGather);
    }
}
