/*
 * Carries a read-only guide of which items each trade can refine, plus level thresholds and coin
 * payouts, from server to client. On the server, writeOpeningData builds one sorted name list per
 * trade from the configured workshop recipes, then writes the level maximum, two thresholds
 * derived from it and three coin values. The client constructor reads them back in that same
 * order, and the screen only calls the getters.
 */
package net.drabeza.smallfolks.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.drabeza.smallfolks.Smallfolks;
import net.drabeza.smallfolks.trade.Levels;
import net.drabeza.smallfolks.trade.Trade;

/**
 * Read-only summary of the refinable items per trade plus the quality level thresholds
 * and coin values, synced from the server.
 */
public class GuideMenu extends class_1703 {
    /**
     * One list per trade, indexed by trade ordinal; the constructor without a buffer leaves it
     * empty and every number at zero.
     */
    private final List<List<String>> refinablesByTrade;
    private final int maxLevel;
    private final int fineLevel;
    private final int masterworkLevel;
    private final int coinCommon;
    private final int coinFine;
    private final int coinMasterwork;

    /** Empty menu without synced data. */
    public GuideMenu(int syncId, class_1661 inv) {
        super(ModMenus.GUIDE, syncId);
        this.refinablesByTrade = List.of();
        this.masterworkLevel = 0;
        this.fineLevel = 0;
        this.maxLevel = 0;
        this.coinMasterwork = 0;
        this.coinFine = 0;
        this.coinCommon = 0;
    }

    /** Client-side constructor: receives the per-trade lists synced via the extended screen handler type. */
    public GuideMenu(int syncId, class_1661 inv, class_2540 buf) {
        super(ModMenus.GUIDE, syncId);
        List<List<String>> lists = new ArrayList<>();
        // Reads exactly one list per Trade constant, each a count followed by that many strings,
        // so writer and reader must share the same enum.
        for (int t = 0; t < Trade.values().length; t++) {
            int count = buf.method_10816();
            List<String> names = new ArrayList<>(count);
            for (int i = 0; i < count; i++) names.add(buf.method_19772());
            lists.add(names);
        }
        this.refinablesByTrade = lists;
        // The numbers follow the lists in a fixed order: max, fine, masterwork, then the three
        // coin values; moving one on either side shifts every later value.
        this.maxLevel = buf.method_10816();
        this.fineLevel = buf.method_10816();
        this.masterworkLevel = buf.method_10816();
        this.coinCommon = buf.method_10816();
        this.coinFine = buf.method_10816();
        this.coinMasterwork = buf.method_10816();
    }

    /**
     * Negative or too-large ordinals, and any ordinal on a menu built without data, give an empty
     * list instead of throwing.
     */
    public List<String> getRefinables(int tradeOrdinal) {
        return tradeOrdinal >= 0 && tradeOrdinal < refinablesByTrade.size()
                ? refinablesByTrade.get(tradeOrdinal) : List.of();
    }

    public int getMaxLevel() { return maxLevel; }
    public int getFineLevel() { return fineLevel; }
    public int getMasterworkLevel() { return masterworkLevel; }
    public int getCoinCommon() { return coinCommon; }
    public int getCoinFine() { return coinFine; }
    public int getCoinMasterwork() { return coinMasterwork; }

    /**
     * With no block and no slots, the menu stays valid wherever the player is, and quick-move has
     * nothing to move.
     */
    @Override public boolean method_7597(class_1657 player) { return true; }
    @Override public class_1799 method_7601(class_1657 player, int index) { return class_1799.field_8037; }

    /* ------- server-side data ------- */

    /** Serializes per-trade refinables + thresholds for the extended screen handler. */
    public static void writeOpeningData(class_2540 buf) {
        for (List<String> names : build()) {
            buf.method_10804(names.size());
            for (String n : names) buf.method_10814(n);
        }
        // Integer division, floored at 1: max 10 gives fine 3 and masterwork 6, while max 2 gives
        // 1 and 1.
        int max = Levels.max();
        buf.method_10804(max);
        buf.method_10804(Math.max(1, max / 3));
        buf.method_10804(Math.max(1, 2 * max / 3));
        buf.method_10804(Smallfolks.CONFIG.coinsForQuality("common"));
        buf.method_10804(Smallfolks.CONFIG.coinsForQuality("fine"));
        buf.method_10804(Smallfolks.CONFIG.coinsForQuality("masterwork"));
    }

    /**
     * Each recipe entry maps an item id to a trade id. Entries whose trade id matches no Trade are
     * never added. Names within a trade are sorted case-insensitively, and duplicates are kept.
     */
    private static List<List<String>> build() {
        List<List<String>> out = new ArrayList<>();
        for (Trade t : Trade.values()) {
            List<String> names = new ArrayList<>();
            for (Map.Entry<String, String> e : Smallfolks.CONFIG.workshopRecipes.entrySet()) {
                if (t.id.equals(e.getValue())) names.add(itemName(e.getKey()));
            }
            names.sort(String::compareToIgnoreCase);
            out.add(names);
        }
        return out;
    }

    /** Vanilla display name when the id resolves to an item, else a readable prettification. */
    private static String itemName(String id) {
        class_2960 rl = class_2960.method_12829(id);
        if (rl != null && class_7923.field_41178.method_10250(rl)) {
            return new class_1799(class_7923.field_41178.method_10223(rl)).method_7964().getString();
        }
        // An id that fails to parse is prettified whole, while a parsed but unregistered id uses
        // only its path.
        return prettify(rl != null ? rl.method_12832() : id);
    }

    /**
     * Joins underscore-separated words with spaces and capitalizes the first letter of each, so
     * oak_log becomes Oak Log. Empty pieces from repeated underscores are skipped, and a string
     * with no words at all is returned unchanged.
     */
    private static String prettify(String path) {
        StringBuilder sb = new StringBuilder();
        for (String word : path.split("_")) {
            if (word.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.length() == 0 ? path : sb.toString();
    }
}
