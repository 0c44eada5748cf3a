/*
 * Tunable values are public fields that Gson reads from and writes to smallfolks.json in the
 * Fabric config directory, and the field initialisers are the defaults. load returns the parsed
 * file when it exists and parses to a non-null object; in any other case it returns a new default
 * instance and, if nothing failed along the way, writes that instance to the file. Gson builds the
 * instance through the implicit no-argument constructor, so keys missing from the file keep their
 * default values. workshopRecipes maps full item ids to trade id strings, and coinsForQuality
 * turns a quality name into a coin count of at least 1.
 */
package net.drabeza.smallfolks;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Tunable values, loaded from config/smallfolks.json (created with these defaults
 * on first run).
 */
public class SmallfolksConfig {

    /** coin item ids (full ids). */
    public List<String> coinItems = new ArrayList<>(List.of(
            "coinsje:copper_coin", "coinsje:iron_coin", "coinsje:gold_coin"));

    /** coin item id used as a fallback. */
    public String fallbackCoinItem = "minecraft:gold_nugget";

    // ── Skill XP sources ─────────────────────────────────────────────
    public int xpPerGather = 8;
    public int xpPerCatch = 20;
    public int xpPerHusbandry = 15;
    public int milkXpCooldownSeconds = 60;
    public int xpPerCraft = 25;
    public int maxLevel = 100;

    // ── Level curve ──
    public int xpBase = 30;
    public int xpStep = 22;

    // ── Efficiency: Workshop craft-time reduction per profession level ───
    public double workshopSpeedPerLevel = 0.03;

    // ── Sell Station ─────────────────────────────────────────────────
    public int dailyCoinCap = 256;

    public int sellSecondsPerGood = 30;

    /** coins a good pays, by its quality. */
    public Map<String, Integer> coinsByQuality = new LinkedHashMap<>(Map.of(
            "common", 1, "fine", 2, "masterwork", 3));

    // ── Workshops: item id → workstation trade ──
    public Map<String, String> workshopRecipes = defaultWorkshopRecipes();

