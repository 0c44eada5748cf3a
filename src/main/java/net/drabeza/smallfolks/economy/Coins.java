package net.drabeza.smallfolks.economy;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.drabeza.smallfolks.Smallfolks;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves the coin item Sell Stations pay out in.
 *
 * <p>The configured {@code coinItems} are tried in order (first that exists wins); if none
 * exist, the configured fallback coin item is used. If that doesn't resolve either,
 * {@link #mintOne()} returns an empty stack.
 */
public final class Coins {
    private Coins() {}

    private static boolean warnedFallback = false;

    private static class_1792 cachedCoin;
    private static boolean coinResolved;

    /** The lowest-denomination coin item, or null if none of the candidates resolve. Resolved once and cached. */
    @Nullable
    public static class_1792 lowest() {
        // Resolved once; later config changes are not picked up, and a null result is cached too,
        // so it never retries.
        if (coinResolved) return cachedCoin;
        class_1792 found = null;
        for (String id : Smallfolks.CONFIG.coinItems) {
            found = resolve(id);
            if (found != null) break;
        }
        if (found == null) {
            // No configured coin found: use the fallback item and warn once.
            found = resolve(Smallfolks.CONFIG.fallbackCoinItem);
            // The flag keeps the warning to a single log line.
            if (found != null && !warnedFallback) {
                warnedFallback = true;
                Smallfolks.LOGGER.warn("[Smallfolks] No configured Coins JE coin item found; "
                        + "Sell Stations will mint the fallback '{}'. Install Coins JE (or fix "
                        + "coinItems) for real currency.", Smallfolks.CONFIG.fallbackCoinItem);
            }
        }
        cachedCoin = found;
        coinResolved = true;
        return found;
    }

    @Nullable
    private static class_1792 resolve(String id) {
        // Null, empty, unparseable or unregistered ids all resolve to null, so the next candidate
        // is tried.
        if (id == null || id.isEmpty()) return null;
        class_2960 rl = class_2960.method_12829(id);
        if (rl == null || !class_7923.field_41178.method_10250(rl)) return null;
        class_1792 item = class_7923.field_41178.method_10223(rl);
        // A registry result of air counts as unresolved.
        return item == class_1802.field_8162 ? null : item;
    }

    /** A single coin of the lowest denomination, or an empty stack if none resolved. */
    public static class_1799 mintOne() {
        class_1792 c = lowest();
        // Callers receive the empty stack rather than null when no coin resolved.
        return c == null ? class_1799.field_8037 : new class_1799(c);
    }
}
