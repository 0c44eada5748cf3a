// Stand-in for Minecraft's PlayerInventory (net.minecraft.entity.player.PlayerInventory): the 36 main slots.
package net.minecraft;

public class class_1661 implements class_1263 {

    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        // Minecraft gives empty when the selected index is outside hotbar slots 0–8.
        return field_7547.get(field_7545);
    }

    /** Merges into stacks of the same kind, then fills empty slots; false when some is left over. */
    public boolean method_7394(class_1799 stack) {
        // Walks slots in order; Minecraft tries the selected slot first.
        for (class_1799 s : field_7547) {
            if (stack.method_7960()) break;
            if (!s.method_7960() && class_1799.method_31577(s, stack) && s.method_7947() < s.method_7914()) {
                int n = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                s.method_7933(n);
                stack.method_7934(n);
            }
        }
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) field_7547.set(i, stack.method_7971(stack.method_7914()));
        }
        // Empty input gives true; Minecraft returns false.
        return stack.method_7960();
    }

    @Override public int method_5439() { return field_7547.size(); }
    @Override public boolean method_5442() { return field_7547.stream().allMatch(class_1799::method_7960); }
    @Override public class_1799 method_5438(int slot) { return field_7547.get(slot); }
    @Override public class_1799 method_5434(int slot, int amount) { return class_1262.method_5430(field_7547, slot, amount); }
    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(field_7547, slot); }
    @Override public void method_5447(int slot, class_1799 stack) { field_7547.set(slot, stack); }
    @Override public void method_5431() {}
    @Override public boolean method_5443(class_1657 player) { return true; }
    @Override public void method_5448() { field_7547.clear(); }
}