    /**
     * Builds the default item-id to trade map in insertion order; the LinkedHashMap keeps that
     * order, so the written JSON lists items grouped by trade. Trade values are plain strings and
     * are not checked against the Trade ids here, and because each id is a single key, an id put
     * again later takes the later trade.
     */
    private static Map<String, String> defaultWorkshopRecipes() {
        Map<String, String> m = new LinkedHashMap<>();
        // Vanilla names are given without a namespace and get "minecraft:" added, so "wheat"
        // becomes the key "minecraft:wheat" with the value "farmer".
        for (String i : new String[]{"wheat", "carrot", "potato", "beetroot", "pumpkin", "melon_slice",
                "sugar_cane", "cocoa_beans", "nether_wart", "bamboo"}) m.put("minecraft:" + i, "farmer");
        for (String i : new String[]{"cod", "salmon", "tropical_fish", "pufferfish"}) m.put("minecraft:" + i, "fisherman");
        for (String i : new String[]{"sweet_berries", "glow_berries", "red_mushroom", "brown_mushroom",
                "dandelion", "poppy", "blue_orchid", "allium", "azure_bluet", "oxeye_daisy",
                "cornflower", "lily_of_the_valley", "kelp"}) m.put("minecraft:" + i, "forager");
        for (String i : new String[]{"white_wool", "black_wool", "brown_wool", "gray_wool",
                "light_gray_wool", "leather", "egg", "feather"}) m.put("minecraft:" + i, "shepherd");
        for (String i : new String[]{"oak_log", "spruce_log", "birch_log", "jungle_log", "acacia_log",
                "dark_oak_log", "mangrove_log", "cherry_log", "crimson_stem", "warped_stem", "bamboo_block"})
            m.put("minecraft:" + i, "lumberjack");
        for (String i : new String[]{"raw_iron", "raw_copper", "raw_gold", "coal", "quartz",
                "lapis_lazuli", "redstone", "ancient_debris"}) m.put("minecraft:" + i, "miner");
        for (String i : new String[]{"bread", "cookie", "pumpkin_pie"}) m.put("minecraft:" + i, "baker");
        for (String i : new String[]{"cooked_beef", "cooked_porkchop", "cooked_chicken", "cooked_mutton",
                "cooked_rabbit", "cooked_cod", "cooked_salmon", "rabbit_stew", "mushroom_stew",
                "beetroot_soup", "suspicious_stew"}) m.put("minecraft:" + i, "cook");
        // Trades with a single default item are put directly rather than through a loop.
        m.put("minecraft:fermented_spider_eye", "brewer");
        m.put("minecraft:honey_bottle", "vintner");
        for (String i : new String[]{"fern", "large_fern"}) m.put("minecraft:" + i, "herbalist");
        m.put("minecraft:milk_bucket", "cheesemaker");
        for (String i : new String[]{"stone", "cobblestone", "granite", "diorite", "andesite",
                "sandstone", "red_sandstone", "bricks", "stone_bricks", "blackstone", "tuff", "calcite"})
            m.put("minecraft:" + i, "mason");
        for (String i : new String[]{"oak_planks", "chest", "barrel", "crafting_table", "ladder",
                "bookshelf", "lectern", "oak_sign"}) m.put("minecraft:" + i, "carpenter");
        for (String i : new String[]{"iron_ingot", "gold_ingot", "copper_ingot", "netherite_ingot"})
            m.put("minecraft:" + i, "blacksmith");
        for (String i : new String[]{"diamond", "emerald", "amethyst_shard"}) m.put("minecraft:" + i, "jeweler");
        // modded items
        putAll(m, "farmer", "farm_and_charm:barley", "farm_and_charm:corn", "farm_and_charm:lettuce", "farm_and_charm:oat", "farm_and_charm:onion", "farm_and_charm:strawberry", "farm_and_charm:tomato", "farm_and_charm:kernels");
        // Modded ids are written out in full and stored only as strings, so they sit in the map
        // whether or not those mods are present.
        putAll(m, "forager", "farm_and_charm:wild_barley", "farm_and_charm:wild_beetroots", "farm_and_charm:wild_carrots", "farm_and_charm:wild_corn", "farm_and_charm:wild_emmer", "farm_and_charm:wild_lettuce", "farm_and_charm:wild_nettle", "farm_and_charm:wild_oat", "farm_and_charm:wild_onions", "farm_and_charm:wild_potatoes", "farm_and_charm:wild_ribwort", "farm_and_charm:wild_strawberries", "farm_and_charm:wild_tomatoes", "meadow:alpine_poppy", "meadow:delphinium", "meadow:enzian", "meadow:fire_lily", "meadow:saxifrage", "meadow:eriophorum", "meadow:eriophorum_tall", "wildernature:hazelnut", "wildernature:truffle");
        putAll(m, "fisherman", "lilis_lucky_lures:cooked_cod_meal", "lilis_lucky_lures:uncooked_cod_meal", "lilis_lucky_lures:grilled_tropical_fish", "lilis_lucky_lures:uncooked_tropical_fish", "lilis_lucky_lures:salmon_rolls", "lilis_lucky_lures:puffer_plater", "lilis_lucky_lures:uncooked_puffer_plater");
        putAll(m, "shepherd", "meadow:flecked_wool", "meadow:highland_wool", "meadow:inky_wool", "meadow:patched_wool", "meadow:rocky_wool", "meadow:umbra_wool", "meadow:warped_wool", "meadow:wooden_milk_bucket", "meadow:wooden_buffalo_milk_bucket", "meadow:wooden_goat_milk_bucket", "meadow:wooden_sheep_milk_bucket", "meadow:wooden_grain_milk_bucket");
        putAll(m, "lumberjack", "meadow:pine_log", "meadow:alpine_birch_log", "vinery:apple_log", "vinery:dark_cherry_log");
        putAll(m, "miner", "meadow:alpine_salt");
        putAll(m, "mason", "meadow:limestone", "meadow:limestone_bricks", "meadow:cobbled_limestone", "meadow:polished_limestone_bricks", "meadow:chiseled_limestone_bricks");
        putAll(m, "carpenter", "candlelight:oak_chair", "candlelight:oak_table", "candlelight:oak_cabinet", "candlelight:oak_drawer", "candlelight:oak_shelf");
        putAll(m, "jeweler",  "candlelight:gold_ring", "candlelight:jewelry_box");
        putAll(m, "baker", "farm_and_charm:flour", "farm_and_charm:dough", "farm_and_charm:yeast", "farm_and_charm:raw_pasta", "farm_and_charm:barley_ball", "farm_and_charm:oat_ball", "farm_and_charm:corn_grits", "candlelight:pasta_raw", "candlelight:chocolate");
        putAll(m, "cook", "farm_and_charm:bacon", "farm_and_charm:minced_beef", "farm_and_charm:lamb_ham", "farm_and_charm:roasted_chicken", "farm_and_charm:goulash", "farm_and_charm:onion_soup", "farm_and_charm:potato_soup", "farm_and_charm:simple_tomato_soup", "farm_and_charm:barley_soup", "farm_and_charm:farmer_salad", "candlelight:beef", "candlelight:chicken", "candlelight:salmon", "candlelight:bolognese", "candlelight:chicken_alfredo", "candlelight:mushroom_soup", "candlelight:tomato_soup", "candlelight:pasta", "candlelight:veggie_plate", "candlelight:pork_rib", "meadow:raw_buffalo_meat", "meadow:roasted_ham", "wildernature:venison", "wildernature:bison_meat", "wildernature:turkey_meat");
        putAll(m, "brewer", "brewery:drink_bottle");
        putAll(m, "vintner", "vinery:red_grape", "vinery:white_grape", "vinery:jungle_grapes_red", "vinery:jungle_grapes_white", "vinery:savanna_grapes_red", "vinery:savanna_grapes_white", "vinery:taiga_grapes_red", "vinery:taiga_grapes_white", "vinery:red_grapejuice", "vinery:white_grapejuice", "vinery:apple_juice", "vinery:apple_cider", "vinery:apple_mash", "vinery:cherry");
        // This second vintner call only adds more keys; putAll overwrites an entry only when an id
        // repeats.
        putAll(m, "vintner", "vinery:red_wine", "vinery:apple_wine", "vinery:cherry_wine", "vinery:noir_wine", "vinery:aegis_wine", "vinery:bolvar_wine", "vinery:chenet_wine", "vinery:chorus_wine", "vinery:clark_wine", "vinery:cristel_wine", "vinery:glowing_wine", "vinery:jellie_wine", "vinery:lilitu_wine", "vinery:magnetic_wine", "vinery:mellohi_wine", "vinery:solaris_wine", "vinery:stal_wine", "vinery:strad_wine", "vinery:mead", "vinery:kelp_cider", "vinery:creepers_crush", "vinery:villagers_fright");
        putAll(m, "herbalist", "herbalbrews:green_tea_leaf", "herbalbrews:hibiscus", "herbalbrews:lavender", "herbalbrews:lavender_blossom", "herbalbrews:dried_black_tea", "herbalbrews:dried_green_tea", "herbalbrews:dried_oolong_tea", "herbalbrews:herbal_infusion", "farm_and_charm:nettle_tea", "farm_and_charm:ribwort_tea", "farm_and_charm:strawberry_tea");
        putAll(m, "cheesemaker", "meadow:rennet", "meadow:piece_of_cheese", "meadow:piece_of_goat_cheese", "meadow:piece_of_sheep_cheese", "meadow:piece_of_buffalo_cheese", "meadow:piece_of_grain_cheese", "meadow:cheese_roll", "meadow:cheese_stick", "meadow:fondue", "meadow:cheesecake", "meadow:cheese_tart", "meadow:sausage_with_cheese", "farm_and_charm:butter", "candlelight:mozzarella");
        return m;
    }

