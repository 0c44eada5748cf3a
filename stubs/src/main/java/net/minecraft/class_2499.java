// Stand-in for Minecraft's NbtList (net.minecraft.nbt.NbtList).
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {

    /**
     * Out-of-range indexes throw here; the game's list returns an empty string.
     */
    public String method_10608(int index) {
        return get(index) instanceof class_2519 s ? s.value : "";
    }

    public class_2487 method_10602(int index) {
        return get(index) instanceof class_2487 c ? c : new class_2487();
    }

    /** Type of the elements held (0 when empty). */
    byte heldType() {
        return isEmpty() ? 0 : get(0).method_10711();
    }

    @Override public byte method_10711() { return 9; }

    @Override
    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        forEach(e -> copy.add(e.method_10707()));
        return copy;
    }
}
