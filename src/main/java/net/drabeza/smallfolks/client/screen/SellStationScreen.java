/*
 * Draws the sell station from one 250 by 176 texture, with a progress bar cut from the same
 * texture laid over it. It writes the title, today's coins against the daily cap, and an Inventory
 * label. Every number is read from the menu each frame, and the screen keeps no state of its own.
 */
package net.drabeza.smallfolks.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.drabeza.smallfolks.menu.SellStationMenu;

/**
 * Sell Station screen: progress bar plus today's earned coins against the
 * daily cap.
 */
@Environment(EnvType.CLIENT)
public class SellStationScreen extends class_465<SellStationMenu> {

    private static final class_2960 TEXTURE = new class_2960("smallfolks", "textures/gui/sell_station.png");

    public SellStationScreen(SellStationMenu handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 250;
        this.field_2779 = 176;
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        int ox = field_2776, oy = field_2800;
        g.method_25302(TEXTURE, ox, oy, 0, 0, field_2792, field_2779);
        // Scales progress over needed to 0 to 16 px; for example, 30 of 120 gives 30 * 16 / 120 =
        // 4 px. Integer division rounds down, and getNeeded must not be zero.
        int barW = Math.max(0, Math.min(16, field_2797.getProgress() * 16 / field_2797.getNeeded()));
        // The bar strip comes from texture row 180, below the 176 px background area.
        if (barW > 0) g.method_25302(TEXTURE, ox + 118, oy + 37, 0, 180, barW, 16);
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        g.method_51439(field_22793, this.field_22785, 8, 6, 0x404040, false);
        String info = "Today: " + field_2797.getCoinsToday() + " / " + field_2797.getDailyCap() + " coins";
        // Right-aligned by subtracting the string's pixel width from the panel width minus an 8 px
        // margin.
        g.method_51433(field_22793, info, field_2792 - 8 - field_22793.method_1727(info), 6, 0x404040, false);
        g.method_51433(field_22793, "Inventory", 44, 80, 0x404040, false);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        method_25420(g);
        super.method_25394(g, mouseX, mouseY, partialTick);
        method_2380(g, mouseX, mouseY);
    }
}
