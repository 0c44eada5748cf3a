/*
 * Draws the guide as a fixed 280 by 206 panel with two parts: a left column of buttons (one per
 * Trade, plus a rarity entry) and a right detail area. Button clicks only change the fields
 * selected, showRarities and scroll. Each frame, method_25394 draws the background and widgets and
 * then calls drawDetail, which relabels the buttons and picks drawTrade or drawRarities. All
 * content comes from the menu: refinable names for each trade ordinal, the rarity thresholds and
 * the coin values. The mouse wheel moves only the refinable list, clamped to the list's height.
 */
package net.drabeza.smallfolks.client.screen;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_5481;
import net.drabeza.smallfolks.menu.GuideMenu;
import net.drabeza.smallfolks.trade.Trade;

/**
 * The Smallfolks Guide book. Left column = trade nav (Gathering / Crafting)
 * with an extra {@code Trade Good Rarities} entry at the top. Right side shows
 * either a trade (description + "Refines into Trade Goods" list from the menu)
 * or the rarity explainer.
 */
@Environment(EnvType.CLIENT)
public class GuideScreen extends class_465<GuideMenu> {

    private static final int W = 280, H = 206;
    private static final int NAV_TOP = 56, ROW = 14, BTN_W = 62, BTN_H = 12;
    private static final int DETAIL_X = 146;
    private static final int LIST_TOP = 112, LIST_BOTTOM = 198;

    /**
     * Indexed by Trade ordinal, so drawDetail can find the button for each trade and relabel it;
     * the array is filled in method_25426.
     */
    private final class_4185[] navButtons = new class_4185[Trade.values().length];
    private class_4185 rarityButton;
    /**
     * Starts on the first trade, so the detail panel always has a trade to show before any click.
     */
    private Trade selected = Trade.values()[0];
    private boolean showRarities = false;
    /**
     * Pixel offset into the refinable list. Every button resets it to 0, so a scroll position from
     * a long list never carries over to a shorter one.
     */
    private int scroll = 0;

    public GuideScreen(GuideMenu handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = W;
        this.field_2779 = H;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Each column keeps its own counter, so gathering and crafting trades stack separately in
        // enum order; for example, the third gathering trade lands at NAV_TOP + 2 * 14 = 84 px
        // below the top.
        int gather = 0, craft = 0;

        // Placed at y 24, above the column headers drawn at NAV_TOP - 12 = 44; choosing it
        // switches the detail panel to the rarity page.
        rarityButton = class_4185.method_46430(class_2561.method_43470("Trade Good Rarities"),
                btn -> { showRarities = true; scroll = 0; })
                .method_46434(field_2776 + 8, field_2800 + 24, 124, 13).method_46431();
        method_37063(rarityButton);

        for (Trade t : Trade.values()) {
            boolean isGather = !t.isCrafting();
            int cx = field_2776 + (isGather ? 8 : 74);
            int cy = field_2800 + NAV_TOP + (isGather ? gather++ : craft++) * ROW;
            class_4185 b = class_4185.method_46430(class_2561.method_43470(t.display),
                    btn -> { selected = t; showRarities = false; scroll = 0; })
                    .method_46434(cx, cy, BTN_W, BTN_H).method_46431();
            navButtons[t.ordinal()] = b;
            method_37063(b);
        }
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        int ox = field_2776, oy = field_2800;
        g.method_25294(ox, oy, ox + W, oy + H, 0xF00E0E12);
        g.method_25294(ox + 1, oy + 1, ox + W - 1, oy + H - 1, 0xFF24242E);
        // divider between navigation column and detail panel
        g.method_25294(ox + 138, oy + 40, ox + 139, oy + H - 8, 0xFF42424F);
        g.method_25294(ox + 6, oy + 40, ox + 132, oy + 41, 0xFF42424F);
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        // Labels are drawn in render() instead, on top of the widgets.
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        method_25420(g);
        super.method_25394(g, mouseX, mouseY, partialTick);
        // The detail text is drawn after super, so it lands on top of the background and the
        // widgets, and before method_2380 is called.
        drawDetail(g);
        method_2380(g, mouseX, mouseY);
    }

    private void drawDetail(class_332 g) {
        int ox = field_2776, oy = field_2800;
        g.method_25303(field_22793, "Smallfolks Guide", ox + 8, oy + 9, 0xFFFFFF);
        g.method_25303(field_22793, "Gathering", ox + 8, oy + NAV_TOP - 12, 0x7FE0A0);
        g.method_25303(field_22793, "Crafting", ox + 74, oy + NAV_TOP - 12, 0x9FB0FF);

        // Labels are rebuilt every frame, so the ▶ marker follows state changes with no extra
        // bookkeeping. While showRarities is set, no trade button is marked.
        rarityButton.method_25355(class_2561.method_43470((showRarities ? "▶ " : "") + "Trade Good Rarities"));
        for (Trade t : Trade.values()) {
            boolean active = !showRarities && t == selected;
            navButtons[t.ordinal()].method_25355(class_2561.method_43470((active ? "▶ " : "") + t.display));
        }

        if (showRarities) drawRarities(g, ox, oy);
        else drawTrade(g, ox, oy);
    }

