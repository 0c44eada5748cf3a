package net.drabeza.smallfolks.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.server.MinecraftServer;
import net.drabeza.smallfolks.trade.Levels;
import net.drabeza.smallfolks.trade.Trade;

/**
 * Persistent, per-player Profession state for the server: which trades a player follows
 * and their XP in each, plus enrollment and setup-claim flags.
 */
public class SmallfolksState extends class_18 {
    /**
     * Storage key for the saved state; renaming it would leave existing saves unread.
     */
    private static final String ID = "smallfolks";

    /** Max concurrent professions. */
    public static final int MAX_PROFESSIONS = 3;

    public enum JoinResult { OK, ALREADY, NO_SLOTS }

    private static final class PlayerData {
        /**
         * Insertion-ordered so join order survives a save and load round trip.
         */
        final Set<Trade> professions = new LinkedHashSet<>();
        final Map<Trade, Integer> xp = new HashMap<>();
    }

    private final Map<UUID, PlayerData> players = new HashMap<>();
    /** Players enrolled in the Adventurer programme. */
    private final Set<UUID> enrolled = new LinkedHashSet<>();
    /** Players who have claimed their setup. */
    private final Set<UUID> setupClaimed = new HashSet<>();

    /** The server-wide Smallfolks state, loaded into the overworld's data storage. */
    public static SmallfolksState get(MinecraftServer server) {
        return server.method_30002().method_17983()
                .method_17924(SmallfolksState::load, SmallfolksState::new, ID);
    }

    private PlayerData data(UUID id) {
        // Creates an entry on demand; read-only queries use players.get so lookups never add empty
        // players.
        return players.computeIfAbsent(id, k -> new PlayerData());
    }

    /* ---------------------------------------------------------------- Adventurer programme */

    public boolean isEnrolled(UUID id) {
        return enrolled.contains(id);
    }

    /** @return true if newly enrolled (false if already in the programme). */
    public boolean enroll(UUID id) {
        if (enrolled.add(id)) {
            method_80();
            return true;
        }
        return false;
    }

    /** @return true if newly unenrolled (false if wasn't enrolled). */
    public boolean unenroll(UUID id) {
        if (enrolled.remove(id)) {
            method_80();
            return true;
        }
        return false;
    }

    public Set<UUID> getEnrolled() {
        // Returns a copy, so callers cannot change the enrolled set directly.
        return new LinkedHashSet<>(enrolled);
    }

    public boolean hasClaimedSetup(UUID id) {
        return setupClaimed.contains(id);
    }

    public void markSetupClaimed(UUID id) {
        // markDirty is called only when the set actually changed, as in every mutator here.
        if (setupClaimed.add(id)) method_80();
    }

    /* ---------------------------------------------------------------- professions */

    /** Copy of the player's professions (empty if untracked). */
    public Set<Trade> getProfessions(UUID id) {
        PlayerData d = players.get(id);
        return d == null ? Set.of() : new LinkedHashSet<>(d.professions);
    }

    public boolean isProfession(UUID id, Trade t) {
        PlayerData d = players.get(id);
        return d != null && d.professions.contains(t);
    }

    /** Number of professions this player has levelled to the cap. */
    public int maxedCount(UUID id) {
        PlayerData d = players.get(id);
        if (d == null) return 0;
        int max = Levels.max();
        int count = 0;
        // Counts every XP entry, not only current professions; since quit drops XP, quitting a
        // maxed trade lowers capacity.
        for (Map.Entry<Trade, Integer> e : d.xp.entrySet()) {
            if (Levels.levelForXp(e.getValue()) >= max) count++;
        }
        return count;
    }

    /** Current concurrent-profession slot cap: 1 base + 1 per maxed profession, clamped to {@link #MAX_PROFESSIONS}. */
    public int capacity(UUID id) {
        // Example: 0 maxed gives 1 slot, 1 maxed gives 2, and 2 or more give 3.
        return Math.min(MAX_PROFESSIONS, 1 + maxedCount(id));
    }

    /** Join a profession within the current capacity. */
    public JoinResult join(UUID id, Trade t) {
        PlayerData d = data(id);
        // Checked before capacity so re-joining at full slots reports ALREADY, not NO_SLOTS.
        if (d.professions.contains(t)) return JoinResult.ALREADY;
        // If capacity has dropped below the current count, existing professions are kept but new
        // joins are refused.
        if (d.professions.size() >= capacity(id)) return JoinResult.NO_SLOTS;
        d.professions.add(t);
        method_80();
        return JoinResult.OK;
    }

