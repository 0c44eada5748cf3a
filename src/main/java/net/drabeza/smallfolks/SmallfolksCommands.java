/*
 * Builds the /smallfolks command tree and routes each branch to SmallfolksState, which holds
 * enrolment, professions, capacity and XP for the server. Status, join and bare setup check
 * enrolment before acting; leave checks only whether the player has that profession, and guide,
 * setup accept and setup decline check nothing here. The join and leave branches get one literal
 * child per Trade constant, so the accepted names are exactly the Trade ids. The admin branches
 * edit the enrolment set and send feedback with a count, and adding a player who is online also
 * starts SmallfolksSetup for them.
 */
package net.drabeza.smallfolks;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Collection;
import java.util.Set;
import java.util.UUID;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2191;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.drabeza.smallfolks.data.SmallfolksState;
import net.drabeza.smallfolks.menu.GuideMenu;
import net.drabeza.smallfolks.trade.Levels;
import net.drabeza.smallfolks.trade.Trade;

/**
 * Player commands: {@code /smallfolks status | guide | join <trade> | leave <trade> | setup},
 * plus {@code /smallfolks admin add|remove|list <players>} which manages the enrolment
 * list (newly added online players are sent into the starter-kit setup).
 * Status shows every profession with its XP progress.
 */
public final class SmallfolksCommands {

    private SmallfolksCommands() {}

    public static void register() {
        // build keeps no state of its own, so each callback simply registers the same tree on the
        // dispatcher it is given.
        CommandRegistrationCallback.EVENT.register((dispatcher, access, env) -> build(dispatcher));
    }

