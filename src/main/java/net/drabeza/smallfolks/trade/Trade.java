/*
 * Defines the fixed set of trades, each pairing a lookup id with a display name, a gathering or
 * crafting category and a one-line hint. Callers turn an id string back into a constant with byId,
 * and isCrafting splits the trades by category.
 */
package net.drabeza.smallfolks.trade;

import org.jetbrains.annotations.Nullable;

public enum Trade {
    FARMER("farmer", "Farmer", Category.GATHERING, "Harvest fully-grown crops."),
    FISHERMAN("fisherman", "Fisherman", Category.GATHERING, "Reel in fish with a fishing rod."),
    FORAGER("forager", "Forager", Category.GATHERING, "Gather flowers, sweet berries and mushrooms."),
    SHEPHERD("shepherd", "Shepherd", Category.GATHERING, "Shear sheep and milk cows or goats."),
    LUMBERJACK("lumberjack", "Lumberjack", Category.GATHERING, "Chop down logs."),
    MINER("miner", "Miner", Category.GATHERING, "Mine ore blocks."),

    BAKER("baker", "Baker", Category.CRAFTING, "Refine doughs into baked goods at a Workshop."),
    COOK("cook", "Cook", Category.CRAFTING, "Prepare meals and platters at a Workshop."),
    BREWER("brewer", "Brewer", Category.CRAFTING, "Brew ales and spirits at a Workshop."),
    VINTNER("vintner", "Vintner", Category.CRAFTING, "Press and bottle wines at a Workshop."),
    HERBALIST("herbalist", "Herbalist", Category.CRAFTING, "Brew teas, tinctures and remedies at a Workshop."),
    CHEESEMAKER("cheesemaker", "Cheesemaker", Category.CRAFTING, "Make cheeses and dairy goods at a Workshop."),
    MASON("mason", "Mason", Category.CRAFTING, "Dress decorative stone and brick at a Workshop."),
    CARPENTER("carpenter", "Carpenter", Category.CRAFTING, "Build furniture and fittings at a Workshop."),
    BLACKSMITH("blacksmith", "Blacksmith", Category.CRAFTING, "Forge tools, weapons and armor at a Workshop."),
    JEWELER("jeweler", "Jeweler", Category.CRAFTING, "Cut gems and craft adornments at a Workshop.");

    public enum Category { GATHERING, CRAFTING }

    /**
     * Matched exactly and case-sensitively by byId, so each id must stay unique; on a duplicate,
     * the constant declared first would win.
     */
    public final String id;
    public final String display;
    public final Category category;
    public final String hint;

    Trade(String id, String display, Category category, String hint) {
        this.id = id;
        this.display = display;
        this.category = category;
        this.hint = hint;
    }

    /**
     * True for the ten constants from BAKER to JEWELER and false for the six gathering ones.
     */
    public boolean isCrafting() { return category == Category.CRAFTING; }

    /**
     * Scans values() in declaration order, and returns null for a null id or any id with no exact
     * match; for example, "Farmer" gives null because only "farmer" matches.
     */
    @Nullable
    public static Trade byId(String id) {
        if (id == null) return null;
        for (Trade t : values()) if (t.id.equals(id)) return t;
        return null;
    }

}
