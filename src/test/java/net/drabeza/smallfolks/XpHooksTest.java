/*
 * Checks that gathering actions pay trade XP: breaking blocks, harvesting a clicked ripe crop,
 * shearing and milking, and that the fishing mixin is declared. Players are set up through the
 * shared console, then XP is read straight from the server's SmallfolksState, so a test can
 * compare every trade before and after one action. smallfolk maxes crafting trades first because
 * each maxed trade adds a profession slot, which lets one player join several gathering trades.
 */
package net.drabeza.smallfolks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.drabeza.smallfolks.data.SmallfolksState;
import net.drabeza.smallfolks.trade.Levels;
import net.drabeza.smallfolks.trade.Trade;
import net.minecraft.class_2356;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** Trade XP for breaking blocks, harvesting clicked crops, shearing and milking, fishing. */
class XpHooksTest {

    private static SmallfolksState state() {
        return SmallfolksState.get(TestServer.CONSOLE.server());
    }

    private static UUID id(String name) {
        return TestServer.CONSOLE.server().method_3760().method_14566(name).method_5667();
    }

    /** Logs in and enrols the player, maxes crafting trades for extra slots, then joins the trades. */
    private static UUID smallfolk(String name, int maxed, String... trades) {
        TestServer.run("login " + name, "/smallfolks admin add " + name);
        // Only JEWELER and MASON can be maxed here, so maxed must be 0 to 2 or subList throws;
        // each gets exactly the XP of the top level. Hal, with maxed 2, has 1 + 2 = 3 slots for
        // his three trades.
        for (Trade t : List.of(Trade.JEWELER, Trade.MASON).subList(0, maxed)) {
            state().addXp(id(name), t, Levels.xpForLevel(Levels.max()));
        }
        for (String t : trades) TestServer.run(name + " /smallfolks join " + t);
        return id(name);
    }

    private static int[] xps(UUID id) {
        // Indexed by Trade ordinal, which callers rely on when they index the result by
        // t.ordinal().
        return Arrays.stream(Trade.values()).mapToInt(t -> state().getXp(id, t)).toArray();
    }

    @Test
    void breakingOresPaysMinerAndAnnouncesEachLevelOnce() {
        smallfolk("Alice", 0, "miner");
        String out = "";
        // Each iron ore pays 8: the third break leaves Miner at 24, and the fourth reaches 32 and
        // crosses Lv 2 at 30, so one level-up line appears; the stone adds nothing, leaving 2 of
        // the 52 XP that Lv 2 spans.
        for (int i = 0; i < 4; i++) out += TestServer.run("setblock 5 64 0 minecraft:iron_ore", "Alice break 5 64 0");
        out += TestServer.run("setblock 5 64 0 minecraft:stone", "Alice break 5 64 0", "Alice /smallfolks status");
        assertEquals(1, out.split("Level up").length - 1, out);
        assertTrue(out.contains("[Alice] [Smallfolks] Level up — Lv 2 Miner."), out);
        assertTrue(out.endsWith("Lv 2 Miner (32 XP — 2/52 to next)"), out);
    }

    @Test
    void eachBreakPaysEveryProfessionTheBlockQualifiesFor() {
        // Makes test:flower_ore available to the setblock below; the expected list shows one break
        // of it paying both Forager and Miner.
        class_2378.method_10230(class_7923.field_41175, new class_2960("test", "flower_ore"), new class_2356(class_4970.class_2251.method_9637()));
        // Hal gets three slots and Ivy two, so between them they hold five gathering trades.
        UUID[] ids = {smallfolk("Hal", 2, "miner", "forager", "lumberjack"), smallfolk("Ivy", 1, "farmer", "shepherd")};
        String[] blocks = {"test:flower_ore", "iron_ore", "poppy", "sweet_berry_bush", "brown_mushroom", "wheat 7", "wheat 3", "oak_log", "stone"};
        List<String> paid = new ArrayList<>();
        for (String b : blocks) {
            for (UUID id : ids) {
                int[] before = xps(id);
                String name = id.equals(ids[0]) ? "Hal" : "Ivy";
                // The block is set again before each player's break, so both break a fresh copy;
                // ids without a colon get the minecraft namespace.
                TestServer.run("setblock 9 64 0 " + (b.contains(":") ? b : "minecraft:" + b), name + " break 9 64 0");
                int[] after = xps(id);
                for (Trade t : Trade.values()) {
                    // One entry for each trade whose XP changed, in Trade ordinal order within a
                    // break.
                    if (after[t.ordinal()] != before[t.ordinal()]) paid.add(b + " " + t.id + " " + (after[t.ordinal()] - before[t.ordinal()]));
                }
            }
        }
        // A break pays only the breaker's joined trades, 8 each; wheat at age 3 and stone pay
        // nothing.
        assertEquals(List.of("test:flower_ore forager 8", "test:flower_ore miner 8", "iron_ore miner 8", "poppy forager 8", "sweet_berry_bush forager 8",
                "brown_mushroom forager 8", "wheat 7 farmer 8", "oak_log lumberjack 8"), paid);
    }