    private static void build(CommandDispatcher<class_2168> dispatcher) {
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("smallfolks");

        root.then(class_2170.method_9247("status").executes(ctx -> status(ctx.getSource().method_9207())));
        root.then(class_2170.method_9247("guide").executes(ctx -> {
            class_3222 p = ctx.getSource().method_9207();
            // The extended factory lets GuideMenu.writeOpeningData add data to the open-screen
            // packet for the client side, while the server side builds GuideMenu from only the
            // sync id and the inventory.
            p.method_17355(new ExtendedScreenHandlerFactory() {
                @Override public class_2561 method_5476() { return class_2561.method_43471("container.smallfolks.guide"); }
                @Override public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                    return new GuideMenu(syncId, inv);
                }
                @Override public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
                    GuideMenu.writeOpeningData(buf);
                }
            });
            return 1;
        }));

        LiteralArgumentBuilder<class_2168> leave = class_2170.method_9247("leave");
        // Each loop iteration captures its own t, so every literal's lambda acts on its own trade
        // rather than on the last one.
        for (Trade t : Trade.values()) {
            leave.then(class_2170.method_9247(t.id).executes(ctx -> leave(ctx.getSource().method_9207(), t)));
        }
        root.then(leave);

        LiteralArgumentBuilder<class_2168> join = class_2170.method_9247("join");
        for (Trade t : Trade.values()) {
            join.then(class_2170.method_9247(t.id).executes(ctx -> join(ctx.getSource().method_9207(), t)));
        }
        root.then(join);

        // Bare setup runs the enrolment and claimed checks first; accept and decline call
        // SmallfolksSetup directly and leave any checks to it.
        root.then(class_2170.method_9247("setup")
                .executes(ctx -> setupEntry(ctx.getSource().method_9207()))
                .then(class_2170.method_9247("accept").executes(ctx -> {
                    SmallfolksSetup.accept(ctx.getSource().method_9207());
                    return 1;
                }))
                .then(class_2170.method_9247("decline").executes(ctx -> {
                    SmallfolksSetup.decline(ctx.getSource().method_9207());
                    return 1;
                })));

        // The admin node is shown if the source passes any one of the three permission checks
        // (fabric-permissions-api, with operator level 2 as the fallback); each child then
        // requires its own node, so a source that holds only the list node sees list but not add
        // or remove.
        LiteralArgumentBuilder<class_2168> admin = class_2170.method_9247("admin")
                .requires(src -> Permissions.check(src, "smallfolks.admin.add", 2)
                        || Permissions.check(src, "smallfolks.admin.remove", 2)
                        || Permissions.check(src, "smallfolks.admin.list", 2));
        admin.then(class_2170.method_9247("add")
                .requires(src -> Permissions.check(src, "smallfolks.admin.add", 2))
                .then(class_2170.method_9244("players", class_2191.method_9329())
                        .executes(ctx -> adminAdd(ctx.getSource(), class_2191.method_9330(ctx, "players")))));
        admin.then(class_2170.method_9247("remove")
                .requires(src -> Permissions.check(src, "smallfolks.admin.remove", 2))
                .then(class_2170.method_9244("players", class_2191.method_9329())
                        .executes(ctx -> adminRemove(ctx.getSource(), class_2191.method_9330(ctx, "players")))));
        admin.then(class_2170.method_9247("list")
                .requires(src -> Permissions.check(src, "smallfolks.admin.list", 2))
                .executes(ctx -> adminList(ctx.getSource())));
        root.then(admin);

        dispatcher.register(root);
    }

    /**
     * The order matters: enrolment is checked before the claimed flag, so an unenrolled player is
     * always told to ask an admin and never sees the claimed message.
     */
    private static int setupEntry(class_3222 player) {
        SmallfolksState data = SmallfolksState.get(player.method_5682());
        if (!data.isEnrolled(player.method_5667())) {
            msg(player, "§cYou're not a registered smallfolk yet — ask an admin to add you.");
        } else if (data.hasClaimedSetup(player.method_5667())) {
            msg(player, "§eYou've already claimed your starter kit. Happy trading!");
        } else {
            SmallfolksSetup.offer(player);
        }
        return 1;
    }

    /**
     * Only profiles for which enroll returns true are counted, and only those get
     * SmallfolksSetup.begin, and only when the lookup below finds them online; the count is both
     * the feedback number and the command result.
     */
    private static int adminAdd(class_2168 src, Collection<GameProfile> profiles) {
        SmallfolksState data = SmallfolksState.get(src.method_9211());
        int added = 0;
        for (GameProfile p : profiles) {
            if (data.enroll(p.getId())) {
                added++;
                class_3222 online = src.method_9211().method_3760().method_14602(p.getId());
                if (online != null) {
                    SmallfolksSetup.begin(online);
                }
            }
        }
        // The counter is copied into a final local because the feedback lambda cannot capture a
        // variable that changes.
        final int n = added;
        src.method_9226(() -> class_2561.method_43470("§6[Smallfolks]§r Enrolled " + n + " player(s) into Smallfolks."), true);
        return added;
    }

    /**
     * Works like adminAdd: it counts only profiles for which unenroll returns true and returns
     * that count; this method calls nothing besides unenroll.
     */
    private static int adminRemove(class_2168 src, Collection<GameProfile> profiles) {
        SmallfolksState data = SmallfolksState.get(src.method_9211());
        int removed = 0;
        for (GameProfile p : profiles) {
            if (data.unenroll(p.getId())) {
                removed++;
            }
        }
        final int n = removed;
        src.method_9226(() -> class_2561.method_43470("§6[Smallfolks]§r Removed " + n + " player(s) from Smallfolks."), true);
        return removed;
    }

    /**
     * Returns 0 when nothing is enrolled; otherwise it returns the number of enrolled ids, which
     * matches the count shown in the message.
     */
    private static int adminList(class_2168 src) {
        SmallfolksState data = SmallfolksState.get(src.method_9211());
        Set<UUID> ids = data.getEnrolled();
        if (ids.isEmpty()) {
            src.method_9226(() -> class_2561.method_43470("§6[Smallfolks]§r No players are enrolled."), false);
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        for (UUID id : ids) {
            // When method_3793 gives a non-null object, the id's GameProfile name is looked up
            // through it; a null object or an empty lookup falls back to the UUID string, so each
            // id adds exactly one entry.
            String name = src.method_9211().method_3793() != null
                    ? src.method_9211().method_3793().method_14512(id).map(GameProfile::getName).orElse(id.toString())
                    : id.toString();
            // The separator goes before every name except the first: a gray comma, then white
            // again for the name.
            if (sb.length() > 0) {
                sb.append("§7, §f");
            }
            sb.append(name);
        }
        src.method_9226(() -> class_2561.method_43470("§6[Smallfolks]§r Enrolled (" + ids.size() + "): §f" + sb), false);
        return ids.size();
    }

    /**
     * Returns 1 on every path, including the not-enrolled one, unlike join, which returns 0 there.
     */
    public static int status(class_3222 player) {
        SmallfolksState data = SmallfolksState.get(player.method_5682());
        if (!data.isEnrolled(player.method_5667())) {
            msg(player, "§cYou're not a registered smallfolk yet — ask an admin to add you.");
            return 1;
        }
        Set<Trade> profs = data.getProfessions(player.method_5667());
        // The capacity is shown even with no professions, as in "0/3" when capacity returns 3.
        int cap = data.capacity(player.method_5667());
        if (profs.isEmpty()) {
            msg(player, "No professions yet (0/" + cap + "). Right-click a Worktable to pick one, or /smallfolks join <trade>.");
            return 1;
        }
        msg(player, "Professions (" + profs.size() + "/" + cap + "):");
        for (Trade p : profs) {
            int xp = data.getXp(player.method_5667(), p);
            int lvl = data.getLevel(player.method_5667(), p);
            // The progress text is built from the total XP, not the level: when xpSpanOfLevel
            // gives 40 and xpIntoLevel gives 12, the line ends "— 12/40 to next"; a span of 0 or
            // less prints "— MAX".
            String progress = Levels.xpSpanOfLevel(xp) > 0
                    ? " — " + Levels.xpIntoLevel(xp) + "/" + Levels.xpSpanOfLevel(xp) + " to next"
                    : " — MAX";
            player.method_43496(class_2561.method_43470("§6  • §rLv " + lvl + " " + p.display + " (" + xp + " XP" + progress + ")"));
        }
        return 1;
    }

    /**
     * Returns 0 only for a player who is not enrolled; every result of data.join, refusals
     * included, returns 1.
     */
    public static int join(class_3222 player, Trade trade) {
        SmallfolksState data = SmallfolksState.get(player.method_5682());
        if (!data.isEnrolled(player.method_5667())) {
            msg(player, "§cYou're not a registered smallfolk yet — ask an admin to add you.");
            return 0;
        }
        switch (data.join(player.method_5667(), trade)) {
            case ALREADY -> msg(player, "You are already a " + trade.display + ".");
            // Size and capacity are read again after the refused join, so the numbers shown match
            // the current state.
            case NO_SLOTS -> msg(player, "No free profession slots (" + data.getProfessions(player.method_5667()).size()
                    + "/" + data.capacity(player.method_5667()) + "). Max a profession to unlock another, or quit one.");
            case OK -> msg(player, "You are now a " + trade.display + " (Lv " + data.getLevel(player.method_5667(), trade) + ").");
            // Any other join result ends the command with no message.
            default -> { }
        }
        return 1;
    }

    /**
     * There is no enrolment check here, and nothing asks for confirmation before quit runs; the
     * message tells the player that the trade's XP and levels are gone.
     */
    public static int leave(class_3222 player, Trade trade) {
        SmallfolksState data = SmallfolksState.get(player.method_5682());
        if (!data.isProfession(player.method_5667(), trade)) {
            msg(player, "You are not a " + trade.display + ".");
            return 1;
        }
        data.quit(player.method_5667(), trade);
        msg(player, "§cYou quit " + trade.display + " — all its XP and levels are gone.");
        return 1;
    }

    /**
     * Every message from this helper starts with the tag; § codes are Minecraft formatting codes
     * (§6 gold, §r reset, §c red, §e yellow, §7 gray, §f white).
     */
    private static void msg(class_3222 player, String s) {
        player.method_43496(class_2561.method_43470("§6[Smallfolks]§r " + s));
    }
}
