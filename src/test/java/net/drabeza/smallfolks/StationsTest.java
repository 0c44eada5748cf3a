/*
 * Drives the shared test console with scripted lines and asserts on the text they print, covering
 * station menus, ownership, drops, the workshop and sell station, trade goods as items and as
 * blocks, the Ledger and the creative tab. The server boots once per JVM and keeps its world
 * between tests, so each test logs in its own players and works at its own z coordinate to keep
 * blocks apart. In these scripts use, break and look repeat the last three numbers of the matching
 * place line.
 */
package net.drabeza.smallfolks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.drabeza.smallfolks.item.ModItems;
import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

/** The stations, goods, Ledger and tab as a player drives them at the console. */
class StationsTest {

    /** Puts a good with the given tags into the player's inventory. */
    private static void giveGood(String name, String trade, String quality) {
        // Builds the good outside the console and puts it straight into the online player's
        // inventory, so the player must have logged in first; the trade and quality strings set
        // here are what later lines read back as Trade and Quality.
        class_1799 good = new class_1799(ModItems.TRADE_GOOD);
        good.method_7948().method_10582("trade", trade);
        good.method_7948().method_10582("quality", quality);
        TestServer.CONSOLE.server().method_3760().method_14566(name).method_31548().method_7394(good);
    }

    @Test
    void eachMenuOpensItsScreen() {
        // No give lines come before the places, so the three stations in slots 0 to 2 must come
        // from accepting setup.
        String out = TestServer.run("login Jo", "/smallfolks admin add Jo", "Jo /smallfolks setup accept",
                "Jo place 0 0 64 20", "Jo place 1 1 64 20", "Jo place 2 2 64 20",
                "Jo use 0 64 20", "Jo use 1 64 20", "Jo use 2 64 20", "Jo /smallfolks guide");
        for (String title : new String[]{"Worktable", "Workshop", "Sell Station", "Smallfolks Guide"}) {
            // The trailing newline makes each title match a whole screen line rather than the
            // start of a longer one.
            assertTrue(out.contains("[Jo] screen: " + title + "\n"), title);
        }
    }

    @Test
    void onlyOwnerOrOperatorBreaksStations() {
        String out = TestServer.run("login Ann", "login Ben", "give Ann smallfolks:worktable",
                "give Ann smallfolks:workshop", "give Ann smallfolks:sell_station",
                "Ann place 0 0 64 10", "Ann place 1 1 64 10", "Ann place 2 2 64 10",
                "Ben break 0 64 10", "Ben break 1 64 10", "Ben break 2 64 10", "Ben look 1 64 10",
                "op Ben", "Ben break 1 64 10", "Ann break 2 64 10", "Ben pickup", "Ben look 1 64 10", "Ben look 2 64 10");
        // Splitting on the refusal and subtracting one counts its occurrences: Ben's three breaks
        // before op are refused, while his workshop break after op and Ann's break of her own sell
        // station go through. The count holds because later output follows the last match, and
        // split drops trailing empty strings.
        assertEquals(3, out.split("\\[Ben] \\[Smallfolks] This block belongs to someone else.").length - 1);
        assertTrue(out.contains("[Ben] looking at smallfolks:workshop\n"));
        // Both stations are gone by the end, the workshop broken by the operator Ben and the sell
        // station by its owner.
        assertTrue(out.endsWith("[Ben] looking at minecraft:air\n[Ben] looking at minecraft:air"));
    }

    @Test
    void brokenWorkshopDropsItselfAndWhatItHolds() {
        String out = TestServer.run("login Ana", "/smallfolks admin add Ana", "Ana /smallfolks setup accept",
                "Ana place 1 1 64 90", "give Ana minecraft:bread 3", "Ana use 1 64 90", "Ana shift 64", "Ana close",
                "Ana break 1 64 90", "Ana pickup");
        // The bread was shifted into the workshop before closing, so its three loaves come back
        // only as a drop from the break, after the station's own item.
        assertTrue(out.endsWith("[Ana] picked up 1 Workshop (smallfolks:workshop)\n[Ana] picked up 3 Bread (minecraft:bread)"));
    }

    @Test
    void worktableJoinsAndQuitsForItsOwnerOnly() {
        String out = TestServer.run("login Wes", "login Xan", "/smallfolks admin add Wes",
                "give Wes smallfolks:worktable", "Wes place 0 0 64 30", "Xan use 0 64 30", "Wes use 0 64 30",
                "Wes click Miner");
        assertTrue(out.contains("[Xan] [Smallfolks] This block belongs to someone else."));
        assertTrue(out.contains("[Wes] [Smallfolks] You are now a Miner (Lv 1).") && out.contains("[✔ Miner] active"));
        // Clicking the trade already held asks to quit instead of joining again; the quit happens
        // only on the Quit click.
        assertTrue(TestServer.run("Wes click Miner").contains("  | Quit Miner?\n"));
        out = TestServer.run("Wes click Quit");
        // After quitting, Wes's single slot is free again, shown as 0/1.
        assertTrue(out.startsWith("[Wes] [Smallfolks] You quit Miner") && out.contains("  | Slots: 0/1\n  | Gathering"));
    }

