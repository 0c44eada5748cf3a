// Stand-in for Minecraft's ScreenHandler (net.minecraft.screen.ScreenHandler): a menu, its slots and synced values.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {

    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    @Nullable
    private final class_3917<?> type;
    private final List<class_3913> properties = new ArrayList<>();

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        // A null type is returned as is; Minecraft throws UnsupportedOperationException.
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 data) {
        properties.add(data);
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    protected static void method_17361(class_3913 data, int expectedCount) {
        if (data.method_17389() < expectedCount) {
            throw new IllegalArgumentException("Container data count " + data.method_17389() + " is smaller than expected " + expectedCount);
        }
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    protected static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        // Only the block is checked; Minecraft also requires the player within 8 blocks.
        return context.method_17396((world, pos) -> world.method_8320(pos).method_26204() == block, true);
    }

    /** Merges into matching stacks in the range, then moves the rest into the first empty slot that accepts it. */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        int step = fromLast ? -1 : 1;
        for (int i = fromLast ? endIndex - 1 : startIndex; !stack.method_7960() && i >= startIndex && i < endIndex; i += step) {
            class_1735 slot = field_7761.get(i);
            class_1799 present = slot.method_7677();
            if (!present.method_7960() && class_1799.method_31577(stack, present)) {
                int max = slot.method_7676(present);
                int moved = Math.min(stack.method_7947(), max - present.method_7947());
                if (moved > 0) {
                    present.method_7933(moved);
                    stack.method_7934(moved);
                    slot.method_7668();
                    inserted = true;
                }
            }
        }
        for (int i = fromLast ? endIndex - 1 : startIndex; !stack.method_7960() && i >= startIndex && i < endIndex; i += step) {
            class_1735 slot = field_7761.get(i);
            if (!slot.method_7681() && slot.method_7680(stack)) {
                slot.method_7673(stack.method_7971(slot.method_7676(stack)));
                inserted = true;
                break;
            }
        }
        return inserted;
    }

    /** Stand-in for the property packets: copies this server menu's values into the client's menu. */
    public void syncTo(class_1703 client) {
        for (int i = 0; i < properties.size() && i < client.properties.size(); i++) {
            class_3913 from = properties.get(i), to = client.properties.get(i);
            for (int j = 0; j < from.method_17389() && j < to.method_17389(); j++) to.method_17391(j, from.method_17390(j));
        }
    }
}
