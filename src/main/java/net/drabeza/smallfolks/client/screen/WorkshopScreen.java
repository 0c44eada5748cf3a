/*
 * Draws the workshop from a 250 by 176 texture, with a 16 px progress bar scaled from the menu's
 * progress and needed values. The top-right text has two forms. If the menu supplies no profession
 * labels, it shows the level and quality name. Otherwise it stacks those labels one per 10 px
 * line, each right-aligned.
 */
package net.drabeza.smallfolks.client.screen;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.drabeza.smallfolks.menu.WorkshopMenu;

/** Workshop screen: shows level/quality or profession labels above the slots. */
@Environment(EnvType.CLIENT)
public class WorkshopScreen extends class_465<WorkshopMenu> {

    private static final class_2960 TEXTURE = new class_2960("smallfolks", "textures/gui/workshop.png");

    public WorkshopScreen(WorkshopMenu handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 250;
        this.field_2779 = 176;
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        int ox = field_2776, oy = field_2800;
        g.method_25302(TEXTURE, ox, oy, 0, 0, field_2792, field_2779);
        // Uses the same 0 to 16 px scaling as the sell station; for example, 60 of 80 gives 12 px.
        // getNeeded must be nonzero.
        int barW = Math.max(0, Math.min(16, field_2797.getProgress() * 16 / field_2797.getNeeded()));
        if (barW > 0) g.method_25302(TEXTURE, ox + 118, oy + 37, 0, 180, barW, 16);
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        g.method_51439(field_22793, this.field_22785, 8, 6, 0x404040, false);
        // Level/quality above the slots. If profession labels are present,
        // show them one per line instead.
        List<String> profs = field_2797.getProfessionLabels();
        if (profs.isEmpty()) {
            String[] names = {"Common", "Fine", "Masterwork"};
            // Any ordinal above 2 clamps to Masterwork, so a higher value than the three names
            // cover still indexes inside the array.
            int q = Math.min(field_2797.getQualityOrdinal(), names.length - 1);
            String info = "Lv " + field_2797.getLevel() + " · " + names[q];
            g.method_51433(field_22793, info, field_2792 - 8 - field_22793.method_1727(info), 6, 0x404040, false);
        } else {
            int py = 6;
            for (String s : profs) {
                g.method_51433(field_22793, s, field_2792 - 8 - field_22793.method_1727(s), py, 0x404040, false);
                py += 10;
            }
        }
        // Inventory label sits just above the player's inventory grid.
        g.method_51433(field_22793, "Inventory", 44, 80, 0x404040, false);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        method_25420(g);
        super.method_25394(g, mouseX, mouseY, partialTick);
        method_2380(g, mouseX, mouseY);
    }
}