    @Test
    void harvestingAClickedMatureCropPaysFarmer() {
        smallfolk("Carol", 0, "farmer");
        String out = TestServer.run("setblock 7 64 0 minecraft:wheat 7", "Carol use 7 64 0",
                "setblock 7 64 0 minecraft:wheat 0", "tick 1", "Carol /smallfolks status");
        // Resetting the wheat to age 0 before the next tick completes the harvest, which pays 8 of
        // the 30 that Lv 2 needs.
        assertTrue(out.endsWith("Lv 1 Farmer (8 XP — 8/30 to next)"), out);
    }

    @Test
    void pendingHarvestPaysOnceWithinOneTickAndOnlyAnOnlineFarmer() {
        UUID dave = smallfolk("Dave", 0, "farmer");
        UUID erin = smallfolk("Erin", 0, "miner");
        // Neither case pays: in the first the tick passes while the wheat is still ripe, so the
        // pending harvest lapses before the reset; in the second the wheat was at age 3 when
        // clicked.
        TestServer.run("setblock 8 64 0 minecraft:wheat 7", "Dave use 8 64 0", "tick 1", "setblock 8 64 0 minecraft:wheat 0", "tick 1",
                "setblock 8 64 0 minecraft:wheat 3", "Dave use 8 64 0", "setblock 8 64 0 minecraft:wheat 0", "tick 1");
        assertEquals(0, state().getXp(dave, Trade.FARMER));
        // Two uses by Dave still pay once, and Erin's click pays nothing because she is a miner.
        TestServer.run("setblock 8 64 0 minecraft:wheat 7", "Dave use 8 64 0", "Dave use 8 64 0", "Erin use 8 64 0",
                "setblock 8 64 0 minecraft:wheat 0", "tick 1");
        assertEquals(8, state().getXp(dave, Trade.FARMER));
        assertEquals(0, state().getXp(erin, Trade.FARMER));
        // Dave is offline when the crop resets and the tick passes, and logging back in does not
        // pay him late.
        TestServer.run("setblock 8 64 0 minecraft:wheat 7", "Dave use 8 64 0", "logout Dave",
                "setblock 8 64 0 minecraft:wheat 0", "tick 1", "login Dave", "tick 1");
        assertEquals(8, state().getXp(dave, Trade.FARMER));
    }

    @Test
    void shearingAndMilkingPayShepherd() {
        smallfolk("Bob", 0, "shepherd");
        String out = TestServer.run("give Bob minecraft:shears 1", "give Bob minecraft:bucket 1",
                "Bob interact sheep", "Bob interact sheep", "Bob interact sheep baby",
                "Bob select 1", "Bob interact cow", "Bob /smallfolks status");
        // Milking pays 15, as the next test shows, so the three shear clicks added 15, giving 30
        // XP, which is exactly Lv 2.
        assertTrue(out.endsWith("Lv 2 Shepherd (30 XP — 0/52 to next)"), out);
    }

    @Test
    void milkingPaysAdultsOncePerCooldownPerPlayer() {
        UUID fay = smallfolk("Fay", 0, "shepherd");
        UUID gus = smallfolk("Gus", 0, "shepherd");
        TestServer.run("give Fay minecraft:bucket 1", "give Gus minecraft:bucket 1",
                "Fay interact cow", "Fay interact cow", "Fay interact goat", "Gus interact goat");
        // Of Fay's three milkings only the first pays, yet Gus is still paid for the goat, so the
        // cooldown is kept per player.
        assertEquals(15, state().getXp(fay, Trade.SHEPHERD));
        assertEquals(15, state().getXp(gus, Trade.SHEPHERD));
        // CONFIG is shared static state, so the zero cooldown stays in force for later tests in
        // this JVM.
        Smallfolks.CONFIG.milkXpCooldownSeconds = 0;
        // Even with no cooldown the babies pay nothing, and the adult goat adds another 15.
        TestServer.run("Fay interact cow baby", "Fay interact goat baby", "Fay interact goat");
        assertEquals(30, state().getXp(fay, Trade.SHEPHERD));
    }

    @Test
    void fishingMixinIsDeclaredForTheLoader() throws Exception {
        JsonObject mod = json("fabric.mod.json");
        JsonObject mixins = json("smallfolks.mixins.json");
        assertTrue(mod.getAsJsonArray("mixins").contains(new JsonPrimitive("smallfolks.mixins.json")));
        assertEquals("net.drabeza.smallfolks.mixin", mixins.get("package").getAsString());
        assertTrue(mixins.getAsJsonArray("mixins").contains(new JsonPrimitive("FishingHookMixin")));
        // Throws ClassNotFoundException, failing the test, if the declared mixin class cannot be
        // loaded.
        Class.forName(mixins.get("package").getAsString() + ".FishingHookMixin");
    }

    private static JsonObject json(String resource) throws Exception {
        // A missing resource gives null here, and InputStreamReader then throws
        // NullPointerException.
        try (Reader r = new InputStreamReader(XpHooksTest.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