    /**
     * Varargs helper that gives every id the same trade; an id put earlier is overwritten.
     */
    private static void putAll(Map<String, String> m, String trade, String... ids) {
        for (String id : ids) m.put(id, trade);
    }

    /** seconds per Workshop conversion. */
    public int workshopSecondsPerGood = 20;

    /** coins a good of the given quality pays (null → common, unknown quality → worth 1, never below 1). */
    public int coinsForQuality(String quality) {
        // A null quality is looked up as "common". For example, "fine" gives 2, a missing key such
        // as "legendary" gives 1, and a configured 0 or a negative value is raised to 1.
        Integer n = coinsByQuality.get(quality == null ? "common" : quality);
        return n == null ? 1 : Math.max(1, n);
    }

    /**
     * Pretty printing makes the written file easy to read and edit by hand. With no naming policy,
     * the JSON keys are exactly the field names, and Gson skips static fields by default, so GSON
     * itself is not written.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static SmallfolksConfig load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("smallfolks.json");
        try {
            // A file that exists but parses to null, such as an empty one, falls through and is
            // overwritten with the defaults below.
            if (Files.exists(path)) {
                try (Reader reader = Files.newBufferedReader(path)) {
                    SmallfolksConfig cfg = GSON.fromJson(reader, SmallfolksConfig.class);
                    if (cfg != null) return cfg;
                }
            }
            SmallfolksConfig def = new SmallfolksConfig();
            // If the write fails, for example because the path can't be written, the exception
            // reaches the catch and a new default instance is used with no file.
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(def, writer);
            }
            Smallfolks.LOGGER.info("[Smallfolks] Wrote default config to {}", path);
            return def;
        } catch (Exception e) {
            // A file that can't be read or parsed is left as it is; the config for this run is a
            // new default instance.
            Smallfolks.LOGGER.error("[Smallfolks] Failed to load config; using defaults", e);
            return new SmallfolksConfig();
        }
    }
}