    /** Quit a profession, clearing its XP/level (re-joining starts at 0). */
    public void quit(UUID id, Trade t) {
        PlayerData d = players.get(id);
        if (d == null) return;
        boolean changed = d.professions.remove(t);
        // XP is cleared even when the trade was not a current profession.
        if (d.xp.remove(t) != null) changed = true;
        if (changed) method_80();
    }

    /** XP the player has in this profession. */
    public int getXp(UUID id, Trade t) {
        PlayerData d = players.get(id);
        return d == null ? 0 : d.xp.getOrDefault(t, 0);
    }

    /** Level in this profession, derived from stored XP. */
    public int getLevel(UUID id, Trade t) {
        return Levels.levelForXp(getXp(id, t));
    }

    /**
     * Award XP in a profession. @return true if the level increased as a result.
     */
    public boolean addXp(UUID id, Trade t, int amount) {
        PlayerData d = data(id);
        // Level is taken before the merge so the return value reflects only this award.
        int before = Levels.levelForXp(d.xp.getOrDefault(t, 0));
        // XP is added whether or not the trade is one of the player's professions.
        d.xp.merge(t, amount, Integer::sum);
        method_80();
        return Levels.levelForXp(d.xp.get(t)) > before;
    }

    /* ---------------------------------------------------------------- persistence */

    public static SmallfolksState load(class_2487 tag) {
        SmallfolksState s = new SmallfolksState();
        class_2487 playersTag = tag.method_10562("players");
        for (String key : playersTag.method_10541()) {
            class_2487 p = playersTag.method_10562(key);
            PlayerData d = new PlayerData();
            // 9 = list tag, 8 = string tag
            if (p.method_10573("professions", 9)) {
                class_2499 profs = p.method_10554("professions", 8);
                for (int i = 0; i < profs.size(); i++) {
                    Trade tr = Trade.byId(profs.method_10608(i));
                    // Unknown trade ids are dropped silently, both here and for XP keys.
                    if (tr != null) d.professions.add(tr);
                }
            } else if (p.method_10545("profession")) { // legacy single-profession save
                Trade tr = Trade.byId(p.method_10558("profession"));
                if (tr != null) d.professions.add(tr);
            }
            class_2487 xpTag = p.method_10562("xp");
            for (String tk : xpTag.method_10541()) {
                Trade tr = Trade.byId(tk);
                if (tr != null) d.xp.put(tr, xpTag.method_10550(tk));
            }
            try {
                // An entry whose key is not a valid UUID is skipped along with its parsed data.
                s.players.put(UUID.fromString(key), d);
            } catch (IllegalArgumentException ignored) {}
        }
        readUuidList(tag, "enrolled", s.enrolled);
        readUuidList(tag, "setupClaimed", s.setupClaimed);
        return s;
    }

    private static void readUuidList(class_2487 tag, String key, Set<UUID> into) {
        class_2499 list = tag.method_10554(key, 8);
        for (int i = 0; i < list.size(); i++) {
            try {
                // Malformed entries are skipped; the rest of the list still loads.
                into.add(UUID.fromString(list.method_10608(i)));
            } catch (IllegalArgumentException ignored) {}
        }
    }

    private static class_2499 writeUuidList(Set<UUID> set) {
        class_2499 list = new class_2499();
        set.forEach(u -> list.add(class_2519.method_23256(u.toString())));
        return list;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2487 playersTag = new class_2487();
        // Every tracked player is written, including ones with no professions or XP.
        players.forEach((uuid, d) -> {
            class_2487 p = new class_2487();
            class_2499 profs = new class_2499();
            d.professions.forEach(t -> profs.add(class_2519.method_23256(t.id)));
            p.method_10566("professions", profs);
            class_2487 xpTag = new class_2487();
            d.xp.forEach((tr, v) -> xpTag.method_10569(tr.id, v));
            p.method_10566("xp", xpTag);
            playersTag.method_10566(uuid.toString(), p);
        });
        tag.method_10566("players", playersTag);
        tag.method_10566("enrolled", writeUuidList(enrolled));
        tag.method_10566("setupClaimed", writeUuidList(setupClaimed));
        return tag;
    }
}
