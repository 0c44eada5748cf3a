/*
 * Builds the shared slot layout and shift-click routing for menus backed by a 36-slot container
 * and four synced integers. The constructor adds 18 filtered input slots and 18 insert-refusing
 * output slots, then the player's main inventory and hotbar; quick-move depends on that order.
 * Data indices 0 and 1 hold progress and its target, and subclasses read 2 and 3.
 */
package net.drabeza.smallfolks.menu;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3917;

/**
 * Shared menu for the 36-slot machine blocks (Workshop, SellStation): 18 filtered input
 * slots, 18 output slots, the player inventory and four synced data values.
 */
public abstract class MachineMenu extends class_1703 {

    public static final int INPUT_SLOTS = 18; // rows 0-2, left grid
    public static final int OUTPUT_SLOTS = 18; // rows 0-2, right grid
    public static final int MACHINE_SLOTS = INPUT_SLOTS + OUTPUT_SLOTS; // 36

    protected final class_1263 container;
    protected final class_3913 data;

    protected MachineMenu(class_3917<?> type, int syncId, class_1661 playerInv, class_1263 container, class_3913 data) {
        super(type, syncId);
        this.method_17359(container, MACHINE_SLOTS);
        this.method_17361(data, 4);
        this.container = container;
        this.data = data;

        // Slot order is relied on by quickMove: menu indices 0-17 are inputs, 18-35 are outputs,
        // then 27 main-inventory slots and 9 hotbar slots.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 6; ++col) {
                this.method_7621(new ModSlots.FilteredSlot(container, row * 6 + col, 8 + col * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 6; ++col) {
                this.method_7621(new ModSlots.OutputSlot(container, INPUT_SLOTS + row * 6 + col, 134 + col * 18, 18 + row * 18));
            }
        }
        // Registers the four values as tracked properties, so server-side changes reach the
        // client's copy.
        this.method_17360(data);
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // The player's main rows are inventory indices 9-35 and are added before the
                // hotbar (0-8). That makes menu indices 36-62 the main inventory and 63-71 the
                // hotbar.
                this.method_7621(new class_1735(playerInv, col + row * 9 + 9, 44 + col * 18, 92 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInv, col, 44 + col * 18, 150));
        }
    }

    public int getProgress() { return this.data.method_17390(0); }
    /**
     * Floored at 1 so a progress ratio cannot divide by zero, for example while the synced value
     * is still 0.
     */
    public int getNeeded() { return Math.max(1, this.data.method_17390(1)); }

    protected int field(int i) { return this.data.method_17390(i); }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.container.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 moved = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            moved = stack.method_7972();
            int invStart = MACHINE_SLOTS;
            int invEnd = this.field_7761.size();
            // Any machine slot empties into the player inventory, filling from its end first.
            // Player slots move only into the 18 inputs, where each filtered slot's test applies.
            if (index < MACHINE_SLOTS) {
                if (!this.method_7616(stack, invStart, invEnd, true)) return class_1799.field_8037;
            } else if (!this.method_7616(stack, 0, INPUT_SLOTS, false)) {
                return class_1799.field_8037; // player side only fills the input slots
            }
            if (stack.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            // An unchanged count means nothing moved, and returning empty tells the caller to
            // stop. Otherwise the slot's take hook runs and the original copy is returned.
            if (stack.method_7947() == moved.method_7947()) return class_1799.field_8037;
            slot.method_7667(player, stack);
        }
        return moved;
    }
}