    private void drawTrade(class_332 g, int ox, int oy) {
        Trade t = selected;
        int px = ox + DETAIL_X;
        g.method_25303(field_22793, t.display, px, oy + 28, 0xFFD479);
        g.method_25303(field_22793, t.isCrafting() ? "Crafting trade" : "Gathering trade", px, oy + 40, 0x9FB0FF);

        // hint, wrapped under the heading
        int hy = oy + 54;
        for (class_5481 line : field_22793.method_1728(class_2561.method_43470("Level up: " + t.hint), 126)) {
            g.method_35720(field_22793, line, px, hy, 0xCFCFCF);
            hy += 10;
        }

        // refinable list header, then scrollable inner list
        g.method_25303(field_22793, "Refines into Trade Goods:", px, oy + LIST_TOP - 12, 0xFFFFFF);
        // Looked up by ordinal; when the list is empty, a grey placeholder is drawn and the badge
        // reads "0 items".
        List<String> names = field_2797.getRefinables(t.ordinal());
        int listTop = oy + LIST_TOP, listBot = oy + LIST_BOTTOM;
        // The rectangle from px to W - 6 and from y 112 to 198 is set here and ended by
        // method_44380 after the loop; it bounds the list rows as they shift up by scroll.
        g.method_44379(px, listTop, ox + W - 6, listBot);
        int ly = listTop - scroll;
        if (names.isEmpty()) {
            g.method_25303(field_22793, "(none configured)", px, ly, 0x808080);
        }
        for (String n : names) {
            g.method_25303(field_22793, "• " + n, px, ly, 0xBFE3BF);
            ly += 10;
        }
        g.method_44380();

        // count badge
        String count = names.size() + (names.size() == 1 ? " item" : " items");
        g.method_25303(field_22793, count, ox + W - 8 - field_22793.method_1727(count), oy + 28, 0x808080);
    }

    private void drawRarities(class_332 g, int ox, int oy) {
        // The level bands are derived from these two values; with fine 10 and masterwork 25, the
        // lines read Common Lv 1 to 9, Fine Lv 10 to 24 and Masterwork Lv 25+.
        int fine = field_2797.getFineLevel();
        int mw = field_2797.getMasterworkLevel();

        g.method_25303(field_22793, "Trade Good Rarities", ox + DETAIL_X, oy + 28, 0xFFD479);
        var paras = List.of(
            class_2561.method_43470("Quality is set by the maker's skill level when the good is crafted."),
            class_2561.method_43470(""),
            class_2561.method_43470("§fBy level:"),
            class_2561.method_43470("§7• Common — Lv 1 to " + (fine - 1)),
            class_2561.method_43470("§e• Fine — Lv " + fine + " to " + (mw - 1)),
            class_2561.method_43470("§b• Masterwork — Lv " + mw + "+"),
            class_2561.method_43470(""),
            class_2561.method_43470("§fSell value:"),
            class_2561.method_43470("§7• Common: " + field_2797.getCoinCommon() + " coins"),
            class_2561.method_43470("§e• Fine: " + field_2797.getCoinFine() + " coins"),
            class_2561.method_43470("§b• Masterwork: " + field_2797.getCoinMasterwork() + " coins"),
            class_2561.method_43470(""),
            class_2561.method_43470("Higher level also crafts faster."));

        int width = 126, ly = oy + 44;
        int bottom = oy + LIST_BOTTOM;
        g.method_44379(ox + DETAIL_X, oy + 42, ox + W - 6, bottom);
        for (class_2561 p : paras) {
            // Empty strings act as 5 px spacers instead of full 10 px rows.
            if (p.getString().isEmpty()) { ly += 5; continue; }
            for (class_5481 line : field_22793.method_1728(p, width)) {
                g.method_35720(field_22793, line, ox + DETAIL_X, ly, 0xCFCFCF);
                ly += 10;
            }
        }
        g.method_44380();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // On the rarity page the wheel is consumed without moving anything, because scroll only
        // offsets the trade list.
        if (showRarities) return true;
        int view = LIST_BOTTOM - LIST_TOP;
        int count = field_2797.getRefinables(selected.ordinal()).size();
        int content = count * 10;
        // For example, 12 names give 120 px of content against an 86 px view, so max is 34; one
        // notch with amount 1 lowers scroll by 12, and the result is clamped to the range 0 to 34.
        int max = Math.max(0, content - view);
        scroll = (int) Math.max(0, Math.min(max, scroll - amount * 12));
        return true;
    }

    @Override
    public boolean method_25421() { return false; }
}
