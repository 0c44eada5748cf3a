/*
 * Lets the player start and quit trades at the worktable, with one button per Trade split into two
 * columns. An inactive trade starts as soon as it is clicked, but an active one first asks for
 * confirmation. The pendingQuit field decides which mode is shown: refreshWidgets hides the trade
 * buttons while the Quit/Cancel pair is visible, and the background and labels switch to the
 * warning panel. Choices reach the server as button ids through clickButton: the plain ordinal
 * starts a trade, and QUIT_BASE plus the ordinal quits it.
 */
package net.drabeza.smallfolks.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.drabeza.smallfolks.menu.WorktableMenu;
import net.drabeza.smallfolks.trade.Trade;

import org.jetbrains.annotations.Nullable;

/**
 * The community Worktable screen. Gathering column on the left, Crafting
 * column on the right; active trades are marked with a check. Clicking an
 * active trade swaps the trade buttons for a confirmation prompt. Quitting
 * erases the trade's progress, so the warning is loud.
 */
@Environment(EnvType.CLIENT)
public class WorktableScreen extends class_465<WorktableMenu> {

    private static final class_2960 TEXTURE = new class_2960("smallfolks", "textures/gui/worktable.png");

    private static final int BTN_W = 78, BTN_H = 14, ROW = 16, TOP = 30;

    /**
     * Indexed by Trade ordinal, which lets method_2388 relabel each button with its check mark.
     */
    private final class_4185[] tradeButtons = new class_4185[Trade.values().length];
    private class_4185 confirmYes, confirmNo;
    /**
     * Non-null exactly while the confirmation is showing. Every change to it is followed by
     * refreshWidgets, so the widget flags stay in step.
     */
    @Nullable private Trade pendingQuit = null;

    public WorktableScreen(WorktableMenu handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = 200;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int gather = 0, craft = 0;
        for (Trade t : Trade.values()) {
            boolean isGather = !t.isCrafting();
            int cx = field_2776 + (isGather ? 8 : 90);
            // The two columns stack separately; for example, the third crafting trade sits at TOP
            // + 2 * 16 = 62 px below the top.
            int cy = field_2800 + TOP + (isGather ? gather++ : craft++) * ROW;
            class_4185 b = class_4185.method_46430(class_2561.method_43470(t.display),
                    btn -> onTradeClicked(t))
                    .method_46434(cx, cy, BTN_W, BTN_H).method_46431();
            tradeButtons[t.ordinal()] = b;
            method_37063(b);
        }
        // button ids from 100 up ask the server to quit that trade
        confirmYes = class_4185.method_46430(class_2561.method_43470("Quit"),
                btn -> { if (pendingQuit != null) clickButton(WorktableMenu.QUIT_BASE + pendingQuit.ordinal()); pendingQuit = null; refreshWidgets(); })
                .method_46434(field_2776 + 26, field_2800 + 110, 56, 18).method_46431();
        confirmNo = class_4185.method_46430(class_2561.method_43470("Cancel"),
                btn -> { pendingQuit = null; refreshWidgets(); })
                .method_46434(field_2776 + 92, field_2800 + 110, 56, 18).method_46431();
        // The confirm buttons are added here but hidden by the refreshWidgets call below, since
        // pendingQuit is null. Quit clears pendingQuit even when clickButton drops the send.
        method_37063(confirmYes);
        method_37063(confirmNo);
        refreshWidgets();
    }

    private void onTradeClicked(Trade t) {
        // For an active trade nothing is sent yet; the quit request goes out only when Quit is
        // pressed.
        if (field_2797.isActive(t.ordinal())) { pendingQuit = t; refreshWidgets(); } // going to quit
        else { clickButton(t.ordinal()); }                                           // toggle on
    }

    private void clickButton(int id) {
        // If the client or its interaction manager is null, the click is dropped without any message.
        if (field_22787 == null || field_22787.field_1761 == null) return;
        field_22787.field_1761.method_2900(field_2797.field_7763, id);
    }

    private void refreshWidgets() {
        boolean confirming = pendingQuit != null;
        // Both flags on every trade button take the opposite value from those on the confirm
        // buttons, so only one set is live at a time.
        for (class_4185 b : tradeButtons) { b.field_22764 = !confirming; b.field_22763 = !confirming; }
        confirmYes.field_22764 = confirming; confirmYes.field_22763 = confirming;
        confirmNo.field_22764 = confirming; confirmNo.field_22763 = confirming;
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        g.method_25302(TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779);
        // Dark panel behind the quit confirmation.
        if (pendingQuit != null) {
            // Draws a panel 140 by 68 px that covers the button area; the Quit and Cancel buttons
            // at y 110 sit inside it.
            int x1 = field_2776 + 18, y1 = field_2800 + 70, x2 = field_2776 + 158, y2 = field_2800 + 138;
            g.method_25294(x1, y1, x2, y2, 0xF0101018);          // dark panel
            g.method_25294(x1, y1, x2, y1 + 1, 0xFF5A5A66);      // top edge
            g.method_25294(x1, y2 - 1, x2, y2, 0xFF5A5A66);      // bottom edge
        }
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        g.method_51439(field_22793, this.field_22785, 8, 6, 0x404040, false);
        String slots = "Slots: " + field_2797.getActiveCount() + "/" + field_2797.getCapacity();
        g.method_51433(field_22793, slots, field_2792 - 8 - field_22793.method_1727(slots), 6, 0x404040, false);

        // Returning early skips the column headers and the relabel loop while confirming. The
        // trade buttons are hidden then, so their stale labels are not seen.
        if (pendingQuit != null) {
            g.method_51433(field_22793, "Quit " + pendingQuit.display + "?", 30, 78, 0xFFFFFF, false);
            g.method_51433(field_22793, "§cThis ERASES all its", 30, 94, 0xFFFFFF, false);
            g.method_51433(field_22793, "§cXP and levels for good!", 30, 104, 0xFFFFFF, false);
            return;
        }

        g.method_51433(field_22793, "Gathering", 8, 20, 0x404040, false);
        g.method_51433(field_22793, "Crafting", 90, 20, 0x404040, false);

        for (Trade t : Trade.values()) {
            // Read from the menu every frame, so a trade started or quit through clickButton
            // changes its mark as soon as the menu reports the new state.
            boolean active = field_2797.isActive(t.ordinal());
            // active trades get a check mark
            tradeButtons[t.ordinal()].method_25355(class_2561.method_43470((active ? "✔ " : "") + t.display));
        }
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        method_25420(g);
        super.method_25394(g, mouseX, mouseY, partialTick);
        method_2380(g, mouseX, mouseY);
    }
}
