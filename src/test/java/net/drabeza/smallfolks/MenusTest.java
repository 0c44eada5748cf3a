/*
 * Exercises the menus directly on server objects, without clicks from a client. Worktable button
 * ids join and quit trades. A WorkshopMenu is built from the opening data a WorkshopBlockEntity
 * writes. A Sell Station MachineMenu's shift-click moves coins out and stops when the player
 * inventory is full.
 */
package net.drabeza.smallfolks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.drabeza.smallfolks.block.ModBlocks;
import net.drabeza.smallfolks.block.entity.SellStationBlockEntity;
import net.drabeza.smallfolks.block.entity.WorkshopBlockEntity;
import net.drabeza.smallfolks.data.SmallfolksState;
import net.drabeza.smallfolks.menu.MachineMenu;
import net.drabeza.smallfolks.menu.WorkshopMenu;
import net.drabeza.smallfolks.menu.WorktableMenu;
import net.drabeza.smallfolks.trade.Levels;
import net.drabeza.smallfolks.trade.Trade;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Worktable button ids, Workshop opening data, machine shift-click. */
class MenusTest {

    /**
     * Logs the player in, runs any extra console lines, then returns that online player by name.
     */
    private static class_3222 login(String name, String... lines) {
        TestServer.run("login " + name);
        TestServer.run(lines);
        return TestServer.CONSOLE.server().method_3760().method_14566(name);
    }

    /**
     * Sets the block's default state at (0, 64, z) in world method_30002 and returns the new block
     * entity there.
     */
    private static class_2586 place(int z, class_2248 block) {
        class_3218 world = TestServer.CONSOLE.server().method_30002();
        world.method_8501(new class_2338(0, 64, z), block.method_9564());
        return world.method_8321(new class_2338(0, 64, z));
    }

    @Test
    void worktableButtonsJoinQuitOrAreRefused() {
        class_3222 p = login("Mo", "/smallfolks admin add Mo");
        WorktableMenu m = new WorktableMenu(1, p.method_31548(), p.method_37908(), new class_2338(0, 64, 0));
        // Button 15 joins Jeweler, the trade whose ordinal the next line checks.
        assertTrue(m.method_7604(p, 15));
        assertTrue(m.isActive(Trade.JEWELER.ordinal()));
        // With Jeweler held and one slot, none of these ids changes anything; 115, which is 100
        // plus the joined id, then quits it.
        for (int id : new int[]{-1, 16, 99, 116}) assertFalse(m.method_7604(p, id), "id " + id);
        assertTrue(m.method_7604(p, 115));
        assertEquals(0, m.getActiveCount());
    }

    @Test
    void workshopMenuReadsLabelsAndContainerFromOpeningData() {
        class_3222 p = login("Kit", "/smallfolks admin add Kit", "Kit /smallfolks join mason");
        // Adding xpForLevel(3) raises Mason to Lv 3, so the label reads "Mason Lv 3".
        SmallfolksState.get(p.method_5682()).addXp(p.method_5667(), Trade.MASON, Levels.xpForLevel(3));
        WorkshopBlockEntity be = (WorkshopBlockEntity) place(1, ModBlocks.WORKSHOP);
        be.setOwner(p.method_5667());
        be.method_5447(0, new class_1799(class_1802.field_8229));
        class_2540 buf = new class_2540();
        be.writeScreenOpeningData(p, buf);
        WorkshopMenu m = new WorkshopMenu(2, p.method_31548(), buf);
        assertEquals(List.of("Mason Lv 3"), m.getProfessionLabels());
        // The menu's first slot returns the very stack object held in the entity's slot 0, not a
        // copy.
        assertSame(be.method_5438(0), m.field_7761.get(0).method_7677());
        // A hand-built buffer holds the position, then a count of 1, then "tinker" and 4. The
        // label shows the raw string, which suggests it is not looked up as a Trade.
        buf = new class_2540().method_10807(new class_2338(0, 64, 1)).method_10804(1).method_10814("tinker").method_10804(4);
        assertEquals(List.of("tinker Lv 4"), new WorkshopMenu(3, p.method_31548(), buf).getProfessionLabels());
    }

    @Test
    void shiftClickKeepsOutputsClosedAndStopsWhenTheInventoryIsFull() {
        class_3222 p = login("Max");
        SellStationBlockEntity be = (SellStationBlockEntity) place(2, ModBlocks.SELL_STATION);
        be.method_5447(18, new class_1799(class_1802.field_8397, 5));
        class_1661 inv = p.method_31548();
        inv.method_5447(0, new class_1799(class_1802.field_8397, 3));
        MachineMenu m = (MachineMenu) be.createMenu(1, inv, p);
        // Shift-clicking menu slot 63 moves nothing, and the station's slot 18 keeps all 5.
        assertTrue(m.method_7601(p, 63).method_7960());
        assertEquals(5, be.method_5438(18).method_7947());
        // Shift-clicking slot 18 moves all 5, and they merge with the 3 in the player's slot 0 to
        // make 8.
        assertEquals(5, m.method_7601(p, 18).method_7947());
        assertEquals(8, inv.method_5438(0).method_7947());
        assertTrue(be.method_5438(18).method_7960());
        // Filling all 36 player slots with full stacks of another item leaves no room, so the next
        // shift-click returns empty and the 5 stay put.
        for (int i = 0; i < 36; i++) inv.method_5447(i, new class_1799(class_1802.field_8429, 64));
        be.method_5447(18, new class_1799(class_1802.field_8397, 5));
        assertTrue(m.method_7601(p, 18).method_7960());
        assertEquals(5, be.method_5438(18).method_7947());
    }
}
