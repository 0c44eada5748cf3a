/*
 * Checks that a config file written before the server boots is honoured. It also checks how
 * coinsForQuality turns a quality name into a price, clamping low and missing values.
 */
package net.drabeza.smallfolks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** An edited config: a file written before boot sets the XP an ore pays; coin prices by quality. */
class ConfigEditTest {

    /**
     * Runs once before the class's tests and writes a file holding only xpPerGather. It points
     * fabric.gameDir at that directory so the server started by TestServer.run reads 50.
     */
    @BeforeAll
    static void writeConfigBeforeBoot() throws IOException {
        Path dir = Files.createTempDirectory("smallfolks");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/smallfolks.json"), "{\"xpPerGather\": 50}");
        System.setProperty("fabric.gameDir", dir.toString());
    }

    @Test
    void editedXpPerGatherIsPaidForAnOre() {
        String out = TestServer.run("login Alice", "/smallfolks admin add Alice", "Alice /smallfolks join miner",
                "setblock 5 64 0 minecraft:iron_ore", "Alice break 5 64 0", "Alice /smallfolks status");
        // 50 XP is past the 30 that reach Lv 2, leaving 20 of the 52 needed for Lv 3.
        assertTrue(out.endsWith("Lv 2 Miner (50 XP — 20/52 to next)"), out);
    }

    @Test
    void coinsForQualityPricesNullAsCommonAndNeverBelowOne() {
        SmallfolksConfig cfg = new SmallfolksConfig();
        cfg.coinsByQuality.put("common", 5);
        cfg.coinsByQuality.put("fine", 0);
        assertEquals(5, cfg.coinsForQuality(null));
        assertEquals(1, cfg.coinsForQuality("fine"));
        assertEquals(1, cfg.coinsForQuality("legendary"));
        assertEquals(3, cfg.coinsForQuality("masterwork"));
    }
}
