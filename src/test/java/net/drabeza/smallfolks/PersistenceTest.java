/*
 * Builds up a player's and a station's state, restarts the server, and then checks what came back:
 * XP, the kit claim, the station's owner and its contents.
 */
package net.drabeza.smallfolks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Professions, XP, enrolment, kit claim and a station's contents and owner survive a restart. */
class PersistenceTest {

    @Test
    void stateAndStationSurviveRestart() {
        // Alice earns 8 Miner XP and claims the kit, then places the station from inventory slot 1
        // at 2 64 2. She shift-clicks five iron ingots into it and closes the menu.
        TestServer.run("login Alice", "/smallfolks admin add Alice", "Alice /smallfolks join miner",
                "setblock 5 64 0 minecraft:iron_ore", "Alice break 5 64 0", "Alice /smallfolks setup accept",
                "Alice place 1 2 64 2", "give Alice minecraft:iron_ingot 5", "Alice use 2 64 2", "Alice shift 64", "Alice close");
        String login = TestServer.run("restart", "login Alice", "login Bob");
        // The kit offer is absent on login because the claim was saved.
        assertFalse(login.contains("Starter kit"), login);
        String out = TestServer.run("Alice /smallfolks status", "Alice /smallfolks setup", "Bob use 2 64 2", "Alice use 2 64 2");
        assertTrue(out.contains("[Alice]   • Lv 1 Miner (8 XP — 8/30 to next)"), out);
        assertTrue(out.contains("[Alice] [Smallfolks] You've already claimed your starter kit."), out);
        // Bob is refused because the saved owner is still Alice.
        assertTrue(out.contains("[Bob] [Smallfolks] This block belongs to someone else."), out);
        // Alice can still open the station, and it still holds the five ingots.
        assertTrue(out.contains("  slot 0: 5 Iron Ingot (minecraft:iron_ingot)"), out);
    }
}
