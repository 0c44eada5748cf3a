package net.drabeza.smallfolks.trade;

import net.drabeza.smallfolks.Smallfolks;

/**
 * XP curve, loaded from the config (`xpBase` first-level cost,
 * `xpStep` linear increment, `maxLevel` cap). Cost for level N to N+1 is
 * `xpBase + xpStep * (N-1)`, so the totals scale quadratically.
 */
public final class Levels {
    private Levels() {}

    private static int[] cumXp;        // cumXp[L] = total XP required to be AT level L
    private static int cachedMax, cachedBase, cachedStep;

    public static int max() {
        return Math.max(1, Smallfolks.CONFIG.maxLevel);
    }

    private static synchronized int[] table() {
        int max = max();
        int base = Smallfolks.CONFIG.xpBase;
        int step = Smallfolks.CONFIG.xpStep;
        // The table is rebuilt whenever maxLevel, xpBase or xpStep differ from the values it was
        // built with. The method is synchronized so the cached fields always match the array.
        if (cumXp == null || max != cachedMax || base != cachedBase || step != cachedStep) {
            // Index 0 is left unused. For example, with base 100 and step 50 the table holds 0,
            // 100, 250, 450 for levels 1 to 4.
            int[] arr = new int[max + 1];
            long total = 0;
            for (int l = 1; l <= max; l++) {
                // The running total is kept as a long and stored capped at Integer.MAX_VALUE, so a
                // large config saturates instead of wrapping negative.
                arr[l] = (int) Math.min(Integer.MAX_VALUE, total);
                total += base + (long) step * (l - 1);
            }
            cumXp = arr;
            cachedMax = max;
            cachedBase = base;
            cachedStep = step;
        }
        return cumXp;
    }

    public static int xpForLevel(int level) {
        int[] t = table();
        // Levels outside 1..max are clamped to the nearest valid threshold.
        return t[Math.max(1, Math.min(level, t.length - 1))];
    }

    public static int levelForXp(int xp) {
        int[] t = table();
        // Binary search: largest L with cumXp[L] <= xp
        int lo = 1, hi = t.length - 1, ans = 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (t[mid] <= xp) { ans = mid; lo = mid + 1; }
            else hi = mid - 1;
        }
        return ans;
    }

    /** XP earned above the current level's threshold. */
    public static int xpIntoLevel(int xp) {
        // This can be negative for negative XP, because level 1's threshold is 0.
        return xp - xpForLevel(levelForXp(xp));
    }

    /** Total XP needed to advance from the current level to the next. */
    public static int xpSpanOfLevel(int xp) {
        int l = levelForXp(xp);
        // Returns 0 at the cap, since there is no next level.
        return l >= max() ? 0 : xpForLevel(l + 1) - xpForLevel(l);
    }

    /** Quality tier ordinal: 0 common, 1 fine, 2 masterwork. */
    public static int qualityOrdinal(int level) {
        int m = max();
        // Integer division applies here: with max 10, fine starts at level 3 and masterwork at
        // level 6. With max 1, every level is masterwork.
        if (level >= 2 * m / 3) return 2;
        if (level >= m / 3)     return 1;
        return 0;
    }

    public static String qualityName(int ordinal) {
        return switch (ordinal) {
            case 1 -> "fine";
            case 2 -> "masterwork";
            default -> "common";
        };
    }
}
