/*
 * Grants trade XP from server-side gameplay events and stops non-owners from breaking the three
 * workstation block types. register() wires every hook. Block breaks go through qualifies() and
 * awardXp(). Right-clicks on crops queue PendingHarvest entries, which the end-of-tick handler
 * checks and then clears. Animal interactions award shepherd XP, with a per-player milking
 * cooldown kept in LAST_MILK_XP. All XP passes through awardXp(), which also announces level-ups,
 * and the two static collections are shared by every player and world for the life of the process.
 */
package net.drabeza.smallfolks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1430;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_5147;
import net.minecraft.class_6053;
import net.minecraft.class_7923;
import net.drabeza.smallfolks.block.entity.SellStationBlockEntity;
import net.drabeza.smallfolks.block.entity.WorkshopBlockEntity;
import net.drabeza.smallfolks.block.entity.WorktableBlockEntity;
import net.drabeza.smallfolks.data.SmallfolksState;
import net.drabeza.smallfolks.trade.Trade;

/** XP hooks for the gathering trades, farming harvests and husbandry, plus workstation ownership checks. */
public final class SmallfolksEvents {

    private SmallfolksEvents() {}

    /** Use-block phase ordered before the default phase, so clicks are only observed. */
    private static final class_2960 OBSERVE_PHASE =
            new class_2960("smallfolks", "observe");

    /**
     * A right-click on a crop, saved to be checked at the end of the tick. before holds the block
     * state seen at click time. Because a record compares all four components, the list can reject
     * a second identical click in the same tick.
     */
    private record PendingHarvest(UUID player,
                                  class_3218 level,
                                  class_2338 pos, class_2680 before) {}

    /**
     * Filled by the use-block hook and emptied at the end of every server tick, so an entry lives
     * at most one tick.
     */
    private static final List<PendingHarvest> PENDING_HARVESTS = new ArrayList<>();
    /** Last cow/goat milking XP award per player (anti-farming cooldown). */
    private static final Map<UUID, Long> LAST_MILK_XP = new HashMap<>();

