/*
 * Machine menu for the sell station that adds the coins earned today and the daily cap from data
 * indices 2 and 3. The client constructor looks up the block entity at the sent position and uses
 * a fresh four-value holder, which the server fills by syncing.
 */
package net.drabeza.smallfolks.menu;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.drabeza.smallfolks.block.entity.SellStationBlockEntity;

public class SellStationMenu extends MachineMenu {

    public SellStationMenu(int syncId, class_1661 playerInv, class_1263 container, class_3913 data) {
        super(ModMenus.SELL_STATION, syncId, playerInv, container, data);
    }

    /** Client-side constructor: the block entity's position via the extended screen handler type. */
    public SellStationMenu(int syncId, class_1661 playerInv, class_2540 buf) {
        this(syncId, playerInv, resolve(playerInv, buf.method_10811()), new class_3919(4));
    }

    private static class_1263 resolve(class_1661 playerInv, class_2338 pos) {
        class_2586 be = playerInv.field_7546.method_37908().method_8321(pos);
        // If no sell station is at that position, an empty 36-slot container still lets the menu
        // build.
        return be instanceof SellStationBlockEntity station ? station : new class_1277(MACHINE_SLOTS);
    }

    public int getCoinsToday() { return this.field(2); }
    /**
     * Floored at 1 so a coins-to-cap ratio cannot divide by zero.
     */
    public int getDailyCap() { return Math.max(1, this.field(3)); }
}
