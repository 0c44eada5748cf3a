/*
 * Machine menu for the workshop that also carries profession labels and exposes level and quality
 * ordinal from data indices 2 and 3. The client constructor reads the block position and then the
 * label list from one buffer, while the server constructor leaves the labels empty.
 */
package net.drabeza.smallfolks.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.drabeza.smallfolks.block.entity.WorkshopBlockEntity;
import net.drabeza.smallfolks.trade.Trade;

public class WorkshopMenu extends MachineMenu {

    final List<String> professionLabels;

    /** Server-side constructor (block entity is the container and the property source). */
    public WorkshopMenu(int syncId, class_1661 playerInv, class_1263 container, class_3913 data) {
        super(ModMenus.WORKSHOP, syncId, playerInv, container, data);
        this.professionLabels = Collections.emptyList();
    }

    /** Client-side constructor: resolves the block-entity container via the extended type. */
    public WorkshopMenu(int syncId, class_1661 playerInv, class_2540 buf) {
        // Java evaluates arguments left to right, so the position is read before the labels;
        // swapping them would misread the buffer.
        this(syncId, playerInv, resolveContainer(playerInv, buf), new class_3919(4), readLabels(buf));
    }

    private WorkshopMenu(int syncId, class_1661 playerInv, class_1263 container, class_3913 data,
                         List<String> labels) {
        super(ModMenus.WORKSHOP, syncId, playerInv, container, data);
        this.professionLabels = labels;
    }

    private static class_1263 resolveContainer(class_1661 playerInv, class_2540 buf) {
        class_2338 pos = buf.method_10811();
        class_2586 be = playerInv.field_7546.method_37908().method_8321(pos);
        // If no workshop is at that position, an empty 36-slot container keeps the menu buildable.
        return be instanceof WorkshopBlockEntity w ? w : new class_1277(MACHINE_SLOTS);
    }

    /**
     * Each entry is a trade id string followed by a level. An unknown id shows as itself, so id x
     * at level 3 becomes "x Lv 3".
     */
    private static List<String> readLabels(class_2540 buf) {
        int count = buf.method_10816();
        List<String> labels = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            String tradeId = buf.method_19772();
            int lvl = buf.method_10816();
            Trade tr = Trade.byId(tradeId);
            String display = tr != null ? tr.display : tradeId;
            labels.add(display + " Lv " + lvl);
        }
        return labels;
    }

    public List<String> getProfessionLabels() { return professionLabels; }
    public int getLevel() { return this.field(2); }
    public int getQualityOrdinal() { return this.field(3); }
}
