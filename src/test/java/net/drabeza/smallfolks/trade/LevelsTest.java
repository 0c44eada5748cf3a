package net.drabeza.smallfolks.trade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.drabeza.smallfolks.Smallfolks;
import net.drabeza.smallfolks.SmallfolksConfig;

import org.junit.jupiter.api.Test;

/** The XP curve and quality tiers shown by status and the guide. */
class LevelsTest {

    /** Cumulative XP per level, level for XP, span 0 at the cap, quality at a third and two thirds. */
    @Test
    void curveAndQuality() {
        Smallfolks.CONFIG = new SmallfolksConfig();
        Smallfolks.CONFIG.maxLevel = 4;
        Smallfolks.CONFIG.xpBase = 100;
        Smallfolks.CONFIG.xpStep = 50;
        assertEquals(List.of(0, 100, 250, 450), List.of(Levels.xpForLevel(1), Levels.xpForLevel(2),
                Levels.xpForLevel(3), Levels.xpForLevel(4)));
        assertEquals(List.of(1, 2, 3, 4, 4), List.of(Levels.levelForXp(99), Levels.levelForXp(100),
                Levels.levelForXp(449), Levels.levelForXp(450), Levels.levelForXp(1_000_000)));
        assertEquals(150, Levels.xpSpanOfLevel(120));
        assertEquals(20, Levels.xpIntoLevel(120));
        assertEquals(0, Levels.xpSpanOfLevel(450));
        Smallfolks.CONFIG.maxLevel = 10;
        assertEquals(List.of(0, 1, 1, 2), List.of(Levels.qualityOrdinal(2), Levels.qualityOrdinal(3),
                Levels.qualityOrdinal(5), Levels.qualityOrdinal(6)));
    }
}
