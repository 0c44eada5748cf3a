/*
 * Sends the onboarding chat messages and hands out a one-time starter kit of three workstation
 * blocks. begin() shows welcome() and, if the kit is still unclaimed, offer(). offer() builds
 * buttons that run /smallfolks setup accept or decline. accept() checks enrollment, an earlier
 * claim and free space, in that order, before giving the blocks and recording the claim in
 * SmallfolksState. decline() stores nothing, so the kit can still be claimed later.
 */
package net.drabeza.smallfolks;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.drabeza.smallfolks.block.ModBlocks;
import net.drabeza.smallfolks.data.SmallfolksState;

/** Starter-kit onboarding: welcome messages + a one-time Accept/Decline of the kit itself. */
public final class SmallfolksSetup {

    private SmallfolksSetup() {}

    private static class_5250 prefix() {
        return class_2561.method_43470("§6[Smallfolks]§r ");
    }

    private static void msg(class_3222 p, String s) {
        p.method_43496(class_2561.method_43470("§6[Smallfolks]§r " + s));
    }

    /** Clickable text button (runs a command when clicked). */
    private static class_2561 button(String label, String command, String hover,
                                     class_124 color) {
        // The text is bold in the given colour, runs the command on click and shows the hover text
        // on mouse-over. The label and the command are set separately, so the visible text need
        // not match what runs.
        return class_2561.method_43470(label).method_27696(
                class_2583.field_24360.method_10977(color).method_10982(true)
                        .method_10958(new class_2558(
                                class_2558.class_2559.field_11750, command))
                        .method_10949(new class_2568(
                                class_2568.class_5247.field_24342,
                                class_2561.method_43470(hover))));
    }

    /** Full first-run experience: welcome + guide button + the kit Accept/Decline if not yet claimed. */
    public static void begin(class_3222 p) {
        welcome(p);
        // Enrollment is not checked here; only accept() refuses players who are not enrolled.
        if (!SmallfolksState.get(p.method_5682()).hasClaimedSetup(p.method_5667())) offer(p);
    }

    /** Short, clickable welcome with the guide and profession-status buttons. */
    public static void welcome(class_3222 p) {
        p.method_43496(class_2561.method_43470("§6§l✦ Welcome to Smallfolks! ✦"));
        p.method_43496(class_2561.method_43470("§7Take up a trade, master it, and earn coin."));
        p.method_43496(class_2561.method_43470("§7  1. Place a §fWorktable§7 and pick a profession."));
        p.method_43496(class_2561.method_43470("§7  2. Do your trade to earn skill XP."));
        p.method_43496(class_2561.method_43470("§7  3. Refine goods at a §fWorkshop§7, sell them at a §fSell Station§7."));
        p.method_43496(prefix().method_27693("Guide: ").method_10852(button("[/smallfolks guide]", "/smallfolks guide",
                "Open the illustrated guide", class_124.field_1075)));
        p.method_43496(prefix().method_27693("Your professions: ").method_10852(button("[/smallfolks status]",
                "/smallfolks status", "View your professions & levels", class_124.field_1075)));
    }

    /** Prompt the player for their one-time starter-kit choice (clickable). */
    public static void offer(class_3222 p) {
        p.method_43496(prefix().method_27693("§eStarter kit: a Worktable, a Workshop and a Sell Station."));
        p.method_43496(prefix().method_27693("§cMake sure you have 3 free inventory slots, then choose:"));
        // Both buttons sit on one chat line, four spaces apart.
        p.method_43496(prefix()
                .method_10852(button("[ Accept ]", "/smallfolks setup accept",
                        "Receive your 3 starter blocks (needs 3 free slots)", class_124.field_1060))
                .method_10852(class_2561.method_43470("    "))
                .method_10852(button("[ Decline ]", "/smallfolks setup decline", "Maybe later",
                        class_124.field_1061)));
    }

    /** Accept: grants the starter kit if the player is enrolled, has 3 free slots and hasn't claimed yet. */
    public static void accept(class_3222 p) {
        SmallfolksState state = SmallfolksState.get(p.method_5682());
        // Each check returns early, so nothing is given or recorded until all three pass.
        if (!state.isEnrolled(p.method_5667())) {
            msg(p, "§cYou're not a registered smallfolk yet — ask an admin.");
            return;
        }
        if (state.hasClaimedSetup(p.method_5667())) {
            msg(p, "§eYou've already claimed your starter kit.");
            return;
        }
        // Three empty slots leave room for the three blocks even if none can stack onto items
        // already held. For example, with only 2 empty slots the kit is refused.
        if (freeSlots(p) < 3) {
            msg(p, "§cYou need §l3 free inventory slots§r§c — make room and click §aAccept§c again.");
            return;
        }
        p.method_31548().method_7394(new class_1799(ModBlocks.WORKTABLE));
        p.method_31548().method_7394(new class_1799(ModBlocks.WORKSHOP));
        p.method_31548().method_7394(new class_1799(ModBlocks.SELL_STATION));
        // The claim is recorded only after the three blocks are inserted, so a refusal above
        // leaves the player free to click Accept again.
        state.markSetupClaimed(p.method_5667());
        msg(p, "§aStarter kit received — place your Worktable to begin your journey!");
    }

    /** Decline: points the player to /smallfolks setup for later. */
    public static void decline(class_3222 p) {
        // Nothing is stored on decline, so the join hook keeps offering the kit until it is
        // accepted.
        p.method_43496(prefix().method_27693("§7No rush — run ")
                .method_10852(button("[/smallfolks setup]", "/smallfolks setup", "Claim your starter kit",
                        class_124.field_1075))
                .method_10852(class_2561.method_43470("§7 whenever you're ready.")));
    }

    /**
     * Counts empty stacks in field_7547, one per empty slot; slots outside that list are not
     * counted.
     */
    private static int freeSlots(class_3222 p) {
        int free = 0;
        for (class_1799 s : p.method_31548().field_7547) {
            if (s.method_7960()) free++;
        }
        return free;
    }
}