    @Test
    void workshopRefinesListedMaterialIntoGradedGoods() {
        String out = TestServer.run("login Bea", "/smallfolks admin add Bea", "Bea /smallfolks join baker",
                "give Bea smallfolks:workshop", "Bea place 0 0 64 40", "give Bea minecraft:bread 2",
                "Bea use 0 64 40", "Bea shift 63", "tick 820");
        assertTrue(out.contains("  | Baker Lv 1\n"));
        assertTrue(out.contains("[Bea] [Smallfolks] Level up — Lv 2 Baker."));
        assertTrue(out.contains("slot 18: 2 Trade Good (smallfolks:trade_good) | Trade: baker | Quality: common"));
    }

    @Test
    void sellStationTurnsAGoodIntoACoin() {
        // Sam never joins a trade, so selling needs no profession, and the goods from give carry
        // no tags.
        String out = TestServer.run("login Sam", "give Sam smallfolks:sell_station", "Sam place 0 0 64 50",
                "give Sam smallfolks:trade_good 2", "Sam use 0 64 50", "Sam shift 63", "tick 610");
        assertTrue(out.contains("  | Today: 0 / 256 coins\n"));
        // After 610 ticks one of the two goods has sold: one stays in the input at slot 0, one
        // gold nugget sits in slot 18, and the day's count reads 1 of 256.
        assertTrue(out.endsWith("  | Today: 1 / 256 coins\n  | Inventory\n  slot 0: 1 Trade Good (smallfolks:trade_good)\n"
                + "  slot 18: 1 Gold Nugget (minecraft:gold_nugget)"));
    }

    @Test
    void tradeGoodKeepsItsTagsAsABlock() {
        TestServer.run("login Tia");
        giveGood("Tia", "mason", "fine");
        // inv runs before place and after it; the second listing is empty, so the endsWith check
        // sees its header right before the pickup line.
        String out = TestServer.run("Tia inv", "Tia place 0 0 64 60", "Tia inv", "Tia break 0 64 60", "Tia pickup");
        assertTrue(out.contains("  slot 0: 1 Trade Good (smallfolks:trade_good)\n    Trade: mason\n    Quality: fine\n"));
        assertTrue(out.endsWith("[Tia] inventory (selected slot 0):\n"
                + "[Tia] picked up 1 Trade Good (smallfolks:trade_good) | Trade: mason | Quality: fine"));
    }

    @Test
    void jadeShowsAPlacedGoodsTradeAndQuality() {
        TestServer.run("login Jay");
        giveGood("Jay", "jeweler", "masterwork");
        String out = TestServer.run("Jay place 0 0 64 70", "Jay look 0 64 70");
        // login Jay ran in its own call, so this output is exactly the look text; the lower-case
        // tags come back capitalised.
        assertEquals("[Jay] looking at smallfolks:trade_good\n  Trade: Jeweler\n  Quality: Masterwork", out);
    }

    @Test
    void ledgerShowsTheStatus() {
        String out = TestServer.run("login Lea", "/smallfolks admin add Lea", "Lea /smallfolks join farmer",
                "give Lea smallfolks:ledger", "Lea useitem");
        // Lea holds one trade with one slot, shown as 1/1, and has no XP yet, so 30 remain to Lv
        // 2.
        assertTrue(out.endsWith("[Lea] [Smallfolks] Professions (1/1):\n[Lea]   • Lv 1 Farmer (0 XP — 0/30 to next)"));
    }

    @Test
    void creativeTabListsTheContent() {
        // The whole output is compared, so the order of the tab's entries is part of the check.
        assertEquals("[Tab] Smallfolks: smallfolks:worktable, smallfolks:workshop, smallfolks:sell_station, "
                + "smallfolks:trade_good, smallfolks:ledger", TestServer.run("tab"));
    }

    @Test
    void shiftClickMovesOnlyValidItemsIntoInputs() {
        String out = TestServer.run("login Sid", "give Sid smallfolks:workshop", "Sid place 0 0 64 80",
                "give Sid minecraft:bread", "give Sid minecraft:shears", "Sid use 0 64 80",
                "Sid shift 63", "Sid shift 64", "Sid screen");
        // shift 63 moved the bread into workshop input slot 0, while shift 64 left the shears at
        // 64 because they are not a valid input.
        assertTrue(out.endsWith("  slot 0: 1 Bread (minecraft:bread)\n  slot 64: 1 Shears (minecraft:shears)"));
        out = TestServer.run("Sid shift 0");
        // shift 0 sends the bread from the input back to the player's inventory at screen slot 71,
        // leaving slot 0 empty.
        assertTrue(out.endsWith("  slot 64: 1 Shears (minecraft:shears)\n  slot 71: 1 Bread (minecraft:bread)"));
        assertFalse(out.contains("slot 0:"));
    }
}
