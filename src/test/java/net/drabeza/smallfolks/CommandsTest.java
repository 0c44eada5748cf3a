/*
 * Drives the /smallfolks commands through TestServer.run, which takes console lines and returns
 * what players saw, one "[Name] text" line each. Each test logs in its own player, so names do not
 * clash across tests. Checks cover enrolment gating, profession slots, the starter kit, admin add,
 * list and remove, the guide screen and the kit offer on login.
 */
package net.drabeza.smallfolks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The /smallfolks commands and the login kit offer, driven through the console. */
class CommandsTest {

    /**
     * Starts with "]" so a test can build the whole prefix as "[Name" + NOT_ENROLLED.
     */
    private static final String NOT_ENROLLED = "] [Smallfolks] You're not a registered smallfolk yet";
    /**
     * Completes the "[Name" prefix in the same way.
     */
    private static final String OFFER = "] [Smallfolks] Starter kit: a Worktable, a Workshop and a Sell Station.";

    /** Status refuses the unenrolled, then shows slots and each trade's XP progress. */
    @Test
    void status() {
        // The first status comes before enrolment; one iron ore broken as Miner then pays 8 XP,
        // the xpPerGather default.
        String out = TestServer.run("login Erin", "Erin /smallfolks status", "/smallfolks admin add Erin",
                "Erin /smallfolks status", "Erin /smallfolks join miner", "setblock 0 64 0 minecraft:iron_ore",
                "Erin break 0 64 0", "Erin /smallfolks status");
        // Login prints nothing for an unenrolled player, so the refusal is the very first output
        // line.
        assertTrue(out.startsWith("[Erin" + NOT_ENROLLED));
        assertTrue(out.contains("[Erin] [Smallfolks] No professions yet (0/1)."));
        // At Lv 1, 8 XP shows as 8 of the 30 needed for the next level, and one slot is allowed.
        assertTrue(out.endsWith("[Erin] [Smallfolks] Professions (1/1):\n[Erin]   • Lv 1 Miner (8 XP — 8/30 to next)"));
    }

    /** Join needs enrolment and a free slot, repeats report ALREADY; leave frees the slot. */
    @Test
    void joinAndLeave() {
        TestServer.run("login Finn");
        assertTrue(TestServer.run("Finn /smallfolks join farmer").contains(NOT_ENROLLED));
        TestServer.run("/smallfolks admin add Finn");
        // Seven commands give seven lines in order. The repeat join is reported, Miner is blocked
        // by the single slot, and leaving wipes Farmer. A second leave is refused, the freed slot
        // then admits Miner, and "wizard" fails command parsing.
        assertEquals("[Finn] [Smallfolks] You are now a Farmer (Lv 1).\n"
                + "[Finn] [Smallfolks] You are already a Farmer.\n"
                + "[Finn] [Smallfolks] No free profession slots (1/1). Max a profession to unlock another, or quit one.\n"
                + "[Finn] [Smallfolks] You quit Farmer — all its XP and levels are gone.\n"
                + "[Finn] [Smallfolks] You are not a Farmer.\n"
                + "[Finn] [Smallfolks] You are now a Miner (Lv 1).\n"
                + "[Finn] Unknown or incomplete command: smallfolks join wizard",
                TestServer.run("Finn /smallfolks join farmer", "Finn /smallfolks join farmer", "Finn /smallfolks join miner",
                        "Finn /smallfolks leave farmer", "Finn /smallfolks leave farmer", "Finn /smallfolks join miner",
                        "Finn /smallfolks join wizard"));
    }

    /** The kit needs enrolment and 3 empty main slots, is given once, and decline records nothing. */
    @Test
    void setupKit() {
        TestServer.run("login Gus");
        // Both the bare offer and accept are refused before enrolment.
        assertTrue(TestServer.run("Gus /smallfolks setup", "Gus /smallfolks setup accept").contains(NOT_ENROLLED));
        // 2113 stone is 33 full stacks plus 1, filling 34 of the 36 main slots and leaving two
        // free, one short of the kit.
        TestServer.run("/smallfolks admin add Gus", "give Gus minecraft:stone 2113");
        assertTrue(TestServer.run("Gus /smallfolks setup accept").contains("You need 3 free inventory slots"));
        // A decline records nothing, so setup still shows the offer.
        assertTrue(TestServer.run("Gus /smallfolks setup decline", "Gus /smallfolks setup").contains("[Gus" + OFFER));
        // Placing the lone stone from slot 33 frees slots 33 to 35, so the kit fits and lands
        // there in order.
        String out = TestServer.run("Gus place 33 5 64 5", "Gus /smallfolks setup accept", "Gus /smallfolks setup accept",
                "Gus /smallfolks setup", "Gus inv");
        assertTrue(out.contains("Starter kit received"));
        // A second accept and a later setup both report the claim; only setup adds the closing
        // sentence.
        assertTrue(out.contains("[Gus] [Smallfolks] You've already claimed your starter kit.\n"
                + "[Gus] [Smallfolks] You've already claimed your starter kit. Happy trading!"));
        assertTrue(out.endsWith("  slot 33: 1 Worktable (smallfolks:worktable)\n  slot 34: 1 Workshop (smallfolks:workshop)\n"
                + "  slot 35: 1 Sell Station (smallfolks:sell_station)"));
    }