    /**
     * Each call adds another listener to every event, so calling this more than once would award
     * XP and send messages once per registration.
     */
    public static void register() {
        // An enrolled player who has not claimed the starter kit is prompted again on every join,
        // so declining only postpones the offer.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, s) -> {
            class_3222 p = handler.field_14140;
            SmallfolksState st = SmallfolksState.get(s);
            if (st.isEnrolled(p.method_5667()) && !st.hasClaimedSetup(p.method_5667())) {
                SmallfolksSetup.offer(p);
            }
        });

        // Workstation protection: only the owner may break a Worktable, Workshop or Sell Station.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, be) -> {
            // Breaks by anything other than a server player are never blocked, and neither are
            // blocks whose entity is none of the three workstation types.
            if (!(player instanceof class_3222 sp)) return true;
            boolean allowed = true;
            if (be instanceof WorktableBlockEntity wt) {
                allowed = wt.isOwner(sp);
            } else if (be instanceof WorkshopBlockEntity ws) {
                allowed = ws.isOwner(sp);
            } else if (be instanceof SellStationBlockEntity ss) {
                allowed = ss.isOwner(sp);
            }
            // Returning false cancels the break, and the message tells the player why.
            if (!allowed) {
                sp.method_43496(class_2561.method_43470("§6[Smallfolks]§r This block belongs to someone else."));
            }
            return allowed;
        });

        // A player with several professions is tested once per profession, so a block that
        // qualifies for two trades awards xpPerGather to each of them.
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, be) -> {
            if (!(level instanceof class_3218 serverLevel)) return;
            if (!(player instanceof class_3222 sp)) return;
            SmallfolksState data =
                    SmallfolksState.get(serverLevel.method_8503());
            for (Trade prof : data.getProfessions(sp.method_5667())) {
                if (qualifies(prof, state)) {
                    awardXp(sp, prof, Smallfolks.CONFIG.xpPerGather);
                }
            }
        });

        // Farmer harvest: observe clicks on mature crops without consuming them, then check at the
        // end of the tick whether the block state changed (i.e. a real harvest occurred).
        UseBlockCallback.EVENT.addPhaseOrdering(OBSERVE_PHASE, Event.DEFAULT_PHASE);
        // Only main-hand clicks on the server side are considered. Because this phase runs before
        // the default phase, the crop state read here is the one before the click is handled.
        UseBlockCallback.EVENT.register(OBSERVE_PHASE, (player, level, hand, hit) -> {
            if (!level.field_9236 && hand == class_1268.field_5808 && player instanceof class_3222 sp
                    && level instanceof class_3218 serverLevel) {
                class_2338 pos = hit.method_17777();
                class_2680 state = serverLevel.method_8320(pos);
                class_2248 block = state.method_26204();
                if (block instanceof class_2302 crop && crop.method_9825(state)
                        && SmallfolksState.get(serverLevel.method_8503())
                                .isProfession(sp.method_5667(), Trade.FARMER)) {
                    PendingHarvest pending =
                            new PendingHarvest(sp.method_5667(), serverLevel, pos.method_10062(), state);
                    // contains does a linear scan using record equality, which stops repeated
                    // clicks on the same block in one tick from awarding XP twice.
                    if (!PENDING_HARVESTS.contains(pending)) {
                        PENDING_HARVESTS.add(pending);
                    }
                }
            }
            // Passing leaves the click to the default phase and normal block use, so this hook
            // never performs or blocks the harvest itself.
            return class_1269.field_5811;
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (PENDING_HARVESTS.isEmpty()) return;
            for (PendingHarvest p : PENDING_HARVESTS) {
                // If the state is still the same object as the one captured, nothing happened. Any
                // other state, including the block being gone, counts as a harvest.
                if (p.level.method_8320(p.pos) == p.before) continue; // not harvested
                // The player is looked up by UUID because they may have left since the click; if
                // they are offline, the entry is dropped without XP.
                class_3222 sp = server.method_3760().method_14602(p.player);
                if (sp != null) awardXp(sp, Trade.FARMER, Smallfolks.CONFIG.xpPerGather);
            }
            // Cleared in every case, so a click that did not harvest is never checked again on
            // later ticks.
            PENDING_HARVESTS.clear();
        });

        // Shepherd husbandry: shearing + milking (USE on animal).
        UseEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            if (level.field_9236) return class_1269.field_5811;
            // One right-click reaches the server twice, first with a hit result ("interact at"),
            // then without one; only the first is counted.
            if (hand != class_1268.field_5808 || hit == null) return class_1269.field_5811;
            if (!(player instanceof class_3222 sp)) return class_1269.field_5811;
            SmallfolksState st = SmallfolksState.get(sp.method_5682());
            if (!st.isProfession(sp.method_5667(), Trade.SHEPHERD)) return class_1269.field_5811;
            // The item in the interacting hand picks the branch: one item plus the entity's own
            // check for shearing, the other plus isMilkable() for milking.
            class_1799 held = sp.method_5998(hand);
            if (held.method_31574(class_1802.field_8868) && entity instanceof class_5147 sh
                    && sh.method_27072()) {
                awardXp(sp, Trade.SHEPHERD, Smallfolks.CONFIG.xpPerHusbandry);
            } else if (held.method_31574(class_1802.field_8550) && isMilkable(entity)) {
                // Anti-farming: cooldown between cow/goat milking XP per player.
                long now = System.currentTimeMillis();
                // Timestamps are wall-clock milliseconds, and a missing entry reads as 0, so a
                // player's first milking passes. Example with a 30-second cooldown: after XP at
                // 10,000 ms, a try at 35,000 ms gives 25,000, which is less than 30,000, so no XP;
                // a try at 41,000 ms gives 31,000 and earns it.
                if (now - LAST_MILK_XP.getOrDefault(sp.method_5667(), 0L)
                        >= Smallfolks.CONFIG.milkXpCooldownSeconds * 1000L) {
                    // The timestamp changes only when XP is granted, so milking during the
                    // cooldown does not extend it.
                    LAST_MILK_XP.put(sp.method_5667(), now);
                    awardXp(sp, Trade.SHEPHERD, Smallfolks.CONFIG.xpPerHusbandry);
                }
            }
            return class_1269.field_5811; // don't consume — let normal use proceed
        });
    }

    /** Adult cows and goats can be milked; sheep are handled via shears instead. */
    private static boolean isMilkable(class_1297 entity) {
        return (entity instanceof class_1430 cow && !cow.method_6109())
                || (entity instanceof class_6053 goat && !goat.method_6109());
    }

    /** Adds trade XP and announces a level-up to the player. */
    public static void awardXp(class_3222 sp, Trade trade, int amount) {
        SmallfolksState data =
                SmallfolksState.get(sp.method_5682());
        // The level in the message is read after addXp, so it shows the level just reached.
        if (data.addXp(sp.method_5667(), trade, amount)) {
            sp.method_43496(class_2561.method_43470(
                    "§6[Smallfolks]§r Level up — Lv " + data.getLevel(sp.method_5667(), trade)
                            + " " + trade.display + "."));
        }
    }

    /** Whether breaking this block state grants XP to the given profession. */
    private static boolean qualifies(Trade prof, class_2680 state) {
        // Trades without a case here fall to default and never earn XP from breaking blocks.
        return switch (prof) {
            // Only the path of the registry id is checked, not the namespace. So iron_ore and
            // deepslate_iron_ore both match, and so does a block from any namespace whose path
            // ends in _ore.
            case MINER -> class_7923.field_41175.method_10221(state.method_26204())
                    .method_12832().endsWith("_ore");
            case FORAGER -> {
                // A block of this type qualifies at once; otherwise only the three listed ids
                // count.
                if (state.method_26204() instanceof class_2356) yield true;
                String path = class_7923.field_41175.method_10221(state.method_26204()).method_12832();
                yield path.equals("sweet_berry_bush") || path.equals("brown_mushroom")
                        || path.equals("red_mushroom");
            }
            // Uses the same crop test as the right-click hook, so breaking such a crop also earns
            // farmer XP here, separately from harvests found at tick end.
            case FARMER -> state.method_26204() instanceof class_2302 crop && crop.method_9825(state);
            // Here a block tag decides, not the block's id.
            case LUMBERJACK -> state.method_26164(class_3481.field_15475);
            default -> false;
        };
    }
}
