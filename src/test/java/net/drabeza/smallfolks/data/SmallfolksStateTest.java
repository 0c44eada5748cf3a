/*
 * Tests SmallfolksState on its own, without the console: how joining and maxing trades set the
 * slot count, and how a saved compound with legacy and bad entries loads and is written back.
 */
package net.drabeza.smallfolks.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.UUID;

import net.drabeza.smallfolks.Smallfolks;
import net.drabeza.smallfolks.SmallfolksConfig;
import net.drabeza.smallfolks.data.SmallfolksState.JoinResult;
import net.drabeza.smallfolks.trade.Trade;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

import org.junit.jupiter.api.Test;

/** The profession slots and the saved form behind status, join and leave. */
class SmallfolksStateTest {

    private final UUID id = UUID.randomUUID();

    /** Capacity is 1 plus one per maxed trade up to 3; ALREADY wins over NO_SLOTS; quit drops XP. */
    @Test
    void slotsGrowWithMaxedTradesAndQuitClearsXp() {
        // Default curve with a cap of 3: Lv 2 starts at 30 XP and Lv 3 at 82, so 82 XP is exactly
        // maxed.
        Smallfolks.CONFIG = new SmallfolksConfig();
        Smallfolks.CONFIG.maxLevel = 3;
        SmallfolksState s = new SmallfolksState();
        assertEquals(JoinResult.OK, s.join(id, Trade.FARMER));
        assertEquals(JoinResult.ALREADY, s.join(id, Trade.FARMER));
        assertEquals(JoinResult.NO_SLOTS, s.join(id, Trade.MINER));
        assertTrue(s.addXp(id, Trade.FARMER, 82));
        assertEquals(2, s.capacity(id));
        assertEquals(JoinResult.OK, s.join(id, Trade.MINER));
        // COOK and BAKER are maxed without being joined; capacity stays at the cap of 3 even
        // though four trades are maxed.
        for (Trade t : new Trade[]{Trade.MINER, Trade.COOK, Trade.BAKER}) s.addXp(id, t, 82);
        assertEquals(3, s.capacity(id));
        // Quitting clears XP even for COOK, which was never joined, so only MINER and BAKER stay
        // maxed, still 1 + 2 = 3.
        s.quit(id, Trade.FARMER);
        s.quit(id, Trade.COOK);
        assertEquals(0, s.getXp(id, Trade.FARMER));
        assertEquals(Set.of(Trade.MINER), s.getProfessions(id));
        assertEquals(3, s.capacity(id));
        s.quit(id, Trade.BAKER);
        // Only MINER is maxed now, giving 1 + 1.
        assertEquals(2, s.capacity(id));
    }

    /** Load reads the legacy single "profession" key and skips unknown trades and bad UUIDs. */
    @Test
    void loadsLegacySaveAndSkipsBadKeys() {
        class_2487 player = new class_2487();
        // The legacy single profession key is read as the one joined trade.
        player.method_10582("profession", "miner");
        class_2487 xp = new class_2487();
        xp.method_10569("miner", 5);
        xp.method_10569("wizard", 9);
        player.method_10566("xp", xp);
        class_2487 players = new class_2487();
        players.method_10566(id.toString(), player);
        // The same player under a key that is not a UUID is skipped, as are the junk enrolled
        // entry and the unknown wizard trade.
        players.method_10566("not-a-uuid", player);
        class_2499 enrolled = new class_2499();
        enrolled.add(class_2519.method_23256("junk"));
        enrolled.add(class_2519.method_23256(id.toString()));
        class_2487 tag = new class_2487();
        tag.method_10566("players", players);
        tag.method_10566("enrolled", enrolled);
        SmallfolksState s = SmallfolksState.load(tag);
        assertEquals(Set.of(Trade.MINER), s.getProfessions(id));
        assertEquals(5, s.getXp(id, Trade.MINER));
        assertEquals(Set.of(id), s.getEnrolled());
        // The compound written from this state holds only the valid id under players.
        assertEquals(Set.of(id.toString()), s.method_75(new class_2487()).method_10562("players").method_10541());
    }
}
