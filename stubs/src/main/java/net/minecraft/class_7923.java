// Stand-in for Minecraft's Registries (net.minecraft.registry.Registries).
package net.minecraft;

public final class class_7923 {

    private class_7923() {}

    public static final class_2378<class_2248> field_41175 = new class_2378<>(new class_2960("air"));
    public static final class_2378<class_1792> field_41178 = new class_2378<>(new class_2960("air"));
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(null);
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(null);
    public static final class_2378<class_1761> field_44687 = new class_2378<>(null);

    static {
        // Vanilla content: blocks (with their block items), then plain items.
        class_2246.init();
        class_1802.init();
    }
}
