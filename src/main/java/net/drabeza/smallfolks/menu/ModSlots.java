package net.drabeza.smallfolks.menu;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/** Slot variants shared by the machine menus. */
public final class ModSlots {

    private ModSlots() {}

    /** Input slot honoring the container's item filter. */
    public static class FilteredSlot extends class_1735 {
        public FilteredSlot(class_1263 container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            // Delegates to the container's validity check for this slot's index, so the filtering
            // rules live in the container.
            return this.field_7871.method_5437(this.method_34266(), stack);
        }
    }

    /** Output slot: player cannot insert; the machine writes into the container directly. */
    public static class OutputSlot extends class_1735 {
        public OutputSlot(class_1263 container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            // Rejecting every insert also keeps shift-click from filling outputs, because
            // shift-click only places into slots that accept the stack.
            return false;
        }
    }
}