    /** Admin needs level 2; add welcomes online newcomers only once, enrols offline ones silently. */
    @Test
    void admin() {
        // Ivy is offline when enrolled, and Hana is online.
        TestServer.run("login Ivy", "logout Ivy", "login Hana");
        // Hana is not op, so the admin branch is not found at all and the command fails to parse.
        assertTrue(TestServer.run("Hana /smallfolks admin list").contains("Unknown or incomplete command"));
        String add = TestServer.run("/smallfolks admin add Hana");
        // An online newcomer gets the welcome and offer before the console summary line.
        assertTrue(add.startsWith("[Hana] ✦ Welcome to Smallfolks! ✦") && add.contains("[Hana" + OFFER));
        assertTrue(add.endsWith("[Server] [Smallfolks] Enrolled 1 player(s) into Smallfolks."));
        // Re-adding Hana counts 0 and sends her nothing; offline Ivy counts 1 with no player
        // lines.
        assertEquals("[Server] [Smallfolks] Enrolled 0 player(s) into Smallfolks.\n"
                + "[Server] [Smallfolks] Enrolled 1 player(s) into Smallfolks.",
                TestServer.run("/smallfolks admin add Hana", "/smallfolks admin add Ivy"));
        String list = TestServer.run("op Hana", "Hana /smallfolks admin list");
        // The count is matched as any number, so the check fixes only that Hana and Ivy appear, in
        // that order.
        assertTrue(list.matches("(?s).*\\[Hana] \\[Smallfolks] Enrolled \\(\\d+\\): .*Hana, .*Ivy.*"), list);
        // Removal counts like add: 1 the first time, 0 for a name already gone.
        assertEquals("[Server] [Smallfolks] Removed 1 player(s) from Smallfolks.\n"
                + "[Server] [Smallfolks] Removed 0 player(s) from Smallfolks.",
                TestServer.run("/smallfolks admin remove Ivy", "/smallfolks admin remove Ivy"));
        assertFalse(TestServer.run("/smallfolks admin list").contains("Ivy"));
    }

    /** The guide lists each trade's goods, scrolls, and shows the rarity page. */
    @Test
    void guide() {
        TestServer.run("login Jo");
        String farmer = TestServer.run("Jo /smallfolks guide");
        // The guide opens on the Farmer page, and needs no enrolment.
        assertTrue(farmer.startsWith("[Jo] screen: Smallfolks Guide") && farmer.contains("  | • Bamboo\n  | • Barley\n"));
        assertTrue(farmer.contains("  | 18 items") && farmer.contains("  [▶ Farmer] active, visible"));
        String end = TestServer.run("Jo scroll -100");
        // Scrolling by -100 reaches the list's end, which shows Oat and Wheat and no Nether Wart.
        assertTrue(end.contains("  | • Oat\n") && end.contains("  | • Wheat\n") && !end.contains("Nether Wart"));
        String miner = TestServer.run("Jo click Miner");
        assertTrue(miner.contains("  | • Alpine Salt\n") && miner.contains("  | 9 items"));
        String rarity = TestServer.run("Jo click Trade Good Rarities");
        // The rarity page gives the level bands that match quality ordinals 0 to 2 in
        // StationRulesTest, and 3 coins for Masterwork.
        assertTrue(rarity.contains("  | • Common — Lv 1 to 32\n  | • Fine — Lv 33 to 65\n  | • Masterwork — Lv 66+"));
        assertTrue(rarity.contains("  | • Masterwork: 3 coins") && rarity.contains("  [▶ Trade Good Rarities]"));
    }

    /** On login only enrolled players without the kit get the offer, again after a decline. */
    @Test
    void kitOfferOnLogin() {
        // An unenrolled login and logout produce no output at all.
        assertEquals("", TestServer.run("login Kai", "logout Kai"));
        TestServer.run("/smallfolks admin add Kai");
        String first = TestServer.run("login Kai");
        // Enrolled while offline, Kai gets the offer on the next login but no welcome.
        assertTrue(first.startsWith("[Kai" + OFFER) && !first.contains("Welcome"));
        TestServer.run("Kai /smallfolks setup decline", "logout Kai");
        assertTrue(TestServer.run("login Kai").startsWith("[Kai" + OFFER));
        TestServer.run("Kai /smallfolks setup accept", "logout Kai");
        // Once the kit is claimed, login prints nothing.
        assertEquals("", TestServer.run("login Kai"));
    }
}
